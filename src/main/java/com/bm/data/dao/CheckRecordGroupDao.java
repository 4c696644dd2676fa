/*
 * Maps rows of Table_CheckRecordGroup to CheckRecordGroup objects and gives BaseDao the table
 * name, the "_Id" key column and the entity's id; BaseDao does all writes and queries.
 */
package com.bm.data.dao;

import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.CheckRecordGroup;

/**
 * 检测记录Dao
 * 
 */
public final class CheckRecordGroupDao extends BaseDao {

	public CheckRecordGroupDao(Context context) {
		super(context);
	}

	@Override
	protected final Object fromCursor(Cursor x) {
		CheckRecordGroup y = new CheckRecordGroup();
		y.setId(x.getString(x.getColumnIndex("_Id")));
		y.setDatetitle(x.getString(x.getColumnIndex("_datetitle")));
		y.setUserid(x.getString(x.getColumnIndex("_userid")));
		y.setFlag(x.getString(x.getColumnIndex("_flag")));
		y.setCreatedate(x.getDouble(x.getColumnIndex("_createdate")));
		// _sended and _deleted hold the string form BaseDao writes; parseBoolean ignores case, so
		// only "true" in any case reads back as true.
		y.setSended(Boolean
				.parseBoolean(x.getString(x.getColumnIndex("_sended"))));
		y.setDeleted(Boolean.parseBoolean(x.getString(x
				.getColumnIndex("_deleted"))));
		return y;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + CheckRecordGroup.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((CheckRecordGroup) t).getId();
	}

	/**
	 * BaseDao compares this key case-insensitively, so the field id is still treated as the key.
	 */
	@Override
	protected final String getIdColumn() {
		return "_Id";
	}
}
