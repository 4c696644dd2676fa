/*
 * Captures List<PluginUserInfo> as a Gson type through the TypeToken superclass, so
 * PluginUserTypes can return it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.PluginUserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class PluginUserListType extends TypeToken<List<PluginUserInfo>> {
	final PluginUserTypes owner;

	PluginUserListType(PluginUserTypes owner) {
		this.owner = owner;
	}
}
