/*
 * Binds OrderEntity rows to product name, signed and coloured amount, formatted date and balance
 * text, building the view holder on the first bind.
 */
package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.data.entity.OrderEntity;
import com.bm.util.DateUtils2;

import java.util.Date;

public final class OrderAdapter2 extends BaseListAdapter<OrderEntity>
{

	public OrderAdapter2(Context context){
		super(context);
	}


	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_order2;
	}

	@Override
	protected final void bindView(int position, View view) {
		OrderViewHolder2 holder = (OrderViewHolder2) view.getTag();
		if (holder == null) {
			holder = new OrderViewHolder2(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_product_name);
			holder.balanceView = (TextView) view.findViewById(R.id.txt_balance);
			holder.dateView = (TextView) view.findViewById(R.id.txt_date);
			holder.amountView = (TextView) view.findViewById(R.id.txt_amount);
		}
		view.setTag(holder);

		OrderEntity order = getItem(position);
		holder.nameView.setText(order.getProductName());
		// Type "0" shows as a credit with + in opaque green; any other type, including null, shows
		// as a debit with - in opaque red.
		if ("0".equals(order.getType())) {
			holder.amountView.setText("+" + order.getCurrency());
			holder.amountView.setTextColor(0xFF00FF00);
		} else {
			holder.amountView.setText("-" + order.getCurrency());
			holder.amountView.setTextColor(0xFFFF0000);
		}

		String date = order.getCreateDate();
		try {
			// The create date is read as Unix seconds and multiplied by 1000 for Date, e.g. 1
			// becomes 1000 ms; text that is not a number is shown unchanged.
			long sec = Long.parseLong(date);
			date = DateUtils2.formatDate(new Date(sec * 1000));
		} catch (Exception e) {

		}
		holder.dateView.setText(date);

		// A missing or unparseable balance shows as 0.0, and the double uses Java's default text
		// form, e.g. 12.5.
		double balance = 0;
		try {
			balance = Double.parseDouble(order.getBalance());
		} catch (Exception e) {

		}
		holder.balanceView.setText(String.format(context.getString(R.string.order_balance),
			balance + ""));
	}
}
