/*
 * Caches an order row's name, balance, date and amount views for OrderAdapter2's bind.
 */
package com.bm.adapter;

import android.widget.TextView;

final class OrderViewHolder2 {
	final OrderAdapter2 adapter;
	public TextView nameView;
	public TextView balanceView;
	public TextView dateView;
	public TextView amountView;
	
	OrderViewHolder2(OrderAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
}
