/*
 * Captures ResultMessage<OrderEntity> as a Gson type through the TypeToken superclass, so
 * OrderTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderEntity;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class OrderResultType extends TypeToken<ResultMessage<OrderEntity>> {
	final OrderTypes owner;

	OrderResultType(OrderTypes owner) {
		this.owner = owner;
	}
}
