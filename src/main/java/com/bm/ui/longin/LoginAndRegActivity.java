/*
 * Login screen that checks the typed phone and password, calls sessionHelper.login on a background
 * thread and, on success, saves the user's fields to the "USERSHARE" preferences and opens
 * MainActivity. A successful reply finishes in one of two ways. If CommunicationService already
 * reports a connection, onLoginSuccess runs directly. Otherwise communicationService.login() is
 * called, and the result arrives as a LoginEvent at onEventMainThread. initViews binds the
 * service, onResume registers with EventBus and the close receiver, and release undoes all three
 * when the activity finishes or is destroyed. The saved phone and password fill the inputs on
 * start and again on every resume.
 */
package com.bm.ui.longin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.LoginEvent;
import com.bm.data.entity.UserInfo;
import com.bm.receiver.CloseRegisterReceiver;
import com.app.service.CommunicationService;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.ui.main.MainActivity;
import com.bm.util.DialogConfig;
import com.bm.util.Logger;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * <p>
 * Title: LoginAndRegActivity
 * </p>
 */
@SuppressLint("HandlerLeak")
@EActivity(R.layout.layout_act_regandlogin_new)
public class LoginAndRegActivity extends BaseActivity implements View.OnClickListener {
	@ViewById(R.id.register_btn)
	protected Button registerButton;
	@ViewById(R.id.login_btn)
	protected Button loginButton;
	@ViewById
	protected EditTextPlus phoneInput;
	@ViewById
	protected EditTextPlus passwordInput;
	@ViewById(R.id.forget_password)
	protected View forgetPasswordView;

	private View.OnClickListener clearInputListener = new ClearInputListener(this);
	private DialogInterface.OnClickListener registerDialogListener = new RegisterDialogListener(
			this);

	@SystemService
	protected InputMethodManager inputMethodManager;
	/**
	 * Replaced on each showLoadingDialog call, so dismissProgress closes only the most recent
	 * dialog.
	 */
	private ProgressDialog progressDialog;
	// 用户名和密码
	private String phone, password;
	private SharedPreferences preferences;
	private String savedPhone;
	private Bundle extras;
	private SharedPreferences.Editor editor;
	/**
	 * Taken from the focused view on the first login tap and reused on later taps to hide the
	 * keyboard.
	 */
	private IBinder windowToken;

	/**
	 * Filled in by CommunicationServiceConnection after binding and null until then; doLogin
	 * treats null as a failed login.
	 */
	CommunicationService communicationService;

	private BroadcastReceiver closeReceiver;

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * shows the hint.
	 */
	private long lastBackPressTime = 0;

	@AfterViews
	protected final void initViews() {
		header.setVisibility(View.GONE);

		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setDeleteOnClickListener(clearInputListener);

		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setPassword(true);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);

		// Only created here; onResume registers it and release unregisters it.
		closeReceiver = new CloseRegisterReceiver(this);

		extras = getIntent().getExtras();
		preferences = getSharedPreferences("USERSHARE", Context.MODE_PRIVATE);
		editor = preferences.edit();

