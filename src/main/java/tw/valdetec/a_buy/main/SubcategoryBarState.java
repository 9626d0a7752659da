/*
 * Holds the observable state that the subcategory bar layout binds to: background color, whole-bar
 * visibility, one visibility flag per main category, and whether ALL is checked. MainActivity
 * writes to it when the category changes and when search expands or collapses. The defaults match
 * FOOD, with only the food flag true.
 */
package tw.valdetec.a_buy.main;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

public class SubcategoryBarState {

	public final ObservableInt backgroundColor = new ObservableInt();
	public final ObservableBoolean barVisibility = new ObservableBoolean(true);
	public final ObservableBoolean foodVisibility = new ObservableBoolean(true);
	public final ObservableBoolean deliveryVisibility = new ObservableBoolean(false);
	public final ObservableBoolean travelVisibility = new ObservableBoolean(false);
	public final ObservableBoolean lifeVisibility = new ObservableBoolean(false);
	public final ObservableBoolean likeVisibility = new ObservableBoolean(false);
	public final ObservableBoolean allChecked = new ObservableBoolean(true);

	public void setBackgroundColor(int color) {
		backgroundColor.set(color);
	}

	public void setBarVisibility(boolean visibility) {
		barVisibility.set(visibility);
	}

	/**
	 * Shows only the subcategories of the given main category and checks ALL again.
	 *
	 * @param categoryId main category API id
	 */
	public void setItemVisibility(String categoryId) {
		// Exact matches against the Category API ids, so "10" shows only the delivery group; an
		// unknown id hides every group.
		foodVisibility.set(categoryId.equals("1"));
		deliveryVisibility.set(categoryId.equals("10"));
		travelVisibility.set(categoryId.equals("11"));
		lifeVisibility.set(categoryId.equals("9"));
		likeVisibility.set(categoryId.equals("0"));
		allChecked.set(true);
	}
}
