/*
 * Generic SQLite access driven by reflection: subclasses name the table and key column and map a
 * cursor row back to an entity, and this class does the inserts, updates, deletes and queries.
 * Writes walk the entity's public fields (Class.getFields), store each non-null value as text in a
 * column named by the field with a leading underscore, and skip serialVersionUID. Each operation
 * takes a database from the helper into the shared database field and closes it before returning.
 */
package com.bm.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bm.data.DbHelper;
import com.bm.data.dao.base.Repository;
import com.bm.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseDao<T> implements Repository<T> {
	protected DbHelper helper;
	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		helper = new DbHelper(context);
	}

	protected abstract T fromCursor(Cursor c);

	protected abstract String getTableName();

	protected abstract String getEntityId(T t);

	protected abstract String getIdColumn();

	/**
	 * Inserts only when no row already matches all the entity's non-null fields besides the key,
	 * e.g. name="a", type=2 checks _name='a' AND _type='2'. Primitive fields box to non-null
	 * values, so they always join both the check and the insert; a set id is inserted too.
	 */
	public void insert(T entity) {
		if (entity != null) {
			database = helper.getWritableDatabase();
			database.beginTransaction();
			Class<?> clazz = entity.getClass();
			QueryCondition query = buildConditionFromFields(entity, true);
			Logger.logToLogcat("add-where:" + query.where);
			StringBuffer ags = new StringBuffer();
			for (String arg : query.args) {
				ags.append(arg + ",");
			}
			Logger.logToLogcat("add-args:" + ags.toString());
			// check whether is in DB first
			Cursor cursor = database.query(getTableName(), null, query.where,
					query.args, null, null, null);
			// A match ends the transaction without marking it successful; nothing was written yet,
			// so the table is unchanged.
			if (cursor.moveToNext()) {
				cursor.close();
				database.endTransaction();
				database.close();
				return;
			}
			cursor.close();
			Field[] fields = clazz.getFields();
			ContentValues value = new ContentValues();
			for (Field field : fields) {
				String name = field.getName();
				if (name != null && !"serialVersionUID".equals(name)) {
					try {
						Object v = field.get(entity);
						if (v != null) {
							value.put('_' + name, v + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			database.insert(getTableName(), null, value);
			database.setTransactionSuccessful();
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * 按ID更新实体的非空字段
	 * 
	 * @param entity
	 */
	@Override
	public void save(T entity) {
		// Only non-null fields are written, so null ones keep their stored values while primitive
		// fields always overwrite.
		if (entity != null) {
			database = helper.getWritableDatabase();
			Class<?> clazz = entity.getClass();
			Field[] fields = clazz.getFields();
			ContentValues value = new ContentValues();
			for (Field field : fields) {
				String name = field.getName();
				String column = '_' + name;
				// The key column is compared case-insensitively, so field id is skipped whether
				// the key is _id or _Id.
				if (name == null || "serialVersionUID".equals(name)
						|| getIdColumn().equalsIgnoreCase(column)) {
					continue;
				}
				try {
					if (field.get(entity) != null) {
						value.put(column, field.get(entity) + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The row comes from rowCondition, which a subclass may narrow beyond the id.
			QueryCondition row = rowCondition(entity);
			database.update(getTableName(), value, row.where, row.args);
			database.close();
		}
	}

	/**
	 * The row that save updates: the one with the entity's id.
	 */
	protected QueryCondition rowCondition(T entity) {
		QueryCondition row = new QueryCondition();
		row.where = getIdColumn() + "=?";
		row.args = new String[] { getEntityId(entity) };
		return row;
	}

	/**
	 * 有ID时按ID删除，否则按非空字段匹配删除
	 * 
	 * @param entity
	 * @return 删除的行数
	 */
	public int delete(T entity) {
		int t = 0;
		if (entity != null) {
			database = helper.getWritableDatabase();
			// TextUtils.isEmpty covers null and "", both falling back to field matching; an id of
			// "" is non-null and still adds an _id condition there.
			if (!TextUtils.isEmpty(getEntityId(entity))) {
				// 根据ID删除
				QueryCondition row = rowCondition(entity);
				t = database.delete(getTableName(), row.where, row.args);
				Logger.logToLogcat("根据ID进行删除", "DefaultDao");
			} else {
				// 全部字段遍历
				QueryCondition query = buildConditionFromFields(entity, false);
				t = database.delete(getTableName(), query.where, query.args);
				Logger.logToLogcat("根据字段匹配进行删除", "DefaultDao");
			}
			database.close();
		}
		return t;
	}

	/**
	 * generate condition from the object’s fields
	 * 
	 * @param entity
	 * @param exclude whether to skip the id column
	 * @return
	 */
	protected final QueryCondition buildConditionFromFields(Object entity,
			boolean exclude) {
		// Builds "_col=? And ..." over non-null public fields with args in the same order, e.g.
		// name="a", type=2, flag=null gives "_name=? And _type=?;" and {"a","2"}. Cutting after
		// the last '?' drops the trailing " And "; with no non-null field that index is -1, so the
		// clause is just ";".
		QueryCondition query = new QueryCondition();
		Field[] fields = entity.getClass().getFields();
		StringBuffer where = new StringBuffer();
		List<String> args = new ArrayList<String>();
		for (Field field : fields) {
			String name = field.getName();
			String column = '_' + name;
			if (name.equals("serialVersionUID")
					|| (exclude && getIdColumn().equalsIgnoreCase(column))) {
				continue;
			}
			try {
				Object o = field.get(entity);
				if (o != null) {
					Logger.logToLogcat("name:" + name + "  value:" + o);
					where.append(column + "=?");
					where.append(" And ");
					args.add(o + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		where.delete(where.lastIndexOf("?") + 1, where.length());
		where.append(";");
		query.where = where.toString();
		query.args = args.toArray(new String[0]);
		return query;
	}

	/**
	 * @return ArrayList<T>
	 */
	public final ArrayList<T> queryAll() {
		// Unfiltered read; an empty table gives an empty list, not null.
		database = helper.getWritableDatabase();
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = database.query(getTableName(), null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		database.close();
		return list;
	}

	/**
	 * Looks up through query on the key column; the first row wins and null means no match.
	 */
	public final T getById(String id) {
		HashMap<String, String> args = new HashMap<String, String>();
		args.put(getIdColumn(), id);
		List<T> list = query(args);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Builds an AND condition from the map's column/value pairs.
	 */
	public static QueryCondition buildConditionFromMap(Map<String, String> map) {
		// Clause and args grow in the same loop so each ? meets its value, in map iteration order;
		// {"_id":"5"} gives "_id=?" with {"5"}, and an empty map an empty clause.
		QueryCondition query = new QueryCondition();
		Iterator<String> keySet = map.keySet().iterator();
		StringBuffer where = new StringBuffer();
		List<String> args = new ArrayList<String>();
		while (keySet.hasNext()) {
			String key = keySet.next();
			String value = map.get(key);
			where.append(key + "=?");
			where.append(" AND ");
			args.add(value);
		}
		where.delete(where.lastIndexOf("?") + 1, where.length());
		query.where = where.toString();
		query.args = args.toArray(new String[0]);
		return query;
	}

	/**
	 * Queries the records whose columns equal the given values; returns null
	 * when args is null.
	 */
	@Override
	public final List<T> query(Map<String, String> args) {
		QueryCondition query = null;
		if (args != null) {
			query = buildConditionFromMap(args);
		}
		return queryByCondition(query);
	}

	/**
	 * 按照条件查询结果
	 * 
	 * @param query
	 * @return
	 */
	public final List<T> queryByCondition(QueryCondition query) {
		return queryByConditionOrdered(query, null);
	}

	/**
	 * 排序查询
	 * 
	 * @param query
	 * @return
	 */
	public final List<T> queryByConditionOrdered(QueryCondition query,
			String order) {
		// A null condition skips the database and returns null, not an empty list; order is the
		// ORDER BY text, null for none.
		ArrayList<T> list = null;
		if (query != null) {
			database = helper.getWritableDatabase();
			Cursor cursor = database.query(false, getTableName(), null,
					query.where, query.args, null, null, null, order);
			list = new ArrayList<T>();
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
			cursor.close();
			database.close();
		}
		return list;
	}

	/**
	 * 原生SQL语句查询
	 * 
	 * @param sql
	 * @return
	 */
	public final List<T> queryRaw(String sql, String[] args) {
		// The SQL must return every column fromCursor reads, since rows are mapped as in table
		// queries.
		database = helper.getWritableDatabase();
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = database.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		database.close();
		return list;
	}

	/**
	 * Matches the key column alone; a null or empty id deletes nothing and returns 0.
	 */
	public int deleteById(String id) {
		int t = 0;
		if (!TextUtils.isEmpty(id)) {
			database = helper.getWritableDatabase();
			t = database.delete(getTableName(),
					getIdColumn() + "=?", new String[] { id });
			database.close();
		}
		return t;
	}
}
