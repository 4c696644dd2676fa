/*
 * Captures List<OrderEntity> as a Gson type through the TypeToken superclass, so OrderTypes can
 * return it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class OrderListType extends TypeToken<List<OrderEntity>> {
	final OrderTypes owner;

	OrderListType(OrderTypes owner) {
		this.owner = owner;
	}
}
