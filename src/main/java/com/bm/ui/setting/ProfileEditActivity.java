/*
 * Edits the signed-in user's profile: avatar, nickname, area, height, weight, due date and
 * birthday. initViews fills the row texts from BaseApplication.getUserInfo() and loads the avatar
 * image. Each row opens a dialog, a date picker or the area screen, whose listener writes the new
 * value only into that row's TextView and calls setLoading(true). The header's submit button reads
 * those TextViews back, strips the units, sends them with UpdateInfoTask, and ProfileSaveCallback
 * then copies them into userInfo. Avatar changes run through request codes 16, 32 and 48 in
 * onActivityResult and go to LoadAvatarTask, separate from the form submit.
 */
package com.bm.ui.setting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.ReplaceMode;
import com.bm.util.AppConstants;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

@EActivity(R.layout.layout_act_userinfo)
public class ProfileEditActivity extends BaseActivity implements View.OnClickListener {
	// Height choices from 140cm to 200cm
	private static String[] heightOptions;

	static {
		// Builds 61 entries with both ends included: i=0 gives "140cm" and i=60 gives "200cm".
		List<String> list = new ArrayList<String>();
		for (int i = 0; i <= 60; i++) {
			list.add((i + 140) + "cm");
		}
		heightOptions = list.toArray(new String[0]);
	}

	@ViewById(R.id.edit_profile_height_row)
	protected View heightRow;
	@ViewById(R.id.edit_profile_weight_row)
	protected View weightRow;
	@ViewById(R.id.edit_profile_duedate_row)
	protected View dueDateRow;
	@ViewById(R.id.edit_profile_birthday_row)
	protected View birthdayRow;
	@ViewById(R.id.edit_profile_area_row)
	protected View areaRow;
	@ViewById(R.id.edit_profile_nickname_row)
	protected View nicknameRow;

	@ViewById(R.id.edit_profile_avatar)
	protected ImageView avatarView;
	/**
	 * Bound to the same view id as nicknameText, so both fields point to one TextView.
	 */
	@ViewById(R.id.edit_profile_nickname)
	protected TextView usernameText;
	@ViewById(R.id.edit_profile_area)
	protected TextView areaText;
	@ViewById(R.id.edit_profile_height)
	protected TextView heightText;
	@ViewById(R.id.edit_profile_weight)
	protected TextView weightText;
	@ViewById(R.id.edit_profile_duedate)
	protected TextView dueDateText;
	@ViewById(R.id.edit_profile_birthday)
	protected TextView birthdayText;
	@ViewById(R.id.edit_profile_nickname)
	protected TextView nicknameText;

	/**
	 * Replaced each time the height dialog opens, with the dialog's input field.
	 */
	EditText heightEdit;

	EditText nicknameEdit;
	/**
	 * Stored name captured when the nickname dialog opens. NicknameConfirmListener compares the
	 * typed text against it.
	 */
	String originalNickname;
	EditText weightEdit;
	private DialogInterface.OnClickListener avatarSourceListener;

	ProgressDialog progressDialog;
	/**
	 * Profile loaded in initViews. The row handlers read stored values from it, and
	 * ProfileSaveCallback writes submitted values back into it.
	 */
	UserInfo userInfo;
	/**
	 * Phone number of the current user, set in initViews. It names the camera avatar file and is
	 * passed to LoadAvatarTask.
	 */
	private String mobile;

	/**
	 * One listener instance is created here and reused by every avatar-source dialog.
	 */
	public ProfileEditActivity() {
		this.avatarSourceListener = new AvatarSourceListener(this);
	}

	/**
	 * Asks a crop activity for a square 1:1 crop scaled to 150x150. The bitmap is returned inline
	 * under the "data" extra with request code 48.
	 */
	void startImageCrop(Uri paramUri) {
		Intent localIntent = new Intent("com.android.camera.action.CROP");
		localIntent.setDataAndType(paramUri, "image/*");
		localIntent.putExtra("crop", "true");
		localIntent.putExtra("aspectX", 1);
		localIntent.putExtra("aspectY", 1);
		localIntent.putExtra("outputX", 150);
		localIntent.putExtra("outputY", 150);
		localIntent.putExtra("return-data", true);
		startActivityForResult(localIntent, 48);
	}
	
