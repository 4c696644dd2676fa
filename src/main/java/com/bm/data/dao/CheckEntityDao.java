/*
 * Maps rows of Table_CheckEntity to CheckEntity objects and gives BaseDao the table name, the
 * "_id" key column and the entity's id, leaving every write and query to BaseDao.
 */
package com.bm.data.dao;

import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.CheckEntity;

public final class CheckEntityDao extends BaseDao {

	public CheckEntityDao(Context context) {
		super(context);
	}

	/**
	 * Columns are the field names with a leading underscore; _inputType and _level are read with
	 * getInt, the rest as strings.
	 */
	@Override
	protected final Object fromCursor(Cursor c) {
		CheckEntity e = new CheckEntity();
		e.setId(c.getString(c.getColumnIndex("_id")));
		e.setChildren(c.getString(c.getColumnIndex("_children")));
		e.setChooser(c.getString(c.getColumnIndex("_chooser")));
		e.setInputType(c.getInt(c.getColumnIndex("_inputType")));
		e.setLevel(c.getInt(c.getColumnIndex("_level")));
		e.setTitle(c.getString(c.getColumnIndex("_title")));
		e.setUnit(c.getString(c.getColumnIndex("_unit")));
		return e;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + CheckEntity.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((CheckEntity) t).getId();
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

}
