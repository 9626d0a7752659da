// The start: runs the app in its host here, Robolectric, against the API stand-in, launches the
// manifest's launcher activity as Android does and prints what the screen shows. Not a test:
// run it with `mvn test -Dtest=Start`.
package example.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.androidnetworking.AndroidNetworking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ItemListBinding;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AndroidNetworking.initialize(app, server.client());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        RadioGroup categories = activity.findViewById(R.id.category_group);
        RadioButton checked = activity.findViewById(categories.getCheckedRadioButtonId());
        System.out.println("分類: " + checked.getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemListBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row != null) {
                System.out.println(row.title.getText() + "  " + row.price.getText());
            }
        }
        server.stop();
    }
}
