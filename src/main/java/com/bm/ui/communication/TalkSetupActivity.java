/*
 * Chat settings screen for one contact. init requires a ContactInfo in the data_contact extra and
 * shows the contact's avatar as a circle over a default image. It then starts loadDoctor, which
 * fetches the doctor's JSON by username on a background thread and fills the name, title,
 * department and hospital on the UI thread. The back and close buttons finish the screen, and the
 * doctor card opens the doctor's detail. The clear button asks for confirmation in a dialog whose
 * listener calls clearMessages.
 */
package com.bm.ui.communication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.Doctor;
import com.bm.ui.BaseActivity;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 会话设置
 */
@EActivity(R.layout.talk_setup)
public class TalkSetupActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.doctor_detail_name)
	protected TextView nameView;

	@ViewById(R.id.doctor_detail_avatar)
	protected ImageView avatarView;

	@ViewById(R.id.doctor_detail_technical)
	protected TextView titleView;

	@ViewById(R.id.doctor_detail_hospital)
	protected TextView hospitalView;

	@ViewById(R.id.doctor_detail_dept)
	protected TextView departmentView;

	@ViewById(R.id.talk_setup_close)
	protected View closeButton;

	@ViewById(R.id.talk_setup_clear)
	protected View clearButton;

	@ViewById(R.id.doctor_detail_more_info_layout)
	protected View doctorCard;

	private ContactInfo contact;

	private Doctor doctor;

	private String username;

	/**
	 * Package-visible; clearMessages reads it as the contact's side of the conversation.
	 */
	String voipAccount;

	/**
	 * One listener serves both dialog buttons and tells them apart by the button code it receives.
	 */
	private DialogInterface.OnClickListener dialogListener = new TalkSetupClearListener(this);

	@AfterViews
	protected final void init() {
		header.setHeaderTitle("聊天设置");
		header.setBackOnClickLinstener(this);
		header.hideRightButton();

		closeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		doctorCard.setOnClickListener(this);

		final Intent intent = getIntent();
		contact = (ContactInfo) intent.getSerializableExtra("data_contact");
		if (contact == null) {
			// Thrown on the UI thread during view setup, so starting this screen without the extra
			// crashes it.
			throw new RuntimeException("需要传递ContactInfo对象，使用" + "FLAG_DATA_CONTACT");
		}

		username = contact.getUsername();
		voipAccount = contact.getVoipAccount();
		
		// 填充默认值，服务器加载则使用Doctor对象
		avatarView.setImageResource(R.drawable.default_avatar3);

		if (contact != null) {
			String url = Util.getContactHeadUrl(contact);
			if (!TextUtils.isEmpty(url)) {
				// Disk caching lets the circular avatar be shown again without a new download.
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
				builder.cacheOnDisk(true);
				DisplayImageOptions options = builder.build();
				ImageLoader.getInstance().displayImage(url, avatarView, options);
			}
		}

		loadDoctor();
	}

	@UiThread
	protected void showDoctor(Doctor doctor) {

		if (doctor != null) {

			String name = doctor.getDoctorname();
			String title = doctor.getTechnical();
			String depart = doctor.getDeptname();
			String hospital = doctor.getHospitalname();

			// Falls back to the contact's username when the doctor has no name; the other fields
			// fall back to empty text.
			nameView.setText(TextUtils.isEmpty(name) ? username : name);
			titleView.setText(TextUtils.isEmpty(title) ? "" : title);
			departmentView.setText(TextUtils.isEmpty(depart) ? "" : depart);
			hospitalView.setText(TextUtils.isEmpty(hospital) ? "" : hospital);
		}
	}

	@Background
	protected void loadDoctor() {

		String json = sessionHelper.getDoctorValue(username);

		if (!TextUtils.isEmpty(json)) {

			try {
				DoctorTypeProvider provider = new DoctorTypeProvider();
				// The doctor field is kept for the card click, which forwards it only when parsing
				// succeeded.
				doctor = provider.parseObject(json, true);
				showDoctor(doctor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 删除与当前联系人的聊天记录并提示结果
	void clearMessages() {
		try {
			// Deletes the messages between the contact's VoIP account and the signed-in user's. A
			// count of 0 is reported as failure, and so is any exception; each result is shown by
			// toast.
			int count = dataStore.deleteMessages(voipAccount, BaseApplication.getUserInfo()
					.getVoipAccount());
			if (count > 0) {
				showToast(R.string.toast_clear_chat_success);
			} else {
				showToast(R.string.toast_clear_chat_failed);
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast(R.string.toast_clear_chat_failed);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bm__top_left_text:
		case R.id.talk_setup_close:
			finish();
			break;

		case R.id.doctor_detail_more_info_layout:
			Bundle args = new Bundle();
			args.putSerializable("data_contact", contact);
			if (doctor != null)
			    args.putSerializable("data_doctor", doctor);
			args.putBoolean("justshow", true);
			openActivity(DoctorDetailActivity_.class, args);
			break;

		case R.id.talk_setup_clear:
			// Nothing is deleted here; the listener's positive-button branch does the work.
			new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_clear_chat_title)
					.setMessage(R.string.dialog_clear_chat_message)
					.setPositiveButton(R.string.OK, dialogListener)
					.setNegativeButton(R.string.Cancel, dialogListener).show();
			break;
		}
	}

}
