/*
 * Maps HeartRate entities to and from rows of a table named after the entity class, and exposes
 * that table through a ContentProvider Uri for the writes AbstractDao performs. buildValues feeds
 * both the insert and the update conversions, and fromCursor reads the same column names back. Any
 * column that is added must therefore be changed in both places.
 */
package com.bm.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bm.data.entity.HeartRate;

/**
 * 数据库访问对象：<br>
 * 心率数据
 * 
 */
public final class HeartRateDao extends AbstractDao<HeartRate> {
	/**
	 * Authority com.bm.provider.heartrate with path Table_HeartRate; renaming the entity class
	 * changes both this path and tableName.
	 */
	public static final Uri contentUri = Uri.parse("content://com.bm.provider.heartrate/Table_"
					+ HeartRate.class.getSimpleName());
	private static final String tableName = "Table_"
					+ HeartRate.class.getSimpleName();


	/**
	 * 构造函数
	 * @param context context
	 */
	public HeartRateDao(Context context) {
		super(context);
	}
	/**
	 * Puts every column except _id; the id is added only by toValuesWithId, so updates keep a
	 * row's id.
	 */
	private static ContentValues buildValues(HeartRate entity)
	{
		ContentValues values = new ContentValues();
		values.put("_hrDate", entity.getHrDate());
		values.put("_hrExt", entity.getHrExt());
		values.put("_hrExt2", entity.getHrExt2());
		values.put("_hrHowLong", entity.getHrHowLong());
		values.put("_hrName", entity.getHrName());
		values.put("_owner", entity.getOwner());
		values.put("_hrRate", entity.getHrRate());
		values.put("_hrWeek", entity.getHrWeek());
		values.put("_hrWhen", entity.getHrWhen());
		values.put("_flag", entity.getFlag());
		return values;
	}

	@Override
	protected final HeartRate fromCursor(Cursor cursor) {
		HeartRate heartRate = new HeartRate();
		heartRate.setId(cursor.getString(cursor.getColumnIndex("_id")));
		heartRate.setOwner(cursor.getString(cursor.getColumnIndex("_owner")));
		heartRate.setHrDate(cursor.getString(cursor.getColumnIndex("_hrDate")));
		heartRate.setHrExt2(cursor.getString(cursor.getColumnIndex("_hrExt2")));
		heartRate.setHrExt(cursor.getString(cursor.getColumnIndex("_hrExt")));
		heartRate.setHrHowLong(cursor.getString(cursor.getColumnIndex("_hrHowLong")));
		heartRate.setHrName(cursor.getString(cursor.getColumnIndex("_hrName")));
		heartRate.setHrRate(cursor.getString(cursor.getColumnIndex("_hrRate")));
		heartRate.setHrWeek(cursor.getString(cursor.getColumnIndex("_hrWeek")));
		heartRate.setHrWhen(cursor.getString(cursor.getColumnIndex("_hrWhen")));
		// _flag is the only column read as an int; all the others come back as strings.
		heartRate.setFlag(cursor.getInt(cursor.getColumnIndex("_flag")));
		return heartRate;
	}

	@Override
	protected final String getEntityId(HeartRate entity) {
		return entity.getId();
	}

	@Override
	protected final String getTableName() {
		return tableName;
	}

	@Override
	protected final String getIdColumn() {
		// AbstractDao uses this to build the _id=? selection for save and delete.
		return "_id";
	}

	@Override
	public final Uri getContentUri() {
		return contentUri;
	}

	@Override
	public final ContentValues toValuesWithId(HeartRate entity) {
		ContentValues values = buildValues(entity);
		values.put("_id", entity.getId());
		return values;
	}

	@Override
	public final ContentValues toValues(HeartRate entity) {
		return buildValues(entity);
	}

}
