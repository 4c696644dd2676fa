/*
 * Two Robolectric checks. A layout given by raw resource ID must inflate with two child views, and
 * FinishOnActionReceiver must finish its activity only on the action it was built with.
 */
package com.bm.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.bm.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class FinishOnActionReceiverTest {

    private static final String RESTART = "com.lanbelor.bm.action.restart";

    @Test
    public void pinnedLayoutInflatesWithItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(0x7f030016);
        assertNotNull(activity.findViewById(0x7f0c006c));
        assertNotNull(activity.findViewById(0x7f0c006d));
    }

    @Test
    public void finishesOnlyOnItsOwnAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.registerReceiver(new FinishOnActionReceiver(activity, RESTART), new IntentFilter(RESTART));
        activity.sendBroadcast(new Intent("some.other.action"));
        // Broadcasts are delivered when the looper idles, so isFinishing is read only after
        // idleMainLooper.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // The matching action must finish the activity.
        activity.sendBroadcast(new Intent(RESTART));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
