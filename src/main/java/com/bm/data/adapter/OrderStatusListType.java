/*
 * Captures List<OrderStatus> as a Gson type through the TypeToken superclass, so OrderStatusTypes
 * can return it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderStatus;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class OrderStatusListType extends TypeToken<List<OrderStatus>> {
	final OrderStatusTypes owner;

	OrderStatusListType(OrderStatusTypes owner) {
		this.owner = owner;
	}
}
