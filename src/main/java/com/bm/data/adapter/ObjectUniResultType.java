/*
 * Captures UniResult<Object> as a Gson type, so ObjectTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class ObjectUniResultType extends TypeToken<UniResult<Object>> {
	final ObjectTypes owner;

	ObjectUniResultType(ObjectTypes owner) {
		this.owner = owner;
	}
}
