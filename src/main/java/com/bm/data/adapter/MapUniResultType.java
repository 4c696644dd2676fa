/*
 * Captures UniResult<Map<String,Object>> as a Gson type, so MapTypes can supply it to
 * parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapUniResultType extends TypeToken<UniResult<Map<String,Object>>> {
	final MapTypes owner;

	MapUniResultType(MapTypes owner) {
		this.owner = owner;
	}
}