		Intent serviceIntent = new Intent(this, CommunicationService.class);
		// Binding completes asynchronously, so a login started right away can still find
		// communicationService null.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		// Runs after extras is read, because it checks the forget_password flag.
		restoreSavedInput();
	}

	private ServiceConnection serviceConnection = new CommunicationServiceConnection(
			this);

	/**
	 * 取程序中保存的用户名和密码，如果有则填充输入框
	 */
	private void restoreSavedInput() {
		savedPhone = preferences.getString("USERPHONE", null);
		String savedPassword = preferences.getString("USERPWD", null);
		boolean fromForget = false;
		// ForgetPasswordActivity.openLoginForReset sets this flag after a password reset.
		if (extras != null && extras.containsKey("forget_password")) {
			fromForget = extras.getBoolean("forget_password");
		}

		// 账号
		if (!TextUtils.isEmpty(savedPhone)) {
			phoneInput.setText(savedPhone);
			phoneInput.setSelection(savedPhone.length());
		} else {
			phoneInput.setText("");
		}

		// Logs only whether a password is stored, shown as asterisks, never its value.
		Logger.logToLogcat("password:" + (TextUtils.isEmpty(savedPassword) ? "" : "******"));

		// 密码，忘记密码不设置密码默认值
		if (!TextUtils.isEmpty(savedPassword) && !fromForget) {
			passwordInput.setText(savedPassword);
			passwordInput.setSelection(savedPassword.length());
		} else {
			passwordInput.setText("");
		}
	}

	@Background
	protected void doLogin() {
		// showLoadingDialog is posted to the UI thread, because doLogin runs in the background.
		this.showLoadingDialog();
		Logger.logVerbose("LoginAndRegActivity", "", 3);
		// A blocking call, run here off the UI thread.
		String loginResult = sessionHelper.login(phone, password);

		// An empty reply, or one containing the network-error text, counts as a failed login.
		if (Util.isBlankOrNullString(loginResult)
				|| loginResult.contains("网络错误")) {
			this.showError(getString(R.string.login_failed));
		} else if (loginResult.startsWith("{\"status\":")) {
			try {
				JSONObject jsonObject = new JSONObject(loginResult);
				int statusCode = jsonObject.getInt("status");
				switch (statusCode) {
				case 0:
					break;
				case -1:
					this.showError(getString(R.string.account_not_exist));
					this.showRegisterDialog();
					return;
				case -2:
					this.showError("密码错误");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.showError(getString(R.string.login_failed));
		} else {
			// Any other reply is parsed as user data, and a null result counts as a failure.
			UserTypes gu = new UserTypes();

			// 解析json对象
			UserInfo loginUser = gu.parseObject(loginResult, true);
			if (loginUser == null) {
				this.showError(getString(R.string.login_failed));
			} else {
				loginUser.setPassword(password);
				((BaseApplication) getApplication()).setUserInfo(loginUser);
				// Saves the profile fields in one commit; the second batch below adds the
				// sub-account, token and VoIP credentials.
				editor.putString("U_ID", loginUser.getId());
				editor.putString("USER_ID", loginUser.getUserid());
				editor.putString("USER_TEL", loginUser.getUsermobile());
				editor.putString("USER_MONEY", loginUser.getVirtualMoney());
				editor.putString("USER_HEIGHT", loginUser.getHeight());
				editor.putString("USER_CARDNUM", loginUser.getCardNum());
				editor.putString("WEIGHT", loginUser.getWeight());
				editor.putString("YUCHANQI", loginUser.getChildbirthday());
				editor.commit();

				Util.logObject(loginUser);

				editor.putString("sub_account", loginUser.getSubAccountid());
				editor.putString("sub_token", loginUser.getSubToken());
				editor.putString("voip_account", loginUser.getVoipAccount());
				editor.putString("voip_pwd", loginUser.getVoipPwd());
				editor.commit();

				// 当未连通服务时
				if (!CommunicationService.isConnected()) {
					// 如果服务的引用不为空，直接登录
					if (communicationService != null) {
						// Returns without closing the loading dialog; onEventMainThread closes it
						// when a LoginEvent arrives.
						communicationService.login();
						return;
					} else {
						Logger.logToLogcat("登陆时检测到服务为空");
						showError(getString(R.string.login_failed));
						return;
					}
				} else {
					onLoginSuccess();
				}
			}
		}
	}

	@UiThread
	protected void showError(String error) {
		// Closes the loading dialog before the toast, so failure paths in doLogin also leave the
		// screen usable.
		dismissProgress();
		showToast(error);
	}

	@UiThread
	protected void showRegisterDialog() {
		System.out.println("showRegister");
		DialogConfig config = new DialogConfig();
		config.activity = this;
		config.cancelable = true;
		config.canceledOnTouchOutside = true;
		config.positiveTextRes = R.string.ok;
		config.negativeTextRes = R.string.cancel;
		// Both buttons share one listener, which acts only on the positive button and dismisses
		// the dialog either way.
		config.positiveListener = registerDialogListener;
		config.negativeListener = registerDialogListener;
		config.titleRes = R.string.prompt;
		config.messageRes = R.string.account_not_exist;
		Util.showConfiguredDialog(config);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_btn:
			// Stops this screen from handling LoginEvents while registration is open; onResume
			// registers it again.
			EventBus.getDefault().unregister(this);
			// 进入注册页面
			openActivity(RegFirstActivity_.class);
			break;
		case R.id.login_btn:

			try {
				// If nothing has focus, this call throws; the empty catch then skips hiding the
				// keyboard and the input checks still run.
				if (windowToken == null) {
					windowToken = this.getCurrentFocus().getWindowToken();
				}

				Util.hideSoftInput(inputMethodManager, windowToken);
			} catch (Exception e) {

			}

			boolean checkResult = true;

			phone = Util.getTrimmedPlusText(phoneInput);
			password = Util.getTrimmedPlusText(passwordInput);

			if (TextUtils.isEmpty(phone)) {
				checkResult = false;
				showToast("账号不能为空");
			} else if (phone.length() != 11 || phone.contains(" ")) {
				checkResult = false;
				showToast("手机号码输入有误");
			} else if (TextUtils.isEmpty(password)) {
				checkResult = false;
				showToast("密码不能为空");
			}

			// The network check runs only after the inputs pass.
			if (checkResult && Util.checkNetwork(this)) {
				doLogin();
			}
			break;
		case R.id.forget_password:
			openActivity(RetrieveFirstAcitivity_.class);
			break;
		default:
			break;
		}
	}

	@UiThread
	protected void onLoginSuccess() {
		dismissProgress();
		Logger.logVerbose("LoginAndRegActivity", "接受到登录成功的消息", 3);

		// Saved only after a confirmed login, so restoreSavedInput fills in the last credentials
		// that worked.
		editor.putString("USERPHONE", phone);
		editor.putString("USERPWD", password);
		editor.commit();

		openActivity(MainActivity.class);
		finish();
	}

	@Override
	public void finish() {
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
		}
		Util.unbindServiceSafely(this, serviceConnection);
		serviceConnection = null;
	}

	@UiThread
	protected void showLoadingDialog() {
		progressDialog = Util.showProgressDialog(this, "登录中,请稍候...");
		// The dialog can't be cancelled, so it stays up while the login call is in flight.
		progressDialog.setCancelable(false);
	}

	/**
	 * Skips a null dialog and ignores any exception thrown by dismiss.
	 */
	private void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(LoginEvent event) {
		// Runs on the main thread while the activity is registered, from onResume until release or
		// a tap on register.
		if (event.isSuccess()) {
			onLoginSuccess();
		} else {
			this.showError(event.getMessage());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentTime = System.currentTimeMillis();

			// 判断两次按下返回键的时间间隔是否大于2.5秒
			if ((currentTime - lastBackPressTime) > (2500)) {
				// 如果大于2.5秒，给出提示后重置计时时间
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// Records the time of this hint press. A second press 1.2 s later is within 2500
				// ms and exits; one 3 s later shows the hint again.
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 如果小于2.5秒，则真正退出应用
				System.exit(0);
			}
			return true;
		} else {
			// 处理其他击键事件
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// onNewIntent runs before onResume, so restoreSavedInput sees a forget_password flag from
		// the new intent.
		extras = intent.getExtras();

		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		restoreSavedInput();

		try {
			IntentFilter closeFilter = new IntentFilter("com.mb.action.register.close");
			// Registered again on every resume; any exception from registration is only printed.
			registerReceiver(closeReceiver, closeFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// greenrobot EventBus throws if the activity is already registered, and the empty
			// catch ignores that.
			EventBus.getDefault().register(this);
		} catch (Exception e) {

		}
		super.onResume();
	}
}
