/*
 * Captures List<Map<String,Object>> as a Gson type, so MapTypes can parse JSON arrays of untyped
 * objects.
 */
package com.bm.data.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

final class MapListType extends TypeToken<List<Map<String,Object>>> {
	final MapTypes owner;

	MapListType(MapTypes owner) {
		this.owner = owner;
	}
}
