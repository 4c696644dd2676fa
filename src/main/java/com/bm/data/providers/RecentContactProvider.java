/*
 * Binds the base provider to the RecentContact table, keyed by _id, and computes the table name
 * once in a static constant at class load.
 */
package com.bm.data.providers;

import com.bm.data.entity.RecentContact;

public class RecentContactProvider extends BaseTableProvider {

	private static final String tableName = "Table_" + RecentContact.class.getSimpleName();
	@Override
	protected final String getIdColumn() {
		return "_id";
	}
	@Override
	protected final String getTableName() {
		return tableName;
	}
	@Override
	protected final String getAuthority() {
		return "com.bm.provider.recentcontact";
	}
}
