/*
 * Shows one baby-plan reminder passed in the "data" extra. setup reads the reminder and configures
 * the header, onNewIntent replaces it when the activity is reused, and onResume copies its name
 * into both text views. The header's back control is routed to onClick, which closes the screen.
 */
package com.bm.ui.notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.baby_plan_notification_detail_activity_layout)
public class BabyPlanNotificationDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.noti_detail_name_view)
	protected TextView nameView;
	
	@ViewById(R.id.sub_text_view)
	protected TextView subNameView;

	private BabyPlanNotification notification;

	@AfterViews
	protected final void setup() {		
		notification = (BabyPlanNotification) getIntent().getSerializableExtra(
				"data");
		header.setHeaderTitle("最美妈咪-关爱提醒");
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The reminder is stored before super.onNewIntent, so the onResume that follows shows the
		// replacing reminder.
		notification = (BabyPlanNotification) intent.getSerializableExtra("data");
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		// When the extra was absent, the views keep their layout text.
		if (notification != null) {
			nameView.setText(notification.getName());
			subNameView.setText(notification.getName());
		}
		super.onResume();
	}

}
