/*
 * Captures UniResult<OrderStatus> as a Gson type through the TypeToken superclass, so
 * OrderStatusTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderStatus;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class OrderStatusUniResultType extends TypeToken<UniResult<OrderStatus>> {
	final OrderStatusTypes owner;

	OrderStatusUniResultType(OrderStatusTypes owner) {
		this.owner = owner;
	}
}
