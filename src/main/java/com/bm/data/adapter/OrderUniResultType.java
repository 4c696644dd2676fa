/*
 * Captures UniResult<OrderEntity> as a Gson type through the TypeToken superclass, so OrderTypes
 * can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderEntity;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class OrderUniResultType extends TypeToken<UniResult<OrderEntity>> {
	final OrderTypes owner;

	OrderUniResultType(OrderTypes owner) {
		this.owner = owner;
	}
}
