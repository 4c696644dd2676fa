/*
 * Profile-completion screen that collects nickname, due date, height and weight through dialogs,
 * validates them on submit and saves them on a background thread. The dialog listeners write into
 * the package-visible fields and call refreshSubmitState. After a successful save, a user who is
 * already logged in goes straight to MainActivity; otherwise login() signs in with the stored
 * phone and password and, when needed, starts the bound CommunicationService login, whose outcome
 * arrives through onEventMainThread. initViews sets up the service binding, the close receiver and
 * the EventBus registration, and release undoes them on finish or destroy.
 */
package com.bm.ui.longin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.LoginEvent;
import com.bm.data.entity.UserInfo;
import com.bm.receiver.CloseRegisterReceiver;
import com.bm.ui.BaseActivity;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.app.service.CommunicationService;
import com.bm.ui.main.MainActivity;
import com.chat.ui.components.ReplaceMode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.regist_activity_third)
public class RegThirdActivity extends BaseActivity implements View.OnClickListener {
   static final String logTag = null;
   /**
    * Set by CommunicationConnection once the binding made in initViews connects; until then it is
    * null, which login() checks.
    */
   CommunicationService service;
   private String phone;
   private String password;
   /**
    * Read from the "logined" extra. When true, saveProfile updates the cached user and opens the
    * main screen instead of logging in.
    */
   private boolean loggedIn = false;
   /**
    * Created in initViews; login() writes and commits through it, so login must not run before
    * initViews.
    */
   private SharedPreferences.Editor prefsEditor;
   private ProgressDialog loadingDialog;
   private BroadcastReceiver closeReceiver;
   
   @ViewById(R.id.nickname_row)
   protected View nicknameRow;
   @ViewById(R.id.due_time_row)
   protected View birthdayRow;
   @ViewById(R.id.height_row)
   protected View heightRow;
   @ViewById(R.id.weight_row)
   protected View weightRow;
   @ViewById(R.id.nickname_value)
   protected TextView nicknameText;
   @ViewById(R.id.due_time_value)
   protected TextView birthdayText;
   @ViewById(R.id.height_value)
   protected TextView heightText;
   @ViewById(R.id.weight_value)
   protected TextView weightText;
   @ViewById(R.id.submit)
   protected Button submitButton;
   
   /**
    * Inflated anew by onClick each time a dialog opens, and read by that dialog's confirm
    * listener.
    */
   EditText nicknameInput;
   EditText weightInput;
   EditText heightInput;
   /**
    * Form values. The dialog listeners fill nickname, height and weight, BirthdayPickerListener
    * fills childbirthday, the submit case validates them and saveProfile sends them.
    */
   String nickname;
   String weight;
   String height;
   String childbirthday;
	
	/**
	 * Rejects weights outside 10 to 250 inclusive, so "250" passes while "250.5" and "9.9" fail.
	 */
	private static boolean isValidWeight(String weight) {
	   try {
	      double w = Double.parseDouble(weight);
	      if (w > 250 || w < 10) {
	         return false;
	      }
	   } catch (Exception ex) {
	   }
	   return true;
	}
	
	/**
	 * Rejects heights outside 10 to 300 inclusive, so "300" passes and "301" fails.
	 */
	private static boolean isValidHeight(String height) {
	   try {
         double h = Double.parseDouble(height);
         if (h > 300 || h < 10) {
            return false;
         }
      } catch (Exception ex) {
      }
      return true;
	}
	
	/**
	 * Rejects a due date earlier than now or more than 280 days ahead.
	 */
	private static boolean isValidDueDate(String dueTime) {
	   try {
	      Date d = DateUtils2.parseDate(dueTime);
	      long diff = d.getTime() - System.currentTimeMillis();
	      // The long suffix keeps 280*24*3600*1000 = 24,192,000,000 ms in long arithmetic; in int
	      // it would overflow past 2,147,483,647.
	      if (diff < 0 || diff > 280l * 24 * 3600 * 1000) {
	         return false;
	      }
      } catch (Exception ex) {
      }
      return true;
	}
	
	/**
	 * CommunicationConnection fills service once the binding connects; release unbinds and clears
	 * this field.
	 */
	private ServiceConnection serviceConnection = new CommunicationConnection(this);
	
