/*
 * Captures List<UserInfo> as a Gson type through the TypeToken superclass, so UserTypes can return
 * it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class UserListType extends TypeToken<List<UserInfo>> {
	final UserTypes owner;

	UserListType(UserTypes owner) {
		this.owner = owner;
	}
}
