/*
 * Captures UserInfo as a Gson type through its TypeToken superclass, for UserTypes.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class UserType extends TypeToken<UserInfo> {
	final UserTypes owner;

	UserType(UserTypes owner) {
		this.owner = owner;
	}
}
