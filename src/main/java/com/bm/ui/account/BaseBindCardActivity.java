/*
 * Bind-card screen: the user types a card number, which is checked locally and then handed to
 * BindCardTask for the server call. The public cardNumber field carries the number to the task.
 * The task also shows and dismisses the public progressDialog. On success the task calls
 * returnSuccess, which finishes with RESULT_OK. A save is refused when the current user already
 * holds a non-blank card number of 14 characters.
 */
package com.bm.ui.account;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.ui.BaseActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bind_card)
public class BaseBindCardActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	@ViewById(R.id.cardNumberEdit)
	protected EditText cardNumberEdit;

	@ViewById(R.id.clearButton)
	protected ImageView clearButton;

	/**
	 * Side effect: copies the stored card number into cardNumber. Fills the edit box only when
	 * that number is non-blank and exactly 14 characters, and returns the result of that same
	 * test.
	 */
	private boolean prefillCardNumber() {
		cardNumber = getCurrentUser().getCardNum();
		boolean isValid;
		if (isValid = (!Util.isBlankOrNullString(cardNumber) && cardNumber.length() == 14)) {
			cardNumberEdit.setText(cardNumber);
		}
		return isValid;
	}

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.title_card_number);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		// Added before prefillCardNumber so that a pre-filled number also reaches onTextChanged
		// and shows the clear button.
		cardNumberEdit.addTextChangedListener(this);
		clearButton.setOnClickListener(this);

		prefillCardNumber();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public ProgressDialog progressDialog;

	public final void returnSuccess() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * The subclass override queues this on a worker thread, so callers return at once. Contacts
	 * are synced only when LocalDataManager reports no first doctor for the user's mobile.
	 */
	@Background
	protected void bindCardInBackground() {
		if (!LocalDataManager.hasFirstDoctor(getCurrentUser().getUsermobile()))
			sessionHelper.syncFirstDoctorContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.bm__top_right_btn:// 保存
			// Calling prefillCardNumber here also resets cardNumber and the edit box to the stored
			// number when one exists.
			if (prefillCardNumber()) {
				Util.showToastByRes(this, R.string.txt_cardExits);
				break;
			}

			// Overwrites the field that BindCardTask reads, so it has to be set before the task
			// starts.
			cardNumber = Util.getTrimmedText(cardNumberEdit);
			boolean ready;
			if (TextUtils.isEmpty(cardNumber)) {
				Util.showToastByRes(this, R.string.tip_writeCardNo);
				ready = false;
			} else if (TextUtils.isDigitsOnly(cardNumber) && cardNumber.length() == 14) {
				ready = true;
			} else {
				Util.showToastByRes(this, R.string.tip_errCardNo);
				ready = false;
			}

			if (ready) {
				TaskRunner.execute(new BindCardTask(this), new Void[0]);
			}
			break;
		case R.id.clearButton:// 清空
			cardNumberEdit.setText("");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// This only sets the result; the super call still handles the key as usual.
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit box rather than s. Clearing it through clearButton also comes back here
		// and hides the button.
		if (cardNumberEdit.getText().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	public String cardNumber;
}
