package tw.valdetec.a_buy.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase calls onTokenRefresh here whenever this install's instance ID token is issued or
 * rotated.
 */
public class InstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Fetch the refreshed token; its value is kept out of the log
        FirebaseInstanceId.getInstance().getToken();
        Log.d("asd", "Token refreshed");
    }
}
