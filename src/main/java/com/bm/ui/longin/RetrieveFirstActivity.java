/*
 * First screen of the verification flow: a tap on the right header button reads and checks the
 * phone number, then starts SendVerifyCodeTask, whose success leads through requestCode to
 * SaveVerifyCodeTask.
 */
package com.bm.ui.longin;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.bm.R;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.regist_atcitivity_first)
public class RetrieveFirstActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.phone_input_f)
	protected EditTextPlus phoneInput;
	/**
	 * Set from the trimmed input on each right-button click, then read by both tasks.
	 */
	String phone;
	/**
	 * Filled by SaveVerifyCodeTask in the background before it opens the next screen.
	 */
	String code;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.regist_atcitivity_first_title);
		header.setRightButtonText(R.string.next_step);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	public final void requestCode() {
		// Skipped while the header shows a task in progress, so a second send does not start.
		if (header.isProcessing()) {
			return;
		}
		TaskRunner.execute(new SaveVerifyCodeTask(this), new String[0]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			this.finish();
			break;
		case R.id.bm__top_right_btn:
			phone = phoneInput.getText().toString().trim();
			boolean accepted = true;
			if (TextUtils.isEmpty(phone)) {
				accepted = false;
				Util.showToastByRes(this, R.string.input_phone);
			} else if (phone.length() != 11) {
				// Only the length is checked, so any 11 characters pass, and a 10- or 12-character
				// entry shows the illegal-number toast.
				accepted = false;
				Util.showToastByRes(this, R.string.input_phone_illegal);
			}
			// A click while the header is processing is dropped without a message.
			if (accepted && !header.isProcessing()) {
				TaskRunner.execute(new SendVerifyCodeTask(this), new String[0]);
			}
			break;
		default:
			break;
		}
	}

}
