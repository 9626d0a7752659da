/*
 * One shared instance runs sign-in: login collects the credentials in a dialog, requestToken posts
 * them and stores the returned token through App, isLogin reads it back, and logout clears it.
 * Because the request finishes later on its callback, callers learn the outcome from the posted
 * events rather than from a return value.
 */
package tw.valdetec.a_buy;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tw.valdetec.a_buy.event.LoginEvent;
import tw.valdetec.a_buy.event.LogoutEvent;

/**
 * Signs the user in and out. The kept access token is what makes the user logged in; LoginEvent
 * and LogoutEvent tell the screens.
 */
public class AuthorizationManager {

	private static final AuthorizationManager instance = new AuthorizationManager();

	public static AuthorizationManager getInstance() {
		return instance;
	}

	private AuthorizationManager() {
	}

	public boolean isLogin() {
		// An empty token counts as logged out, including the "" that App returns for a key that
		// was never stored.
		return !App.getInstance().getString("access_token").equals("");
	}

	/**
	 * Asks for account and password in a dialog, then signs in with them.
	 */
	public void login(final Activity activity) {
		final View view = activity.getLayoutInflater().inflate(R.layout.dialog_login, null);
		new AlertDialog.Builder(activity)
				.setTitle("登入")
				.setView(view)
				.setPositiveButton("登入", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String account = ((EditText) view.findViewById(R.id.account)).getText().toString();
						String password = ((EditText) view.findViewById(R.id.password)).getText().toString();
						// A missing field only shows a toast; no request is sent, and the dialog
						// has already closed.
						if (account.isEmpty() || password.isEmpty()) {
							Toast.makeText(activity, "請輸入帳號和密碼", Toast.LENGTH_SHORT).show();
						} else {
							requestToken(activity, account, password);
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	public void logout() {
		// The token is cleared before the event is posted, so subscribers already see isLogin
		// return false.
		App.getInstance().setString("access_token", "");
		EventBus.getDefault().post(new LogoutEvent());
	}

	private void requestToken(final Activity activity, String account, String password) {
		AndroidNetworking.post("https://api.shop.example/oauth/token?key=YOUR_API_KEY")
				.addBodyParameter("username", account)
				.addBodyParameter("password", password)
				.build()
				.getAsJSONObject(new JSONObjectRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						// optString gives "" when the reply has no access_token, so such a reply
						// still posts LoginEvent while isLogin stays false.
						App.getInstance().setString("access_token", response.optString("access_token"));
						EventBus.getDefault().post(new LoginEvent());
					}

					@Override
					public void onError(ANError anError) {
						// Every failure, whether network or server, shows the same
						// wrong-credentials toast, and no event is posted.
						Toast.makeText(activity, "帳號或密碼錯誤", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
