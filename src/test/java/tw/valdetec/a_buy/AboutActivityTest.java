/*
 * Opens the about screen from the main drawer and checks that its text shows the app name and
 * version.
 */
package tw.valdetec.a_buy;

import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutActivityTest extends AppTestCase {

    @Test
    public void showsTheAppsNameAndVersion() {
        launchMain();
        drawer().getMenu().performIdentifierAction(R.id.action_about, 0);

        AboutActivity about = (AboutActivity) launchNext(activity);

        assertEquals("A Buy 團購\n版本 1.0", ((TextView) about.findViewById(R.id.about_text)).getText().toString());
    }
}
