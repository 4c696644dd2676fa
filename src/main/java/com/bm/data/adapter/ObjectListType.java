/*
 * Captures List<Object> as a Gson type, so ObjectTypes can return it as its list type.
 */
package com.bm.data.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ObjectListType extends TypeToken<List<Object>> {
	final ObjectTypes owner;

	ObjectListType(ObjectTypes owner) {
		this.owner = owner;
	}
}
