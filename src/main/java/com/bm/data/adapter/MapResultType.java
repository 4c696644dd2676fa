/*
 * Captures ResultMessage<Map<String,Object>> as a Gson type, so MapTypes can supply it to
 * parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapResultType extends TypeToken<ResultMessage<Map<String,Object>>> {
	final MapTypes owner;

	MapResultType(MapTypes owner) {
		this.owner = owner;
	}
}
