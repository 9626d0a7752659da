package tw.valdetec.a_buy.item;

import android.databinding.BindingAdapter;

import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import tw.valdetec.a_buy.ui.ScalingImageView;

/**
 * One item as the API sends it. The field names match the API's JSON.
 */
public class Item implements Serializable {

    public String id;
    public String title;
    public String storeName;
    public String price;
    /**
     * The original price, shown unless the discount is "?".
     */
    public String value;
    public String discount;
    public String imageURL;
    public boolean isHot;
    public boolean isNew;
    public String categoryId;
    public ArrayList<AddressNode> addresses;

    @BindingAdapter("bind:imageURL")
    public static void loadImage(ScalingImageView imageView, String imageURL) {
        Picasso.with(imageView.getContext()).load(imageURL).into(imageView);
    }

    /**
     * An info window is drawn once, so a shown window is drawn again when its image arrives. An
     * image from Picasso's memory cache arrives before into returns; that one needs no redraw, which
     * would otherwise load it again and redraw for ever.
     */
    @BindingAdapter({"bind:imageURL", "bind:marker"})
    public static void loadInfoWindowImage(ScalingImageView imageView, String imageURL, final Marker marker) {
        final boolean[] returned = {false};
        Picasso.with(imageView.getContext()).load(imageURL).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (returned[0] && marker != null && marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onError() {
            }
        });
        returned[0] = true;
    }
}
