/*
 * Binds the base provider to the table named after HeartRate's simple class name, keyed by _id,
 * under the heartrate authority.
 */
package com.bm.data.providers;

import com.bm.data.entity.HeartRate;

public class HeartRateProvider extends BaseTableProvider {
	@Override
	protected final String getIdColumn() {
		return "_id";
	}
	@Override
	protected final String getTableName() {
		return "Table_" + HeartRate.class.getSimpleName();
	}
	@Override
	protected final String getAuthority() {
		return "com.bm.provider.heartrate";
	}
}
