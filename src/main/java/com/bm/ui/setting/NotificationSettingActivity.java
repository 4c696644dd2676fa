/*
 * A settings screen with one checkbox that reads and writes BaseApplication's show-baby-plan flag,
 * plus a status label for its state. initViews loads the stored flag after the views are injected,
 * and each toggle after that writes straight back through onCheckedChanged and updates the label.
 */
package com.bm.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_setup_func)
public class NotificationSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	@ViewById(R.id.msgsettingstoggle)
	protected CheckBox toggleBox;
	@ViewById
	protected TextView statusText;

	/**
	 * Set in initViews, before setChecked, because setChecked can call onCheckedChanged, which
	 * uses this field.
	 */
	private BaseApplication appInstance;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.settings_notification);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();

		// The listener is attached before setChecked. If the stored flag differs from the box's
		// starting state, the label is filled through onCheckedChanged. If it matches,
		// CompoundButton does not fire, and statusText keeps its layout text.
		toggleBox.setOnCheckedChangeListener(this);

		appInstance = (BaseApplication) getApplication();
		boolean flag = appInstance.isShowBabyPlan();
		toggleBox.setChecked(flag);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each toggle is stored at once; there is no separate save step.
		appInstance.setShowBabyPlan(isChecked);
		if (isChecked) {
			statusText.setText(R.string.settings_switch_on);
		} else {
			statusText.setText(R.string.settings_switch_off);
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		// The header's left text acts as the back button and closes this screen.
		case R.id.bm__top_left_text:
			this.finish();
			break;
		default:
			break;
		}
	}
}
