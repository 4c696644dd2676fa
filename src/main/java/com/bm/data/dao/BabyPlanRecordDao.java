/*
 * Maps rows of Table_BabyPlanRecord to BabyPlanRecord objects and gives BaseDao the table name,
 * the "_id" key column and the entity's id; BaseDao does all writing and querying.
 */
package com.bm.data.dao;

import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.BabyPlanRecord;

public final class BabyPlanRecordDao extends BaseDao {

	public BabyPlanRecordDao(Context context) {
		super(context);
	}

	@Override
	protected final Object fromCursor(Cursor x) {
		BabyPlanRecord y = new BabyPlanRecord();
		y.setId(x.getString(x.getColumnIndex("_id")));
		// BaseDao stores every value as its string form, so a true flag is kept as "true";
		// parseBoolean gives false for any other text, including null.
		y.setChecked(Boolean.parseBoolean(x.getString(x
				.getColumnIndex("_checked"))));
		y.setDesc(x.getString(x.getColumnIndex("_desc")));
		y.setName(x.getString(x.getColumnIndex("_name")));
		y.setSelected(Boolean.parseBoolean(x.getString(x
				.getColumnIndex("_selected"))));
		y.setType(x.getInt(x.getColumnIndex("_type")));
		y.setPhone(x.getString(x.getColumnIndex("_phone")));
		y.setEid(x.getString(x.getColumnIndex("_eid")));
		return y;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + BabyPlanRecord.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((BabyPlanRecord) t).getId();
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

}
