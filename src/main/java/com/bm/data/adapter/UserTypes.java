/*
 * Gives ResponseParser the four UserInfo-specific Gson types it parses into. Each method builds a
 * fresh TypeToken subclass and returns its captured generic type, which fixes the element type for
 * every parse method.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UserInfo;

import java.lang.reflect.Type;

public final class UserTypes extends ResponseParser<UserInfo> {
	
	@Override
	protected final Type objectType() {
		return new UserType(this).getType();
	}

	@Override
	public final Type listType() {
		return new UserListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new UserResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new UserUniResultType(this).getType();
	}
}
