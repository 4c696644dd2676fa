/*
 * Shows the details of one order passed in the intent extras under "data": number, product name,
 * amount, funding source, creation time and balance. bindOrder runs after the views are bound,
 * reads the serialized OrderEntity and fills each TextView. If no order is passed, the fields are
 * left untouched. Tapping the header's back text finishes the activity.
 */
package com.bm.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.OrderEntity;
import com.bm.ui.BaseActivity;
import com.bm.util.DateUtils2;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@ViewById(R.id.tv_pay_result_number)
	protected TextView orderNumberText;
	@ViewById(R.id.tv_pay_result_money_text)
	protected TextView productNameText;
	@ViewById(R.id.tv_pay_result_money)
	protected TextView amountText;
	@ViewById(R.id.tv_pay_result_type)
	protected TextView fundingSourcesText;
	@ViewById(R.id.tv_pay_result_time)
	protected TextView createDateText;
	@ViewById(R.id.tv_pay_result_banlance)
	protected TextView balanceText;

	private OrderEntity order;

	@AfterViews
	protected final void bindOrder() {
		header.setHeaderTitle("");
		header.setBackOnClickLinstener(this);
		hideOverlay();

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("data")) {
			order = (OrderEntity) extras.getSerializable("data");
		}

		if (order != null) {
			String orderNumber = order.getOrderNumber();
			orderNumberText.setText(orderNumber);

			String productName = order.getProductName();
			productNameText.setText(productName);

			String currency = order.getCurrency();
			// Type "0" shows the amount in green and any other value, including null, in red;
			// calling equals on the literal keeps a null type from throwing.
			if ("0".equals(order.getType())) {
				amountText.setTextColor(Color.GREEN);
			} else {
				amountText.setTextColor(Color.RED);
			}
			amountText.setText(String.format(getString(R.string.money_text),
					currency));

			String fundingSources = order.getFundingSources();
			fundingSourcesText.setText(fundingSources);

			String createDate = order.getCreateDate();
			// createDate is read as seconds since the epoch and multiplied by 1000 for Date, so
			// "1400000000" becomes 1400000000000 ms. A null or non-numeric value fails to parse
			// and the raw string is shown unchanged.
			try {
				createDate = DateUtils2
						.formatDateTime(new Date(Long.parseLong(createDate) * 1000));
			} catch (Exception e) {
			}
			createDateText.setText(createDate);

			String balance = order.getBalance();
			balanceText.setText(String
					.format(getString(R.string.money_text), balance));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		}
	}

}
