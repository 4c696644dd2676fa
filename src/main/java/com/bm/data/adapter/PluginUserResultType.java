/*
 * Captures ResultMessage<PluginUserInfo> as a Gson type through the TypeToken superclass, so
 * PluginUserTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.PluginUserInfo;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class PluginUserResultType extends TypeToken<ResultMessage<PluginUserInfo>> {
	final PluginUserTypes owner;

	PluginUserResultType(PluginUserTypes owner) {
		this.owner = owner;
	}
}
