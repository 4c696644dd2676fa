/*
 * Maps rows of Table_CheckRecordChild to CheckRecordChild objects for BaseDao, with key column
 * "_Id". A row is identified by its id together with its group column _pid, so rowCondition
 * narrows BaseDao's save and id-based delete to both. Two extra methods apply a caller-built
 * QueryCondition to update or delete many rows at once.
 */
package com.bm.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.CheckRecordChild;

/**
 * 检测记录Dao
 * 
 */
public final class CheckRecordChildDao extends BaseDao {

	public CheckRecordChildDao(Context context) {
		super(context);
	}

	@Override
	protected final Object fromCursor(Cursor x) {
		CheckRecordChild y = new CheckRecordChild();
		y.setId(x.getString(x.getColumnIndex("_Id")));
		y.setPid(x.getString(x.getColumnIndex("_pid")));
		y.setSubid(x.getString(x.getColumnIndex("_subid")));
		y.setProjectname(x.getString(x.getColumnIndex("_projectname")));
		y.setProjectvalue(x.getString(x.getColumnIndex("_projectvalue")));
		y.setUnit(x.getString(x.getColumnIndex("_unit")));
		y.setLevel(x.getInt(x.getColumnIndex("_level")));
		y.setType(x.getString(x.getColumnIndex("_type")));
		y.setCreatedate(x.getDouble(x.getColumnIndex("_createdate")));
		y.setFlag(x.getString(x.getColumnIndex("_flag")));
		// Flags stored by BaseDao as "true"/"false" text are turned back into booleans here.
		y.setSended(Boolean.parseBoolean(x.getString(x.getColumnIndex("_sended"))));
		y.setDeleted(Boolean.parseBoolean(x.getString(x.getColumnIndex("_deleted"))));
		return y;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + CheckRecordChild.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((CheckRecordChild) t).getId();
	}

	@Override
	protected final String getIdColumn() {
		return "_Id";
	}

	/**
	 * A child's id is its check item's id, shared by every group, so its row is the one with
	 * this id and this group (_pid).
	 */
	@Override
	protected final QueryCondition rowCondition(Object t) {
		QueryCondition row = new QueryCondition();
		// deleteById is not overridden and matches _Id alone, so it removes that id under every
		// _pid.
		row.where = "_Id=? AND _pid=?";
		row.args = new String[] { getEntityId(t), ((CheckRecordChild) t).getPid() };
		return row;
	}

	/**
	 * 根据条件更新数据
	 */
	public final void updateByCondition(ContentValues values,
			QueryCondition condition) {
		// The condition must be non-null; its where and args are passed as they are, so a
		// QueryCondition from BaseDao.buildConditionFromMap fits.
		database = helper.getWritableDatabase();
		database.update(getTableName(), values, condition.where, condition.args);
		database.close();
	}

	/**
	 * 按照给定条件删除
	 * 
	 * @param condition
	 */
	public final void deleteByCondition(QueryCondition condition) {
		database = helper.getWritableDatabase();
		database.delete(getTableName(), condition.where, condition.args);
		database.close();
	}
}
