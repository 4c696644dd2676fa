/*
 * Captures OrderEntity as a Gson type through its TypeToken superclass, for OrderTypes.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderEntity;
import com.google.gson.reflect.TypeToken;

final class OrderType extends TypeToken<OrderEntity> {
	final OrderTypes owner;

	OrderType(OrderTypes owner) {
		this.owner = owner;
	}
}
