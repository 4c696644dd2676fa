/*
 * Lets ResponseParser parse responses with Object as the element type, so Gson picks the runtime
 * shape. Each method returns the generic type captured by a fresh TypeToken subclass.
 */
package com.bm.data.adapter;

import java.lang.reflect.Type;

public final class ObjectTypes extends ResponseParser<Object> {
	@Override
	protected final Type objectType() {
		return new ObjectType(this).getType();
	}

	@Override
	public final Type listType() {
		return new ObjectListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new ObjectResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new ObjectUniResultType(this).getType();
	}
}
