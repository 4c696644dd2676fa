/*
 * Binds the base provider to the table named after TalkMessage's simple class name, keyed by _id,
 * under the message authority.
 */
package com.bm.data.providers;

import com.bm.data.entity.TalkMessage;

/**
 * 说明:消息
 */
public class MessageProvider extends BaseTableProvider {

	@Override
	protected final String getIdColumn() {
		return "_id";
	}
	@Override
	protected final String getTableName() {
		return "Table_" + TalkMessage.class.getSimpleName();
	}
	@Override
	protected final String getAuthority() {
		return "com.bm.provider.message";
	}
}
