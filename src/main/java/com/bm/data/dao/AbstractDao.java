/*
 * Sends every write of a DAO through a ContentResolver at the Uri each subclass supplies, while
 * reads and table details stay with BaseDao. Subclasses provide the Uri and two
 * entity-to-ContentValues conversions, and through BaseDao the id column and entity id; the final
 * methods combine these into "idColumn=?" selections.
 */
package com.bm.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.util.Util;

/**
 * 数据库访问对象抽象<br>
 * 继承自{@link BaseDao}，使用ContentProvider来增删改数据
 * 
 * @param <T> 实体类型
 */
public abstract class AbstractDao<T> extends BaseDao<T> {
	/**
	 * Taken from the constructor's context and reused by subclasses for extra deletes.
	 */
	protected ContentResolver resolver;

	/**
	 * 构造函数
	 * @param context context
	 */
	public AbstractDao(Context context) {
		super(context);
		resolver = context.getContentResolver();
	}

	/**
	 * 获取ContentProvider的Uri
	 * @return contentUri
	 */
	public abstract Uri getContentUri();

	@Override
	public final int deleteById(String id) {
		return resolver.delete(getContentUri(), getIdColumn() + "=?",
						new String[] { id });
	}

	/**
	 * 转换实体到包含id的ContentValues
	 * @param entity entity
	 * @return ContentValues
	 */
	public abstract ContentValues toValuesWithId(T entity);
	/**
	 * 转换实体到ContentValues
	 * @param entity entity
	 * @return ContentValues
	 */
	public abstract ContentValues toValues(T entity);

	@Override
	public final void save(T entity) {
		// toValues leaves the id out, so the row is matched by its id and the id itself is never
		// rewritten.
		ContentValues values = toValues(entity);
		resolver.update(getContentUri(), values, getIdColumn() + "=?",
						new String[] { getEntityId(entity) });
	}

	@Override
	public final void insert(T entity) {
		Util.logObject(entity);
		ContentValues values = toValuesWithId(entity);
		resolver.insert(getContentUri(), values);
	}

	@Override
	public final int delete(T entity) {
		int result = 0;
		// A non-empty id deletes only that row; a null or empty id falls back to the where clause
		// and args built by buildConditionFromFields from the entity.
		if (!TextUtils.isEmpty(getEntityId(entity))) {
			result = resolver.delete(getContentUri(), getIdColumn() + "=?",
							new String[] { getEntityId(entity) });
		} else {
			QueryCondition condition = buildConditionFromFields(entity, false);
			result = resolver.delete(getContentUri(), condition.where,
							condition.args);
		}
		return result;
	}
}
