/*
 * Captures PluginUserInfo as a Gson type through its TypeToken superclass, so PluginUserTypes can
 * read it with getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.PluginUserInfo;
import com.google.gson.reflect.TypeToken;

final class PluginUserType extends TypeToken<PluginUserInfo> {
	final PluginUserTypes owner;

	PluginUserType(PluginUserTypes owner) {
		this.owner = owner;
	}
}
