/*
 * Captures UniResult<UserInfo> as a Gson type through the TypeToken superclass, so UserTypes can
 * supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UniResult;
import com.bm.data.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class UserUniResultType extends TypeToken<UniResult<UserInfo>> {
	final UserTypes owner;

	UserUniResultType(UserTypes owner) {
		this.owner = owner;
	}
}
