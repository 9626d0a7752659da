package android.databinding;

import android.view.View;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ActivityItemMapBinding;
import tw.valdetec.a_buy.databinding.ActivityMainBinding;
import tw.valdetec.a_buy.databinding.CategoryBarBinding;
import tw.valdetec.a_buy.databinding.DrawerHeaderBinding;
import tw.valdetec.a_buy.databinding.FragmentItemListBinding;
import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.databinding.LoginViewBinding;
import tw.valdetec.a_buy.databinding.MapInfoWindowBinding;
import tw.valdetec.a_buy.databinding.SubcategoryBarBinding;

/**
 * The mapper the data binding compiler would generate. DataBindingUtil creates one instance and
 * asks it for the binding class of a layout id; ViewDataBinding reads TARGET_MIN_SDK once, in its
 * static initializer.
 */
class DataBinderMapper {

    // 16 or more makes ViewDataBinding keep the binding in the root's R.id.dataBinding tag, leaving
    // the plain tag free.
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Binds an inflated layout root. Returns null for a layout that has no binding class, which
     * DataBindingUtil passes on to its caller.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_item_map:
                return ActivityItemMapBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.category_bar:
                return CategoryBarBinding.bind(view, bindingComponent);
            case R.layout.drawer_header:
                return DrawerHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_item_list:
                return FragmentItemListBinding.bind(view, bindingComponent);
            case R.layout.item_list:
                return ItemListBinding.bind(view, bindingComponent);
            case R.layout.login_view:
                return LoginViewBinding.bind(view, bindingComponent);
            case R.layout.map_info_window:
                return MapInfoWindowBinding.bind(view, bindingComponent);
            case R.layout.subcategory_bar:
                return SubcategoryBarBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Binds a layout whose root is a merge tag. No binding layout here uses merge.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag such as "layout/item_list_0" to its layout id, or 0 for a null or unknown
     * tag.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_item_map_0":
                return R.layout.activity_item_map;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/category_bar_0":
                return R.layout.category_bar;
            case "layout/drawer_header_0":
                return R.layout.drawer_header;
            case "layout/fragment_item_list_0":
                return R.layout.fragment_item_list;
            case "layout/item_list_0":
                return R.layout.item_list;
            case "layout/login_view_0":
                return R.layout.login_view;
            case "layout/map_info_window_0":
                return R.layout.map_info_window;
            case "layout/subcategory_bar_0":
                return R.layout.subcategory_bar;
        }
        return 0;
    }

    /**
     * Names a BR id, or null for an id no layout declares.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        // Indexed by BR id. Id 1 is not used by any layout.
        static String[] sKeys = new String[]{
                "_all",
                null,
                "handler",
                "item",
                "marker",
                "state",
                "user"};
    }
}