	/**
	 * Opens the date picker on the stored date. If parsing throws, for example because no date is
	 * stored yet, it opens on today. The chosen date goes to the given listener.
	 */
	private void showDatePicker(String birthday, String title, DatePickerDialog.OnDateSetListener listener) {
		Calendar localCalendar = Calendar.getInstance(Locale.getDefault());
		try {
			localCalendar.setTime(DateUtils2.parseDate(birthday));
		} catch (Exception e) {
			e.printStackTrace();
			localCalendar.setTime(new Date());
		}
		DatePickerDialog localDatePickerDialog = new DatePickerDialog(this, listener, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
		localDatePickerDialog.setTitle(title);
		localDatePickerDialog.show();
	}

	/**
	 * For example, a mobile of "123" gives imageDir + "/head_org/123.png". mobile must already be
	 * set by initViews, or the name becomes "null.png".
	 */
	final String getAvatarFilePath() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append(AppConstants.imageDir).append("/head_org/");
		localStringBuilder.append(this.mobile).append(".png");
		return localStringBuilder.toString();
	}

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle("我的信息");
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonText(R.string.profile_submit);

		heightRow.setOnClickListener(this);
		weightRow.setOnClickListener(this);
		dueDateRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		areaRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		getApplication();
		this.userInfo = BaseApplication.getUserInfo();
		Util.logObject(userInfo);
		
		if (this.userInfo != null) {
			// Empty stored values show as blank, but height and weight show as "0cm" and "0kg".
			// The units added here are stripped again on submit.
			this.usernameText.setText(TextUtils.isEmpty(this.userInfo.getUsername()) ? "" : this.userInfo.getUsername());
			this.areaText.setText(TextUtils.isEmpty(this.userInfo.getArea()) ? "" : this.userInfo.getArea());
			// A stored height of "160" is shown as "160cm".
			this.heightText.setText(TextUtils.isEmpty(this.userInfo.getHeight()) ? "0cm" : this.userInfo.getHeight() + "cm");
			this.weightText.setText(TextUtils.isEmpty(this.userInfo.getWeight()) ? "0kg" : this.userInfo.getWeight() + "kg");
			this.dueDateText.setText(TextUtils.isEmpty(this.userInfo.getChildbirthday()) ? "" : this.userInfo.getChildbirthday());
			this.birthdayText.setText(TextUtils.isEmpty(this.userInfo.getUserbirthday()) ? "" : this.userInfo.getUserbirthday());
			this.nicknameText.setText(TextUtils.isEmpty(this.userInfo.getUsername()) ? "" : this.userInfo.getUsername());
		}
		
		this.mobile = getCurrentUser().getUsermobile();

		// Uses the URL from userInfo first and falls back to one derived from the mobile number.
		// If both are empty, the view keeps its layout image.
		String url = Util.getUserAvatarUrl(userInfo);
		if (TextUtils.isEmpty(url)) {
			url = Util.getAvatarUrlByJid(mobile);
		}
		if (!TextUtils.isEmpty(url)) {
			// Draws the avatar as a circle and caches the download on disk.
			DisplayImageOptions.Builder localImageOptionsBuilder = new DisplayImageOptions.Builder()
					.displayer(new CircleBitmapDisplayer());
			localImageOptionsBuilder.cacheOnDisk(true);
			DisplayImageOptions localImageDisplayOptions = localImageOptionsBuilder
					.build();
			ImageLoader.getInstance().displayImage(url, this.avatarView, localImageDisplayOptions);
		}

