/*
 * Drives the main tab container under Robolectric. The first test walks every tab in order and
 * checks the screen class each tab launches and whether the tab asks that screen to hide its
 * header. It then builds the last tab's screen from that tab's intent and checks its content. The
 * second test starts the container with a contact in its intent and checks that it forwards to the
 * chat screen with that contact.
 */
package com.bm.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.entity.ContactInfo;
import com.bm.ui.bluetooth.CareTipActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsHoldEveryScreenWithoutOtherOpener() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabHost tabs = main.getTabHost();
        // Expected screen class names, in tab order. Index i is checked against tab i, so adding
        // or moving a tab shifts every later entry.
        String[] screens = { "HomeActivity_", "TabTwoActivity_", "BluetoothHeartActivity_",
                "BluetoothWeightActivity_", "SetupActivity_", "MyOrderActivity_", "MyBillActivity",
                "MyAlbumActivity", "TestActivity_", "BluetoothActivity_", "CareTipActivity_" };
        for (int i = 0; i < screens.length; i++) {
            tabs.setCurrentTab(i);
            // Two shadow levels are needed: the TabHost shadow yields the current TabSpec, and the
            // TabSpec shadow exposes the intent the tab will launch.
            Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
            assertTrue(content.getComponent().getClassName().endsWith("." + screens[i]));
            // Only tabs 2 and 3 must carry noheader as true. For every other tab the extra must be
            // absent or false, because the lookup defaults to false.
            assertEquals(i == 2 || i == 3, content.getBooleanExtra("noheader", false));
        }
        // the care tip, the last tab, shows the weight advice and its picture
        Intent tip = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        CareTipActivity_ care = Robolectric.buildActivity(CareTipActivity_.class, tip).setup().get();
        assertTrue(((TextView) care.findViewById(R.id.header_text)).getText().toString().contains("增重"));
        assertNotNull(care.findViewById(R.id.iv_pic).getBackground());
    }

    @Test
    public void chatNotificationOpensTheChat() {
        ContactInfo contact = new ContactInfo();
        Intent notified = new Intent().putExtra("_notification_contact", contact);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notified).setup().get();
        // The container starts the chat during setup, so that chat is the next started activity
        // recorded on its shadow.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.bm.ui.chat.TalkActivity_", chat.getComponent().getClassName());
        assertEquals(contact, chat.getSerializableExtra("contact"));
    }
}
