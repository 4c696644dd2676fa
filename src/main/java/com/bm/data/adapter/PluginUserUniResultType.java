/*
 * Captures UniResult<PluginUserInfo> as a Gson type through the TypeToken superclass, so
 * PluginUserTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.PluginUserInfo;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class PluginUserUniResultType extends TypeToken<UniResult<PluginUserInfo>> {
	final PluginUserTypes owner;

	PluginUserUniResultType(PluginUserTypes owner) {
		this.owner = owner;
	}
}
