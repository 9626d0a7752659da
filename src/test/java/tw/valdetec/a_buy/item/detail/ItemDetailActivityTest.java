/*
 * Tests the item detail screen against the test API server. The first test signs in, opens the
 * collection list, and un-collects its first item. It checks the DELETE request, the stored flag,
 * the dropped row, and that collecting again restores the flag. The second test starts the main
 * screen with an id extra and checks the fetched item and the login prompt. It also checks that a
 * new intent starts detail again with the new id.
 */
package tw.valdetec.a_buy.item.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.AppTestCase;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemDetailActivityTest extends AppTestCase {

    static ItemListBinding shownItem(ItemDetailActivity detail) {
        // The detail screen inflates the item row as the container's first child, so this is null
        // until the item is shown.
        return DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(R.id.container)).getChildAt(0));
    }

    @Test
    public void unCollectingAnItemFromTheCollectionDropsItsRowAndCollectingKeepsItAgain() {
        launchMain();
        loginAs("amy", "amy123", "艾咪");
        click(R.id.category_like);
        waitForRequest("/buy/notes/index_of_topic?key=YOUR_API_KEY&page=1", 25);
        // The second row is kept so that, once the first is removed, it can be checked to have
        // moved up to row 0.
        String second = row(1);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ItemDetailActivity detail = (ItemDetailActivity) launchNext(activity);
        Button collect = detail.findViewById(R.id.collect_button);
        assertEquals("炭烤戰斧豬排雙人套餐", shownItem(detail).title.getText().toString());
        assertEquals("取消收藏", collect.getText().toString());

        collect.performClick();
        waitUntil(() -> collect.getText().toString().equals("收藏"));
        assertTrue(server.requests().contains("/buy/notes/101?key=YOUR_API_KEY"));
        assertFalse(App.getInstance().getBoolean("101", false));
        // 25 rows less the removed one; items() leaves out the loading footer.
        assertEquals(24, items());
        assertEquals(second, row(0));

        collect.performClick();
        waitUntil(() -> collect.getText().toString().equals("取消收藏"));
        assertTrue(App.getInstance().getBoolean("101", false));
    }

    @Test
    public void notificationIdOpensTheItemAtStartAndOnNewIntent() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "203");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push).setup();
        controllers.add(main);

        ItemDetailActivity detail = (ItemDetailActivity) launchNext(main.get());
        waitUntil(() -> shownItem(detail) != null);
        ItemListBinding item = shownItem(detail);
        assertEquals("有機蔬菜箱", item.title.getText().toString());
        // Its discount is "?": no original price
        assertEquals("", item.value.getText().toString());
        assertEquals("$499", item.price.getText().toString());

        // Logged out, collecting asks to log in
        detail.findViewById(R.id.collect_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A new intent on the running main screen must start another detail screen carrying the
        // new id.
        main.newIntent(new Intent().putExtra("id", "302"));
        assertEquals("302", shadowOf(main.get()).getNextStartedActivity().getStringExtra("id"));
    }
}
