/*
 * Shows a doctor's profile, weekly visiting table and bookable time slots, and lets the user add
 * the doctor as a friend, chat, or open more detail. initViews takes the doctor and/or contact
 * from the intent extras, picks the avatar and the visible buttons, and fills the fields through
 * refreshDoctorInfo. onResume starts LoadDoctorTask when no doctor is known yet; that task loads
 * the doctor by mobile and then starts LoadTimepartsTask. Otherwise onResume starts
 * LoadTimepartsTask directly, which passes grouped slots back to showTimeparts. The fields
 * userPhone, mobile, loading, doctor and doctorMobile are shared with these tasks and with
 * AddFriendTask.
 */
package com.bm.ui.chat;

import com.bm.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.GroupedTimeparts;
import com.bm.ui.BaseActivity;
import com.bm.ui.communication.DoctorInfoDetailAcitity_;
import com.chat.ui.components.TimePartPanel;
import com.chat.ui.components.TimeTablePanel;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;
import com.bm.e.sort.MethodComparator;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.doctor_detail_layout)
public class DoctorDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewById(R.id.doctor_detail_avatar)
	protected ImageView avatarImage;

	@ViewById(R.id.doctor_detail_name)
	protected TextView nameText;

	@ViewById(R.id.doctor_detail_hospital)
	protected TextView hospitalText;

	@ViewById(R.id.doctor_detail_technical)
	protected TextView technicalText;

	@ViewById(R.id.doctor_detail_dept)
	protected TextView deptText;

	@ViewById(R.id.doctor_detail_price)
	protected TextView priceText;

	@ViewById(R.id.add_friend_button)
	protected Button addFriendButton;

	@ViewById(R.id.chat_button)
	protected Button chatButton;

	@ViewById(R.id.doctor_detail_times_table)
	protected TimeTablePanel timeTablePanel;

	@ViewById(R.id.doctor_detail_time_part_container)
	protected LinearLayout timePartContainer;

	@ViewById(R.id.doctor_detail_more_info_layout)
	protected View detailView;

	/**
	 * Read from the "USERSHARE" preferences in initViews and null if never stored; AddFriendTask
	 * sends it as the subscribing user.
	 */
	public String userPhone;
	/**
	 * Either the contact's username passed through Util.stripAfterAt or the doctor's own
	 * mobilephone. It is the name fallback and the key LoadDoctorTask requests with.
	 */
	public String mobile;

	/**
	 * 是否正在请求网络
	 */
	public boolean loading = false;

	/**
	 * 是否只是查看
	 */
	private boolean justShow = false;

	/**
	 * 一览表点击事件侦听器
	 */
	private android.view.View.OnClickListener timePartClickListener=new TimePartClickListener(this);

	/**
	 * Parsed from the contact's extra or passed in directly, and possibly set later by
	 * LoadDoctorTask, which then calls refreshDoctorInfo again.
	 */
	Doctor doctor;
	private ContactInfo contact;

	/**
	 * 附加数据(分享过来的图片信息等)
	 */
	private Bundle extras;
	/**
	 * Copied from doctor just before each LoadTimepartsTask starts, because that task uses it as
	 * its request key.
	 */
	String doctorMobile;

	/**
	 * An empty name falls back to mobile; the other empty fields become "".
	 */
	private void setDoctorInfo(String name, String technical, String dept,
			String hospital) {
		nameText.setText(TextUtils.isEmpty(name) ? mobile : name);
		technicalText.setText(TextUtils.isEmpty(technical) ? "" : technical);
		deptText.setText(TextUtils.isEmpty(dept) ? "" : dept);
		hospitalText.setText(TextUtils.isEmpty(hospital) ? "" : hospital);
	}

	@AfterViews
	protected final void initViews() {

		header.setHeaderTitle(R.string.doc_detail_title);
		hideOverlay();
		header.setBackOnClickLinstener(this);

		addFriendButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		detailView.setOnClickListener(this);

		{
			// Column titles come from names_of_week and row titles from names_of_timepart;
			// refreshDoctorInfo highlights cells by row 1 or 2 and column 1 to 7.
			timeTablePanel
					.setTopTitles(Arrays.asList(getResources().getStringArray(
							R.array.names_of_week)));
			timeTablePanel
					.setLeftTitles(Arrays.asList(getResources().getStringArray(
							R.array.names_of_timepart)));
		}

		userPrefs = getSharedPreferences("USERSHARE", 0);
		userPhone = userPrefs.getString("USERPHONE",
				null);


		extras = getIntent().getExtras();
		if (extras != null) {
			// When both keys are present, the "data_doctor" block runs second, so its doctor,
			// mobile and contact replace these.
			if (extras.containsKey("data_contact")) {
				contact = (ContactInfo) extras
						.getSerializable("data_contact");
				mobile = Util.stripAfterAt(contact.getUsername());

				DoctorTypeProvider doctorTypes = new DoctorTypeProvider();
				doctor = doctorTypes.parseObject(contact.getExtra(), true);
			}
			if (extras.containsKey("data_doctor")) {

				doctor = (Doctor) extras.getSerializable("data_doctor");
				mobile = doctor.getMobilephone();//提供手机号
				Util.logObject(doctor);

				// contact becomes whatever the local store returns for this mobile; a null result
				// makes the doctor be treated as not a friend below.
				contact = dataStore.getFriendContact(mobile);//尝试从本地数据库获得
			}

			if (extras.containsKey("justshow")) {
				justShow = extras.getBoolean("justshow");
			}
		}

		//头像
		avatarImage.setImageResource(R.drawable.aio_image_default);

		String headUrl = null;
		// A contact's head URL takes priority; the doctor's avatar URL is used only when there is
		// no contact.
		if (contact != null) {
			headUrl = Util.getContactHeadUrl(contact);
		} else {
			headUrl = Util.getDoctorAvatarUrl(doctor);
		}

		if (!TextUtils.isEmpty(headUrl)) {
			DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
			optionsBuilder.cacheOnDisk(true);
			DisplayImageOptions displayOptions = optionsBuilder.build();
			ImageLoader.getInstance().displayImage(headUrl, avatarImage,
					displayOptions);
		}

		// With justShow, both buttons are hidden. Otherwise a friend (contact present) gets only
		// chat, and a non-friend gets only add friend.
		if (contact != null) {
			Logger.logToLogcat("在我的好友列表中");
			if (justShow) {//查看好友
				addFriendButton.setVisibility(View.GONE);
				chatButton.setVisibility(View.GONE);
			} else {//和医生聊天
				addFriendButton.setVisibility(View.GONE);
				chatButton.setVisibility(View.VISIBLE);
			}
		} else {
			Logger.logToLogcat("不在我的好友列表中");
			if (justShow) {
				addFriendButton.setVisibility(View.GONE);
				chatButton.setVisibility(View.GONE);
			} else {//添加医生为好友
				addFriendButton.setVisibility(View.VISIBLE);
				chatButton.setVisibility(View.GONE);
			}
		}

		// Filled at once from whatever doctor or contact is known; LoadDoctorTask calls this again
		// if it finds the doctor later.
		refreshDoctorInfo();
	}

	final void refreshDoctorInfo() {
		if (doctor != null) {
			setDoctorInfo(doctor.getDoctorname(), doctor.getTechnical(),
					doctor.getDeptname(), doctor.getHospitalname());

			// A missing price shows "0" and a missing unit shows nothing; the two fill the
			// doc_detail_price format string in that order.
			final String priceValue=
					TextUtils.isEmpty(doctor.getVirtualMoney()) ? "0"
							: doctor.getVirtualMoney();

			final String unit = TextUtils.isEmpty(doctor.getUnit()) ? ""
					: doctor.getUnit();

			priceText.setText(String.format(getString(R.string.doc_detail_price), priceValue,unit));

			String timeparts = doctor.getVisitingTime();
			// Substring checks: a code ending in _a marks row 1 and one ending in _b marks row 2,
			// with columns 1 to 7 in the order mo, tu, we, th, fr, sa, su. For example, a string
			// holding "mo_a" and "fr_b" highlights (1,1) and (2,5). Unmatched cells are left as
			// they were.
			if (!TextUtils.isEmpty(timeparts)) {
				if (timeparts.contains("mo_a"))
					timeTablePanel.highlightCell(1, 1);
				if (timeparts.contains("mo_b"))
					timeTablePanel.highlightCell(2, 1);

				if (timeparts.contains("tu_a"))
					timeTablePanel.highlightCell(1, 2);
				if (timeparts.contains("tu_b"))
					timeTablePanel.highlightCell(2, 2);

				if (timeparts.contains("we_a"))
					timeTablePanel.highlightCell(1, 3);
				if (timeparts.contains("we_b"))
					timeTablePanel.highlightCell(2, 3);

				if (timeparts.contains("th_a"))
					timeTablePanel.highlightCell(1, 4);
				if (timeparts.contains("th_b"))
					timeTablePanel.highlightCell(2, 4);


				if (timeparts.contains("fr_a"))
					timeTablePanel.highlightCell(1, 5);
				if (timeparts.contains("fr_b"))
					timeTablePanel.highlightCell(2, 5);

				if (timeparts.contains("sa_a"))
					timeTablePanel.highlightCell(1, 6);
				if (timeparts.contains("sa_b"))
					timeTablePanel.highlightCell(2, 6);

				if (timeparts.contains("su_a"))
					timeTablePanel.highlightCell(1, 7);
				if (timeparts.contains("su_b"))
					timeTablePanel.highlightCell(2, 7);
			}
		} else if (contact != null) {
			setDoctorInfo(contact.getRealname(), null, null, null);
		}
	}

	public final void showTimeparts(List<GroupedTimeparts> groupedItems) {
		// A null or empty list leaves any panels already shown in place.
		if (groupedItems == null || groupedItems.size() == 0) {
			return;
		}

		// 按日期排序
		try {
			// Sorts ascending by the value of getDate, found by reflection; if the method lookup
			// fails, the groups stay in their given order.
			Method getDateMethod = GroupedTimeparts.class
					.getMethod("getDate");
			Collections.sort(groupedItems, new MethodComparator(getDateMethod,
					"asc"));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// Old panels are removed first so reloads from onResume replace the slots rather than
		// adding to them.
		timePartContainer.removeAllViews();
		for (GroupedTimeparts groupedItem : groupedItems) {
			TimePartPanel timePartPanel = new TimePartPanel(this);
			timePartPanel.setOnPanelItemClickListener(timePartClickListener);
			// Each group gets its own panel with four columns and a 10dp top margin, titled week
			// followed by the date in parentheses.
			timePartPanel.setColumnCount(4);
			timePartPanel.setTitle(groupedItem.getWeek() + "("
					+ groupedItem.getDate() + ")");

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, Util.dpToPxWithLog(this, 10), 0, 0);
			timePartPanel.setLayoutParams(layoutParams);

			timePartContainer.addView(timePartPanel);
			// Data is set after the panel is added to the container; item clicks go to
			// timePartClickListener, which opens an order for the tapped slot.
			timePartPanel.setData(groupedItem);
		}
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the slot list is fetched again each time the screen returns to
		// the foreground.
		if(doctor==null){
			TaskRunner.execute(new LoadDoctorTask(this));

		}else{
			doctorMobile=doctor.getMobilephone();
			//加载时间片
			TaskRunner.execute(new LoadTimepartsTask(this));
		}

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bm__top_left_text:
				finish();
				break;
			case R.id.add_friend_button:
				// AddFriendTask keeps loading true while its request runs, so a second tap only
				// shows a toast.
				if (loading) {
					showToast(R.string.adding_friend_loading);
				} else {
					TaskRunner.execute(new AddFriendTask(this));
				}
				break;
			case R.id.chat_button:
				Intent intent = new Intent();
				// All incoming extras are forwarded, then "contact" is set, possibly to null,
				// replacing any extra of that name.
				if (extras != null) {//添加从外部接收的信息
					intent.putExtras(extras);
				}

				intent.putExtra("contact", contact);
				intent.setClass(this, TalkActivity_.class);
				startActivity(intent);

				// When this screen was opened to send an image, it finishes after starting the
				// chat.
				if (extras != null) {
					if (extras.containsKey("sendimage")) {
						finish();
					}
				}
				break;
			case R.id.doctor_detail_more_info_layout:{
				Intent intent2 = new Intent(this,
						DoctorInfoDetailAcitity_.class);
				// Without a doctor, the detail screen is started with no "data" extra.
				if (doctor != null) {
					intent2.putExtra("data", doctor);
				}
				startActivity(intent2);
				break;
			}
		}
	}

}
