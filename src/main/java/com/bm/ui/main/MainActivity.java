package com.bm.ui.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.bm.R;
import com.chat.ui.components.DefaultHeader;

import de.greenrobot.event.EventBus;

/**
 * 主界面: the tab host that splash, login and registration open. Each tab runs one screen; the
 * measure screens get the "noheader" extra, as tabs do. A notification's extras open the chat
 * ("_notification_contact") or the friend requests ("_notification_fs") on top of it. On those two
 * tabs the host's header stands in for theirs; its right button posts "to_list_" + the tab's tag.
 */
public class MainActivity extends TabActivity {

	/** Tag, label, screen and whether the screen hides its own header, one row a tab. */
	private static final Object[][] TABS = {
			{ "home", R.string.tab_title_first, "com.bm.ui.main.HomeActivity_", false },
			{ "contacts", R.string.tab_title_second, "com.bm.ui.main.TabTwoActivity_", false },
			{ "heart", R.string.tab_title_third, "com.bm.ui.bluetooth.BluetoothHeartActivity_", true },
			{ "weight", R.string.tab_title_fourth, "com.bm.ui.bluetooth.BluetoothWeightActivity_", true },
			{ "setting", R.string.tab_title_fifth, "com.bm.ui.setting.SetupActivity_", false },
			{ "orders", R.string.tab_title_orders, "com.bm.ui.account.MyOrderActivity_", false },
			{ "bills", R.string.tab_title_bills, "com.bm.ui.pay.MyBillActivity", false },
			{ "album", R.string.tab_title_album, "com.bm.ui.album.MyAlbumActivity", false },
			{ "test", R.string.tab_title_test, "com.app.test.TestActivity_", false },
			{ "bluetooth", R.string.tab_title_bluetooth, "com.bm.ui.bluetooth.BluetoothActivity_", false },
			{ "caretip", R.string.tab_title_caretip, "com.bm.ui.bluetooth.CareTipActivity_", false } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_act_main);
		TabHost tabHost = getTabHost();
		for (Object[] tab : TABS) {
			Intent intent = new Intent().setClassName(this, (String) tab[2]);
			intent.putExtra("noheader", (Boolean) tab[3]);
			tabHost.addTab(tabHost.newTabSpec((String) tab[0])
					.setIndicator(getString((Integer) tab[1])).setContent(intent));
		}
		// 胎心、体重两页不带自己的标题栏(noheader), 由这里的标题栏代替: 右键请当前页打开手动录入
		final DefaultHeader header = (DefaultHeader) findViewById(R.id.header);
		header.hideBackText();
		header.setRightButtonText(R.string.manual_entry);
		header.setRightBtnOnClicklistener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post("to_list_" + getTabHost().getCurrentTabTag());
			}
		});
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tag) {
				Object[] tab = TABS[getTabHost().getCurrentTab()];
				header.setHeaderTitle((Integer) tab[1]);
				header.setVisibility((Boolean) tab[3] ? View.VISIBLE : View.GONE);
			}
		});
		openNotification(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openNotification(intent);
	}

	private void openNotification(Intent intent) {
		Intent target = null;
		if (intent.hasExtra("_notification_contact")) {
			target = new Intent().setClassName(this, "com.bm.ui.chat.TalkActivity_");
			target.putExtra("contact", intent.getSerializableExtra("_notification_contact"));
		} else if (intent.hasExtra("_notification_fs")) {
			target = new Intent().setClassName(this, "com.bm.ui.chat.NewFriendAcitivity");
		}
		if (target != null) {
			startActivity(target);
		}
	}
}