   @AfterViews
   protected final void initViews() {
      header.setHeaderTitle("完善孕期信息");
      header.setupLeftButton();
      header.setupRightButton();
      nicknameRow.setOnClickListener(this);
      birthdayRow.setOnClickListener(this);
      heightRow.setOnClickListener(this);
      weightRow.setOnClickListener(this);
      submitButton.setOnClickListener(this);
      // Phone and password come from userPrefs and are used later by saveProfile and login.
      phone = userPrefs.getString("USERPHONE", null);
      password = userPrefs.getString("USERPWD", null);
      Bundle bundle = getIntent().getExtras();
      if (bundle != null && bundle.containsKey("logined")) {
         loggedIn = bundle.getBoolean("logined", false);
      }
      prefsEditor = userPrefs.edit();
      closeReceiver = new CloseRegisterReceiver(this);
      // BIND_AUTO_CREATE creates the service if needed. The connection callback fills service
      // asynchronously, so service can still be null right after this call.
      bindService(new Intent(this, CommunicationService.class), serviceConnection, Context.BIND_AUTO_CREATE);
      try {
   		// Listens for the same action that onLoginFailed broadcasts.
   		IntentFilter intentFilter = new IntentFilter();
   		intentFilter.addAction("com.mb.action.register.close");
   		registerReceiver(closeReceiver, intentFilter);
   	} catch (Exception e) {
   		e.printStackTrace();
   	}
      // This registration lets onEventMainThread receive LoginEvent posts; release removes it.
      EventBus.getDefault().register(this);
   }
   
   @UiThread
   protected void onLoginFailed(String msg) {
   	submitButton.setEnabled(true);
      showToast(msg);
      openActivity(LoginAndRegActivity_.class);
      sendBroadcast(new Intent("com.mb.action.register.close"));
   }
   
   @UiThread
   protected void showMessage(String msg) {
      showToast(msg);
   }
   
