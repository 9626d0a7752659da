/*
 * An observable flag the fragment sets to show or hide its login prompt.
 */
package tw.valdetec.a_buy.item.list;

import android.databinding.ObservableBoolean;

public class LoginViewState {
    public final ObservableBoolean visibility = new ObservableBoolean(false);
}
