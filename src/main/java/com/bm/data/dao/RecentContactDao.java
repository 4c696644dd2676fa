/*
 * Maps RecentContact entities to rows with the columns _id, _cid, _message and _owner, reached
 * through a ContentProvider Uri for the writes inherited from AbstractDao. The two value
 * conversions share buildValues and differ only in whether _id is included.
 */
package com.bm.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bm.data.entity.RecentContact;

/**
 * 数据库访问对象：<br>
 * 最近联系人
 * 
 */
public final class RecentContactDao extends AbstractDao<RecentContact> {
	/**
	 * The path is Table_RecentContact, the same name tableName holds for BaseDao.
	 */
	public static final Uri contentUri = Uri.parse("content://com.bm.provider.recentcontact/Table_"
					+ RecentContact.class.getSimpleName());
	private static final String tableName = "Table_"
					+ RecentContact.class.getSimpleName();


	/**
	 * 构造函数
	 * @param context context
	 */
	public RecentContactDao(Context context) {
		super(context);
	}
	private static ContentValues buildValues(RecentContact entity)
	{
		ContentValues values = new ContentValues();
		values.put("_cid", entity.getCid());
		values.put("_message", entity.getMessage());
		values.put("_owner", entity.getOwner());
		return values;
	}

	@Override
	protected final RecentContact fromCursor(Cursor cursor) {
		RecentContact entity = new RecentContact();
		// _id is read back here although buildValues never writes it, so entities from queries
		// carry the id that save matches on.
		entity.setId(cursor.getString(cursor.getColumnIndex("_id")));
		entity.setCid(cursor.getString(cursor.getColumnIndex("_cid")));
		entity.setMessage(cursor.getString(cursor.getColumnIndex("_message")));
		entity.setOwner(cursor.getString(cursor.getColumnIndex("_owner")));
		return entity;
	}

	@Override
	protected final String getEntityId(RecentContact entity) {
		return entity.getId();
	}

	@Override
	protected final String getTableName() {
		return tableName;
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

	@Override
	public final Uri getContentUri() {
		return contentUri;
	}

	/**
	 * 删除{@link #contentUri}中_owner字段等于指定用户的数据
	 * @param owner owner
	 */
	public final void deleteByOwner(String owner)
	{
		// Removes every row for the owner at once, whatever its _cid; the deleted count the
		// resolver returns is discarded.
		resolver.delete(contentUri, "_owner=?", new String[]{owner});
	}

	@Override
	public final ContentValues toValuesWithId(RecentContact entity) {
		ContentValues values = buildValues(entity);
		values.put("_id", entity.getId());
		return values;
	}

	@Override
	public final ContentValues toValues(RecentContact entity) {
		return buildValues(entity);
	}

}
