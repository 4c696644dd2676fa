/*
 * Maps rows of Table_BabyPlanNotification to BabyPlanNotification objects and gives BaseDao the
 * table name, the "_id" key column and the entity's id, so all inserts, updates, queries and
 * deletes run through BaseDao's reflective code.
 */
package com.bm.data.dao;

import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.BabyPlanNotification;

/**
 * 宝宝健康计划提醒记录
 * 
 */
public final class BabyPlanNotificationDao extends BaseDao {
	public BabyPlanNotificationDao(Context context) {
		super(context);
	}

	/**
	 * Each column is its field's name with a leading underscore, the form BaseDao writes;
	 * _circleType, _flag and _stage are read as integers, the rest as strings.
	 */
	@Override
	protected final Object fromCursor(Cursor x) {
		BabyPlanNotification y = new BabyPlanNotification();
		y.setId(x.getString(x.getColumnIndex("_id")));
		y.setName(x.getString(x.getColumnIndex("_name")));
		y.setCircleType(x.getInt(x.getColumnIndex("_circleType")));
		y.setTime(x.getString(x.getColumnIndex("_time")));
		y.setFlag(x.getInt(x.getColumnIndex("_flag")));
		y.setStage(x.getInt(x.getColumnIndex("_stage")));
		y.setPhone(x.getString(x.getColumnIndex("_phone")));
		return y;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + BabyPlanNotification.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((BabyPlanNotification) t).getId();
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}
}