		setLoading(false);
	}

	/**
	 * The flag is inverted before it reaches the header. Edits call this with true; initViews and
	 * ProfileSaveCallback call it with false.
	 */
	protected final void setLoading(boolean isLoading) {
		header.updateProcessing(!isLoading, ReplaceMode.NOREPLACE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		super.onActivityResult(requestCode, resultCode, paramIntent);
		// resultCode -1 is Activity.RESULT_OK. Other results, such as a cancel, leave everything
		// unchanged.
		switch (requestCode) {
		default:
			break;
		case 0: // Area select
			if (resultCode == -1) {
				// An empty or missing area from the area screen is ignored.
				String area = paramIntent.getStringExtra("area");
				Logger.logToLogcat("area:" + area, new String[0]);
				if (!TextUtils.isEmpty(area)) {
					this.areaText.setText(area);
					setLoading(true);
				}
			}
			break;
		case 16: { // Take photo
			if (resultCode == -1) {
				// Needs mounted external storage, since the camera wrote to a file under imageDir.
				if (!Environment.getExternalStorageState().equals("mounted")) {
					Util.showToast(this, "请检查SD卡是否可用！");
					return;
				}
				File localFile = new File(getAvatarFilePath());
				Util.ensureFilePath(localFile.getPath());
				// Hands the camera file to ProcessImageTask, which runs through TaskRunner.
				ProcessImageTask localProcessImageTask = new ProcessImageTask(
						this, localFile);
				TaskRunner.execute(localProcessImageTask, new Void[0]);
			}
			break;
		}
		case 32: // Select from library
			if (resultCode == -1) {
				// The picked image is not used directly. Its URI goes to the crop step, which
				// returns under request code 48.
				startImageCrop(paramIntent.getData());
			}
			break;
		case 48: { // after crop
			Bundle localBundle = null;
			if (paramIntent != null) {
				localBundle = paramIntent.getExtras();
			}

			// Returns quietly when the crop returned no extras.
			if (localBundle == null) {
				return;
			}

			Bitmap localBitmap = (Bitmap) localBundle.getParcelable("data");
			// Rounds the cropped bitmap and shows it at once, before it is saved or uploaded.
			localBitmap = MiscUtils.toRoundedCorners(localBitmap, 360.0F);
			BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
			this.avatarView.setImageDrawable(localBitmapDrawable);

			// Pathname for the final processed avatar
			File localFile = new File(AppConstants.imageDir + "/"
					+ Util.generateUuid() + ".png");
			try {
				Util.ensureFilePath(localFile.getPath());
				FileOutputStream localFileOutputStream = new FileOutputStream(
						localFile);
				// PNG is lossless, so the quality argument 80 has no effect.
				if (localBitmap.compress(Bitmap.CompressFormat.PNG, 80,
						localFileOutputStream)) {
					localFileOutputStream.flush();
					localFileOutputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If the file cannot be written, nothing is uploaded, though the new image is
				// already on screen.
				return;
			}
			// Uploads the saved file for this mobile number, separate from the form submit.
			LoadAvatarTask localLoadAvatarTask = new LoadAvatarTask(this,
					this.mobile, localFile.getPath());
			TaskRunner.execute(localLoadAvatarTask, new Void[0]);
			break;
		}
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			break;
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn: { // Submit new information
			// For example, "165cm" becomes "165". The default "0cm" becomes "0", which is not
			// empty and so passes the check below.
			String height = this.heightText.getText().toString();
			if (height.contains("cm")) {
				height = height.replace("cm", "");
			}
			String weight = this.weightText.getText().toString();
			if (weight.contains("kg")) {
				weight = weight.replace("kg", "");
			}
			String dueDate = this.dueDateText.getText().toString();
			// Height, weight and due date are required; an empty due date stops the submit here.
			if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(dueDate)) {
				showToast("请正确输入体重、身高和预产期");
				return;
			}
			
			String nickname = this.nicknameText.getText().toString();
			String area = this.areaText.getText().toString();
			String birthday = this.birthdayText.getText().toString();
			
			// Nickname, area and birthday are sent only when set. Height, weight and childbirthday
			// are always sent.
			List localArrayList = new ArrayList();
			if (!TextUtils.isEmpty(nickname)) {
				localArrayList.add(new BasicNameValuePair("username", nickname));
			}
			if (!TextUtils.isEmpty(area)) {
				localArrayList.add(new BasicNameValuePair("area", area));
			}
			if (!TextUtils.isEmpty(birthday)) {
				localArrayList.add(new BasicNameValuePair("userbirthday", birthday));
			}
			localArrayList.add(new BasicNameValuePair("height", height));
			localArrayList.add(new BasicNameValuePair("weight", weight));
			localArrayList.add(new BasicNameValuePair("childbirthday", dueDate));
			// The callback gets the same values, so userInfo matches what was sent.
			TaskRunner.execute(new UpdateInfoTask(this, "修改用户信息", localArrayList, new ProfileSaveCallback(this, nickname, area, birthday, weight, height, dueDate)), new Void[0]);
			break;
		}
		case R.id.edit_profile_area_row: { // Area
			Intent localIntent = new Intent(this, AreaChooseActivity_.class);
			// Opens the area screen on the stored area. Its result comes back under request code
			// 0.
			localIntent.putExtra("area", this.userInfo.getArea());
			startActivityForResult(localIntent, 0);
			break;
		}
		case R.id.edit_profile_birthday_row: { // User's birthday
			// Opens on the saved birthday, not on birthdayText, so the listener compares against
			// the stored value.
			String birthday = this.userInfo.getUserbirthday();
			showDatePicker(birthday, "设置生日", new BirthdayDateSetListener(this, birthday));
			break;
		}
		case R.id.edit_profile_duedate_row: { // User's due date
			String dueDate = this.userInfo.getChildbirthday();
			showDatePicker(dueDate, "设置预产期", new DueDateSetListener(this, dueDate));
			break;
		}
		case R.id.edit_profile_nickname_row: { // User's nick name
			// Not cancelable by back or by touching outside; only the buttons close it. The stored
			// name is filled in with the cursor at the end.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View editView = getLayoutInflater().inflate(R.layout.dialog_nickname, null);
			this.nicknameEdit = (EditText) editView.findViewById(R.id.et_sendmessage);
			this.originalNickname = this.userInfo.getUsername();
			if (!TextUtils.isEmpty(this.originalNickname)) {
				this.nicknameEdit.setText(this.originalNickname);
				Editable localEditable = this.nicknameEdit.getText();
				this.nicknameEdit.setSelection(localEditable.length());
			}
			builder.setTitle("修改昵称").setView(editView)
					.setCancelable(false)
					.setPositiveButton("确定", new NicknameConfirmListener(this))
					.setNegativeButton("取消", new NicknameCancelListener(this)).show();
			break;
		}
		case R.id.edit_profile_avatar: { // User's avatar
			// The items come from R.array.avatar_sources. AvatarSourceListener maps item 0 to the
			// camera and item 1 to the picker.
			new AlertDialog.Builder(this).setTitle("请选择方式").setItems(R.array.avatar_sources, avatarSourceListener).show();
			break;
		}
		case R.id.edit_profile_height_row: { // User's height
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View editView = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
			this.heightEdit = (EditText) editView.findViewById(R.id.dialog_edit);
			// Input type 2 is InputType.TYPE_CLASS_NUMBER, so only digits can be entered.
			this.heightEdit.setInputType(2);
			this.heightEdit.setHint("请输入您的身高");
			String height = this.userInfo.getHeight();
			// A stored "0" is treated as no height, so the dialog starts empty and shows the hint.
			if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
				this.heightEdit.setText(height);
				Editable localEditable = this.heightEdit.getText();
				if (localEditable != null) {
					this.heightEdit.setSelection(localEditable.length());
				}
			}
			builder.setTitle("输入身高(cm)");
			builder.setView(editView);
			builder.setPositiveButton(R.string.dialog_btn_ok, new HeightConfirmListener(this));
			builder.setNegativeButton(R.string.dialog_btn_cancel, new HeightCancelListener(this));
			builder.show();
			break;
		}
		case R.id.edit_profile_weight_row: { // User's weight

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View editView = getLayoutInflater().inflate(
					R.layout.dialog_edittext, null);
			this.weightEdit = (EditText) editView
					.findViewById(R.id.dialog_edit);
			// Unlike height, no input type or hint is set; a stored "0" also leaves the field
			// empty.
			String weight = this.userInfo.getWeight();
			if (!TextUtils.isEmpty(weight) && !"0".equals(weight)) {
				this.weightEdit.setText(weight);
				Editable localEditable = this.weightEdit.getText();
				if (localEditable != null) {
					this.weightEdit.setSelection(localEditable.length());
				}
			}
			builder.setTitle("输入孕前体重(kg)");
			builder.setView(editView);
			builder.setPositiveButton(R.string.dialog_btn_ok,
					new WeightConfirmListener(this));
			builder.setNegativeButton(R.string.dialog_btn_cancel,
					new CancelClickListener(this));
			builder.show();
			break;
		}
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
}
