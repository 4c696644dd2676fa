/*
 * Captures ResultMessage<UserInfo> as a Gson type through the TypeToken superclass, so UserTypes
 * can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.ResultMessage;
import com.bm.data.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class UserResultType extends TypeToken<ResultMessage<UserInfo>> {
	final UserTypes owner;

	UserResultType(UserTypes owner) {
		this.owner = owner;
	}
}
