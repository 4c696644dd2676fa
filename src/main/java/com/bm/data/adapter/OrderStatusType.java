/*
 * Captures OrderStatus as a Gson type through its TypeToken superclass, so OrderStatusTypes can
 * read it with getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderStatus;
import com.google.gson.reflect.TypeToken;

final class OrderStatusType extends TypeToken<OrderStatus> {
	final OrderStatusTypes owner;

	OrderStatusType(OrderStatusTypes owner) {
		this.owner = owner;
	}
}
