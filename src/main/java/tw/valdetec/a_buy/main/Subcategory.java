/*
 * Maps subcategory radio-button view ids to the API's subcategory id strings, using a SparseArray
 * filled once by an instance initializer in an anonymous subclass. getApiId returns null for any
 * view id that is not in the table.
 */
package tw.valdetec.a_buy.main;

import android.util.SparseArray;

import tw.valdetec.a_buy.R;

public class Subcategory {

	private static SparseArray<String> subcategories = new SparseArray<String>() {
		{
			put(R.id.subcategory_all, "0");
			put(R.id.subcategory_snack, "2");
			put(R.id.subcategory_food_snack, "801");
			put(R.id.subcategory_fresh, "802");
			put(R.id.subcategory_appliance, "804");
			put(R.id.subcategory_casual, "805");
			put(R.id.subcategory_woman, "807");
			put(R.id.subcategory_kid, "808");
			put(R.id.subcategory_north, "111");
			put(R.id.subcategory_mid, "112");
			put(R.id.subcategory_south, "113");
			put(R.id.subcategory_east, "114");
			put(R.id.subcategory_foreign, "115");
			put(R.id.subcategory_island, "116");
			put(R.id.subcategory_exhibition, "117");
			put(R.id.subcategory_life, "3");
		}
	};

	public static String getApiId(int viewId) {
		// For example, R.id.subcategory_north gives "111".
		return subcategories.get(viewId);
	}
}
