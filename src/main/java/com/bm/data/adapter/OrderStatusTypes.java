/*
 * Gives ResponseParser the four OrderStatus-specific Gson types it parses into. Each method builds
 * a fresh TypeToken subclass and returns its captured generic type, which fixes the element type
 * for every parse method.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderStatus;

import java.lang.reflect.Type;

public final class OrderStatusTypes extends ResponseParser<OrderStatus> {
	@Override
	protected final Type objectType() {
		return new OrderStatusType(this).getType();
	}

	@Override
	public final Type listType() {
		return new OrderStatusListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new OrderStatusResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new OrderStatusUniResultType(this).getType();
	}
}
