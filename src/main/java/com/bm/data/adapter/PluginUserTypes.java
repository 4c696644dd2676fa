/*
 * Gives ResponseParser the four PluginUserInfo-specific Gson types it parses into. Each method
 * builds a fresh TypeToken subclass and returns its captured generic type, which fixes the element
 * type for single-object, list, ResultMessage and UniResult parsing.
 */
package com.bm.data.adapter;

import com.bm.data.entity.PluginUserInfo;

import java.lang.reflect.Type;

public final class PluginUserTypes extends ResponseParser<PluginUserInfo> {
	
	@Override
	protected final Type objectType() {
		return new PluginUserType(this).getType();
	}

	@Override
	public final Type listType() {
		return new PluginUserListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new PluginUserResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new PluginUserUniResultType(this).getType();
	}
}
