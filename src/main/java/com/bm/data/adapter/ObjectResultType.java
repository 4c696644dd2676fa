/*
 * Captures ResultMessage<Object> as a Gson type, so ObjectTypes can supply it to
 * parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class ObjectResultType extends TypeToken<ResultMessage<Object>> {
	final ObjectTypes owner;

	ObjectResultType(ObjectTypes owner) {
		this.owner = owner;
	}
}
