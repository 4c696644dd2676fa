/*
 * Captures ResultMessage<OrderStatus> as a Gson type through the TypeToken superclass, so
 * OrderStatusTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderStatus;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class OrderStatusResultType extends TypeToken<ResultMessage<OrderStatus>> {
	final OrderStatusTypes owner;

	OrderStatusResultType(OrderStatusTypes owner) {
		this.owner = owner;
	}
}
