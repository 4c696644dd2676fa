/*
 * Binds the base provider to the table named Table_ plus FriendshipMessage's simple class name,
 * keyed by _id, under the friendshipmessage authority.
 */
package com.bm.data.providers;

import com.bm.data.entity.FriendshipMessage;

public class FriendshipMessageProvider extends BaseTableProvider {

	@Override
	protected final String getIdColumn() {
		return "_id";
	}
	@Override
	protected final String getTableName() {
		return "Table_" + FriendshipMessage.class.getSimpleName();
	}
	@Override
	protected final String getAuthority() {
		return "com.bm.provider.friendshipmessage";
	}
}
