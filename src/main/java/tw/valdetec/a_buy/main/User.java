package tw.valdetec.a_buy.main;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import tw.valdetec.a_buy.R;

public class User {

	/**
	 * Setting these fields updates the drawer header bound in MainActivity.
	 */
	public final ObservableField<String> nickname = new ObservableField<>();
	public final ObservableField<String> photoURL = new ObservableField<>();

	/**
	 * A null or empty URL or the default-avatar URL shows the bundled placeholder without a network load.
	 */
	@BindingAdapter("bind:imageURL")
	public static void loadImage(CircleImageView imageView, String imageURL) {
		if (imageURL == null || imageURL.isEmpty() || imageURL.contains("avatar-default-man")) {
			imageView.setImageResource(R.mipmap.user_default);
		} else {
			Picasso.with(imageView.getContext()).load(imageURL).into(imageView);
		}
	}
}
