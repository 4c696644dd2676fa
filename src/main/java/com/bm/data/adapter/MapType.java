/*
 * Captures Map<String,Object> as a Gson type, so MapTypes can parse one untyped object.
 */
package com.bm.data.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapType extends TypeToken<Map<String,Object>> {
	final MapTypes owner;

	MapType(MapTypes owner) {
		this.owner = owner;
	}
}
