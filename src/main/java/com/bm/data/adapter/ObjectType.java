/*
 * Captures plain Object as a Gson type, so ObjectTypes can return it as its object type.
 */
package com.bm.data.adapter;

import com.google.gson.reflect.TypeToken;

final class ObjectType extends TypeToken<Object> {
	final ObjectTypes owner;

	ObjectType(ObjectTypes owner) {
		this.owner = owner;
	}
}
