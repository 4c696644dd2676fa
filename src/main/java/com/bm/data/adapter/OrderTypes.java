/*
 * Gives ResponseParser the four OrderEntity-specific Gson types it parses into. Each method builds
 * a fresh TypeToken subclass and returns its captured generic type, which fixes the element type
 * for every parse method.
 */
package com.bm.data.adapter;

import com.bm.data.entity.OrderEntity;

import java.lang.reflect.Type;

public final class OrderTypes extends ResponseParser<OrderEntity> {
	@Override
	protected final Type objectType() {
		return new OrderType(this).getType();
	}

	@Override
	public final Type listType() {
		return new OrderListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new OrderResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new OrderUniResultType(this).getType();
	}
}
