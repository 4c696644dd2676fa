/*
 * Lets ResponseParser parse responses without a dedicated entity class: every payload element
 * becomes a String-keyed map. Each method returns the generic type captured by a fresh TypeToken
 * subclass.
 */
package com.bm.data.adapter;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapTypes extends ResponseParser<Map<String, Object>> {
	@Override
	protected final Type objectType() {
		return new MapType(this).getType();
	}

	@Override
	public final Type listType() {
		return new MapListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new MapResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new MapUniResultType(this).getType();
	}

}
