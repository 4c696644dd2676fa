/*
 * Maps Weight entities to rows of Table_Weight. All writes go through a ContentResolver at
 * contentUri, while BaseDao handles reads using getTableName and fromCursor. The column list
 * appears in both save and insert, and fromCursor reads the same six columns back, so a new column
 * must be added in all three places.
 */
package com.bm.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.data.entity.Weight;

/**
 * 数据库访问对象：<br>
 * 体重数据
 * 
 */
public final class WeightDao extends BaseDao<Weight> {
	/**
	 * Path Table_Weight matches getTableName; both follow the entity's simple class name.
	 */
	public static final Uri contentUri = Uri.parse("content://com.bm.provider.weight/Table_"
					+ Weight.class.getSimpleName());
	private ContentResolver resolver;

	/**
	 * 构造函数
	 * @param context context
	 */
	public WeightDao(Context context) {
		super(context);
		resolver = context.getContentResolver();
	}

	@Override
	public final int deleteById(String id) {
		return resolver.delete(contentUri, "_id" + "=?", new String[] { id });
	}

	@Override
	protected final Weight fromCursor(Cursor cursor) {
		Weight entity = new Weight();
		entity.setId(cursor.getString(cursor.getColumnIndex("_id")));
		entity.setGrowweigth(cursor.getString(cursor.getColumnIndex("_growweigth")));
		entity.setDate(cursor.getString(cursor.getColumnIndex("_date")));
		entity.setName(cursor.getString(cursor.getColumnIndex("_name")));
		entity.setWeek(cursor.getString(cursor.getColumnIndex("_week")));
		entity.setWeight(cursor.getString(cursor.getColumnIndex("_weight")));
		return entity;
	}

	@Override
	protected final String getEntityId(Weight entity) {
		return entity.getId();
	}

	@Override
	protected final String getTableName() {
		return "Table_" + Weight.class.getSimpleName();
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

	@Override
	public final void save(Weight entity) {
		// _id is left out, so the update matches on the entity's id and never changes it.
		ContentValues values = new ContentValues();
		values.put("_date", entity.getDate());
		values.put("_growweigth", entity.getGrowweigth());
		values.put("_name", entity.getName());
		values.put("_week", entity.getWeek());
		values.put("_weight", entity.getWeight());
		resolver.update(contentUri, values, "_id" + "=?",
						new String[] { entity.getId() });
	}

	@Override
	public final void insert(Weight entity) {
		ContentValues values = new ContentValues();
		// Unlike save, insert writes _id from the entity.
		values.put("_id", entity.getId());
		values.put("_date", entity.getDate());
		values.put("_growweigth", entity.getGrowweigth());
		values.put("_name", entity.getName());
		values.put("_week", entity.getWeek());
		values.put("_weight", entity.getWeight());
		resolver.insert(contentUri, values);
	}

	@Override
	public final int delete(Weight entity) {
		int result = 0;
		// A non-empty id deletes only that row; a null or empty id falls back to a where clause
		// built by buildConditionFromFields from the entity.
		if (!TextUtils.isEmpty(entity.getId())) {
			result = resolver.delete(contentUri, "_id" + "=?",
							new String[] { entity.getId() });
		} else {
			QueryCondition condition = buildConditionFromFields(entity, false);
			result = resolver.delete(contentUri, condition.where,
							condition.args);
		}
		return result;
	}

}