   /**
    * Runs off the main thread and sends the four form values for phone through
    * sessionHelper.updateUserInfo. A JSON reply whose num is 1 counts as success; any other num,
    * or a reply that fails JSON parsing, falls through to the failure message.
    */
   @Background
   protected void saveProfile() {
      disableSubmit();
      List<NameValuePair> params = new ArrayList<>();
      params.add(new BasicNameValuePair("username", nickname));
      params.add(new BasicNameValuePair("height", height));
      params.add(new BasicNameValuePair("weight", weight));
      params.add(new BasicNameValuePair("childbirthday", childbirthday));
      String response = sessionHelper.updateUserInfo(phone, params);
      String msg = "修改用户信息失败";
      try {
         JSONObject jo = new JSONObject(response);
         int num = jo.getInt("num");
         if (1 == num) {
            msg = "修改用户信息成功";
            showMessage(msg);
            // A logged-in user only needs the cached UserInfo brought in line with the saved
            // values. Otherwise the stored phone and password are used to log in.
            if (loggedIn) {
            	BaseApplication.getUserInfo().setUsername(nickname);
            	BaseApplication.getUserInfo().setHeight(height);
            	BaseApplication.getUserInfo().setWeight(weight);
            	BaseApplication.getUserInfo().setChildbirthday(childbirthday);
            	
               openMainActivity();
            } else {
               login();
            }
            // Returning here skips the failure path below, so submit is not re-enabled by this
            // method on success.
            return;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      showMessage(msg);
      // The save failed, so submit is enabled again for a retry.
      submitButton.post(new Runnable() {
         @Override
         public void run() {
            submitButton.setEnabled(true);
         }
      });
   }
   
   /**
    * Called first by saveProfile and login to stop further submit taps while a request runs.
    */
   @UiThread
   protected void disableSubmit() {
      submitButton.setEnabled(false);
   }
   
   @Override
	public void finish() {
	   Logger.logToLogcat("Reg third finish");
	   release();
		super.finish();
	}	

	@Override
	protected void onDestroy() {
		release();
		super.onDestroy();
	}

   /**
    * Releases the EventBus registration, the receiver and the service binding. Each is cleared
    * once released, so the onDestroy that follows finish() releases nothing twice.
    */
	private void release() {
	   if (EventBus.getDefault().isRegistered(this)) {
	      EventBus.getDefault().unregister(this);
	   }
	   if (closeReceiver != null) {
         unregisterReceiver(closeReceiver);
         closeReceiver = null;
         Logger.logToLogcat("third unregisterReceiver");
      }
	   Util.unbindServiceSafely(this, serviceConnection);
	   serviceConnection = null;
	}
   
   /**
    * Final step of a successful login, reached directly from login or from a successful
    * LoginEvent.
    */
   @UiThread
   protected void onSuccess() {
      submitButton.setEnabled(true);
      openMainActivity();
   }
   
   @UiThread
   protected void openMainActivity() {
      openActivity(MainActivity.class);
   }
      
   /**
    * Runs off the main thread. It logs in with the stored phone and password and maps an empty
    * reply, a reply containing the network-error marker or an unparsable user to onLoginFailed
    * with different messages. On success it caches the user in the application and in preferences,
    * then finishes either at once or through the service login.
    */
   @Background
   protected void login() {
      disableSubmit();
      Logger.logVerbose(logTag, "登录操作++++++++++++++++++", 3);
      String response = sessionHelper.login(phone, password);
      if (TextUtils.isEmpty(response)) {
         onLoginFailed(getString(R.string.server_data_error));
         return;
      } else if (response.contains("网络错误")) {
         onLoginFailed(getString(R.string.server_login_error));
         return;
      }
      UserTypes ut = new UserTypes();
      // A null user ends the attempt with the unregistered-phone message and a return to the login
      // screen.
      UserInfo user = ut.parseObject(response, true);
      if (user == null) {
         onLoginFailed("该手机号未注册");
         return;
      }
      // The parsed user gets the locally stored password before it is cached in the application.
      user.setPassword(password);
      
      ((BaseApplication) getApplication()).setUserInfo(user);
      // Profile fields are committed first and the communication account fields follow in a second
      // commit, both through the editor made in initViews.
      prefsEditor.putString("U_ID", user.getId());
      prefsEditor.putString("USER_ID", user.getUserid());
      prefsEditor.putString("USER_TEL", user.getUsermobile());
      prefsEditor.putString("USER_MONEY", user.getVirtualMoney());
      prefsEditor.putString("USER_HEIGHT", user.getHeight());
      prefsEditor.putString("USER_CARDNUM", user.getCardNum());
      prefsEditor.putString("WEIGHT", user.getWeight());
      prefsEditor.putString("YUCHANQI", user.getChildbirthday());
      prefsEditor.commit();
      
      Util.logObject(user);
      
      prefsEditor.putString("sub_account", user.getSubAccountid());
		prefsEditor.putString("sub_token", user.getSubToken());
		prefsEditor.putString("voip_account", user.getVoipAccount());
		prefsEditor.putString("voip_pwd", user.getVoipPwd());
		prefsEditor.commit();
		// Already connected means onSuccess at once. Otherwise a bound service starts its login
		// behind the loading dialog, and its outcome is handled by onEventMainThread; a null
		// service fails the login.
		if (!CommunicationService.isConnected()) {
			   if (service != null) {
			      showLoadingDialog();
			      service.login();
			   } else {
			      Logger.writeToLogFile("登陆时检测到服务为空");
			      onLoginFailed(getString(R.string.server_login_error));
			   }
		} else {
		   onSuccess();
		}
   }
   
   /**
    * Not cancelable, so it stays up until onEventMainThread dismisses it.
    */
   @UiThread
   protected void showLoadingDialog() {
      loadingDialog = Util.showProgressDialog(this, "登录中,请稍候...");
      loadingDialog.setCancelable(false);
   }
   
   /**
    * Called by the dialog listeners after a field changes; it updates the header and does not
    * touch submitButton.
    */
   protected final void refreshSubmitState() {
   	header.updateProcessing(false, ReplaceMode.NOREPLACE);
   }
   
   /**
    * Each row opens its own input dialog with a fresh listener, and the submit case runs the form
    * checks.
    */
   @Override
	public void onClick(View view) {
		AlertDialog.Builder builder;
		LayoutInflater layoutInflater;
		View layout;
		Calendar cal;
		DatePickerDialog dateDlg;
		switch (view.getId()) {
		case R.id.nickname_row:
			builder = new AlertDialog.Builder(RegThirdActivity.this);
			layoutInflater = getLayoutInflater();
			layout = layoutInflater.inflate(R.layout.input_single, null);
			nicknameInput = (EditText) layout.findViewById(R.id.edit);
			// Prefills the current nickname and puts the cursor at its end, so editing continues
			// from there.
			if (!TextUtils.isEmpty(nickname)) {
				nicknameInput.setText(nickname);
				Editable edtext = nicknameInput.getText();
				nicknameInput.setSelection(edtext.length());
			}
			builder.setTitle("修改昵称").setView(layout)
					.setCancelable(false)
					.setPositiveButton("确定", 
					      new NicknameConfirmListener(RegThirdActivity.this))
					.setNegativeButton("取消", 
					      new NicknameCancelListener(RegThirdActivity.this)).show();
			break;
			
		case R.id.due_time_row:
			DatePickerDialog.OnDateSetListener onDateSet = 
			      new BirthdayPickerListener(RegThirdActivity.this);
			// Opens on the stored due date; if childbirthday is null or does not parse, the
			// exception path falls back to today.
			cal = Calendar.getInstance(Locale.getDefault());
			try {
			   cal.setTime(DateUtils2.parseDate(childbirthday));
			} catch (Exception ex) {
			   ex.printStackTrace();
			   cal.setTime(new Date());
			}
			dateDlg = new DatePickerDialog(RegThirdActivity.this, onDateSet,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));
			dateDlg.setTitle("设置预产期");
			dateDlg.show();
			break;
			
		case R.id.height_row:
			builder = new AlertDialog.Builder(RegThirdActivity.this);
			layoutInflater = getLayoutInflater();
			// Height reuses the weight input layout, so its field is found by R.id.weight and only
			// the hint differs.
			layout = layoutInflater.inflate(R.layout.input_weight, null);
			heightInput = (EditText) layout.findViewById(R.id.weight);
			heightInput.setHint("请输入您的身高");
			builder.setTitle("输入身高(cm)");
			builder.setView(layout);
			builder.setPositiveButton(R.string.dialog_ok, 
			      new HeightConfirmListener(RegThirdActivity.this));
			builder.setNegativeButton(R.string.dialog_cancel, 
			      new HeightCancelListener(RegThirdActivity.this));
			builder.show();
			break;
			
		case R.id.weight_row:
			builder = new AlertDialog.Builder(RegThirdActivity.this);
			layoutInflater = getLayoutInflater();
			layout = layoutInflater.inflate(R.layout.input_weight, null);
			weightInput = (EditText) layout.findViewById(R.id.weight);
			builder.setTitle("输入孕前体重(kg)");
			builder.setView(layout);

			builder.setPositiveButton(R.string.dialog_ok, 
			      new WeightConfirmListener(RegThirdActivity.this));
			builder.setNegativeButton(R.string.dialog_cancel, 
			      new WeightCancelListener(RegThirdActivity.this));
			builder.show();
			break;
			
		// Checks run in this order and stop at the first failure with one toast: nickname, then
		// due date present and in range, then height, then weight, each present and in range.
		// saveProfile runs only if every check passes.
		case R.id.submit:
			boolean valid;
			if (Util.isBlankOrNullString(nickname)) {
				showToast("请正确输入姓名");
				valid = false;
			} else if (Util.isBlankOrNullString(childbirthday)) {
				showToast("请正确输入预产期");
				valid = false;
			} else if (!isValidDueDate(childbirthday)) {
			   showToast("无效的预产期");
            valid = false;
			} else if (Util.isBlankOrNullString(height)) {
				showToast("请正确输入身高");
				valid = false;
			} else if (!isValidHeight(height)) {
	         showToast("无效的身高值");
          valid = false;
			} else if (Util.isBlankOrNullString(weight)) {
				showToast("请正确输入体重");
				valid = false;
			} else if (!isValidWeight(weight)) {
	         showToast("无效的体重值");
          valid = false;
			} else {
				valid = true;
			}
			if (valid) {
			   saveProfile();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * EventBus calls a method with this name on the main thread for each LoginEvent posted while
	 * this activity is registered. The null check covers an event arriving when showLoadingDialog
	 * was never shown.
	 */
	public void onEventMainThread(LoginEvent loginEvent) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (loginEvent.isSuccess()) {
		   onSuccess();
		} else {
		   onLoginFailed(loginEvent.getMessage());
		}
	}
   
}
