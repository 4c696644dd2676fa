/*
 * Shows a customer-service screen whose button starts a phone call to a fixed number and whose
 * header back control closes it.
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.acty_customer_service)
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

	@ViewById
	protected Button callButton;
	
	@AfterViews
	protected final void setupViews(){
		header.setHeaderTitle(R.string.callService);
		header.setBackOnClickLinstener(this);
		hideOverlay();
		
		// One click handler serves both the call button and the header back control registered
		// above.
		callButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.callButton:
			// ACTION_CALL places the call directly instead of opening the dialer, which requires
			// the call-phone permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + "400-000-0000");
			intent.setData(data);
			startActivity(intent);
			break;
		case R.id.bm__top_left_text:
			finish();
			break;
		}
	}
}
