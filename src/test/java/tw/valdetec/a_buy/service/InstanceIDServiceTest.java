/*
 * Starts InstanceIDService under Robolectric with a Firebase instance-ID event intent and checks
 * that its only log under tag "asd" is exactly "Token refreshed", with no token value in it.
 */
package tw.valdetec.a_buy.service;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InstanceIDServiceTest {

    @Test
    public void tokenRefreshLogsWithoutTheToken() {
        Robolectric.buildService(InstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);

        assertEquals(1, ShadowLog.getLogsForTag("asd").size());
        assertEquals("Token refreshed", ShadowLog.getLogsForTag("asd").get(0).msg);
    }
}
