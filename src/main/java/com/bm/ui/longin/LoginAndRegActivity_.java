/*
 * Subclass of LoginAndRegActivity that wires AndroidAnnotations: it binds the view fields when
 * content is set and reroutes the UI and background hooks. showError, showRegisterDialog,
 * showLoadingDialog and onLoginSuccess post runnables to a main-looper handler, and doLogin hands
 * a task to BackgroundExecutor. The static access$ methods reach the parent implementations
 * through private super* wrappers, so helper classes in the package can run the inherited
 * behaviour without passing through these overrides again.
 */
package com.bm.ui.longin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.bm.R;
import com.chat.ui.components.EditTextPlus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginAndRegActivity_ extends LoginAndRegActivity implements
      HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = 
         new OnViewChangedNotifier();
   /**
    * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls the
    * overrides.
    */
   private Handler handler_ = new Handler(Looper.getMainLooper());

   /**
    * Package-level entry points for the helper runnables and tasks. Calling the public overrides
    * instead would post or schedule again rather than run the parent code.
    */
   static void access$1600(LoginAndRegActivity_ activity) {
      activity.superOnLoginSuccess();
   }

   static void access$1700(LoginAndRegActivity_ activity, String message) {
      activity.superShowError(message);
   }

   static void access$1800(LoginAndRegActivity_ activity) {
      activity.superShowRegisterDialog();
   }

   static void access$1900(LoginAndRegActivity_ activity) {
      activity.superShowLoadingDialog();
   }

   static void access$2000(LoginAndRegActivity_ activity) {
      activity.superDoLogin();
   }

   @Override
   public final void showError(final String message) {
      handler_.post(new ActivityMessageRunnable(this, message));
   }

   @Override
   public final void doLogin() {
      BackgroundExecutor.execute(new ActivityBackgroundTask(this, "", ""));
   }

   @Override
   public final void showRegisterDialog() {
      handler_.post(new ActivityRefreshRunnable(this));
   }

   @Override
   public final void showLoadingDialog() {
      handler_.post(new ActivityResetRunnable(this));
   }

   @Override
   public final void onLoginSuccess() {
      this.handler_.post(new ActivityUpdateRunnable(this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The activity's own notifier is swapped in around super.onCreate, so that view-changed
      // listeners registered meanwhile, this one included, attach to it. The previous notifier is
      // restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(this.onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // The string is the value of Context.INPUT_METHOD_SERVICE; it is fetched before
      // super.onCreate, so the field is already set while the parent's onCreate runs.
      this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Setting the content fires notifyViewChanged, which calls onViewChanged; the view fields
      // stay null until this point.
      setContentView(2130903128);
   }

   @Override
   public final void onViewChanged(HasViews hasViews) {
      // Binds the parent's view fields by id and only then runs initViews, so initViews sees them
      // set.
      this.phoneInput = ((EditTextPlus) hasViews
            .findViewById(R.id.usertel_edit));
      this.forgetPasswordView = hasViews.findViewById(R.id.forget_password);
      this.registerButton = ((Button) hasViews.findViewById(R.id.register_btn));
      this.passwordInput = ((EditTextPlus) hasViews
            .findViewById(R.id.userpwd_edit));
      this.loginButton = ((Button) hasViews.findViewById(R.id.login_btn));
      initViews();
   }

   @Override
   public final void setContentView(int layoutResID) {
      // Each overload notifies after the content changes, so the fields are rebound to the new
      // views.
      super.setContentView(layoutResID);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public final void setContentView(View view) {
      super.setContentView(view);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public final void setContentView(View view,
         ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   private void superOnLoginSuccess() {
      super.onLoginSuccess();
   }

   private void superShowError(String message) {
      super.showError(message);
   }

   private void superShowRegisterDialog() {
      super.showRegisterDialog();
   }

   private void superShowLoadingDialog() {
      super.showLoadingDialog();
   }

   private void superDoLogin() {
      super.doLogin();
   }
}
