package com.bm.data.providers;

import com.bm.data.entity.Weight;

/**
 * Binds the base provider to the table named after Weight's simple class name, keyed by _id, under
 * the weight authority.
 */
public class WeightProvider extends BaseTableProvider {
	@Override
	protected final String getIdColumn() {
		return "_id";
	}
	@Override
	protected final String getTableName() {
		return "Table_" + Weight.class.getSimpleName();
	}
	@Override
	protected final String getAuthority() {
		return "com.bm.provider.weight";
	}
}
