/*
 * Reads friendship messages from Table_FriendshipMessage through BaseDao's helper-based queries,
 * while the write overrides here (insert, save, delete, deleteById) go through a ContentResolver
 * at CONTENT_URI instead. One message is kept per sender, receiver and type: insert updates the
 * existing row when those three match. save and the duplicate branch of insert share
 * updateMessage.
 */
package com.bm.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.data.entity.FriendshipMessage;

import java.util.HashMap;
import java.util.List;

public final class FriendshipMessageDao extends BaseDao {

	private ContentResolver resolver;
	/**
	 * Its last path segment is the same "Table_" + class name that getTableName returns.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.bm.provider.friendshipmessage/Table_"
					+ FriendshipMessage.class.getSimpleName());

	public FriendshipMessageDao(Context context) {
		super(context);
		resolver = context.getContentResolver();
	}

	@Override
	protected final Object fromCursor(Cursor c) {
		FriendshipMessage message = new FriendshipMessage();
		message.setId(c.getString(c.getColumnIndex("_id")));
		message.setFrom(c.getString(c.getColumnIndex("_from")));
		message.setHead(c.getString(c.getColumnIndex("_head")));
		message.setRealname(c.getString(c.getColumnIndex("_realname")));
		message.setTo(c.getString(c.getColumnIndex("_to")));
		message.setType(c.getString(c.getColumnIndex("_type")));
		message.setMessage(c.getString(c.getColumnIndex("_message")));
		message.setIsReaded(c.getString(c.getColumnIndex("_isReaded")));
		return message;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + FriendshipMessage.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((FriendshipMessage) t).getId();
	}

	@Override
	public final void save(Object t) {
		updateMessage((FriendshipMessage) t);
	}

	/**
	 * 防止重复添加消息
	 * */
	@Override
	public final void insert(Object t) {
		// _type is compared as text because query's map holds strings. A new row gets _id, _to,
		// _from, _message, _type, _realname and _head; _isReaded is not set here.
		FriendshipMessage s = (FriendshipMessage) t;
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("_to", s.getTo());
		args.put("_from", s.getFrom());
		args.put("_type", s.getType() + "");
		List<FriendshipMessage> list = query(args);
		if (list == null || list.size() <= 0) {
			ContentValues value = new ContentValues();
			value.put("_id", s.getId());
			value.put("_to", s.getTo());
			value.put("_from", s.getFrom());
			value.put("_message", s.getMessage());
			value.put("_type", s.getType());
			value.put("_realname", s.getRealname());
			value.put("_head", s.getHead());
			resolver.insert(CONTENT_URI, value);
		} else {
			// 如果存在就进行修改
			s.setId(list.get(0).getId());
			// The stored id was copied in just before, so updateMessage's _id condition targets
			// that existing row.
			updateMessage(s);
		}
	}

	// 通过ContentResolver按ID更新消息
	private void updateMessage(FriendshipMessage s) {
		// Writes all six content columns, nulls included, to the row with the message's id; _id
		// and _isReaded are left untouched.
		ContentValues value = new ContentValues();
		value.put("_to", s.getTo());
		value.put("_from", s.getFrom());
		value.put("_message", s.getMessage());
		value.put("_type", s.getType());
		value.put("_realname", s.getRealname());
		value.put("_head", s.getHead());
		resolver.update(CONTENT_URI, value, getIdColumn() + "=?",
				new String[] { s.getId() });
	}

	@Override
	public final int deleteById(String id) {
		return resolver.delete(CONTENT_URI, getIdColumn() + "=?",
				new String[] { id });
	}

	@Override
	public final int delete(Object t) {
		int id = 0;
		FriendshipMessage m = (FriendshipMessage) t;
		// With an id, deletes that row alone; otherwise every non-null field, found by reflection
		// as in BaseDao, must match.
		if (!TextUtils.isEmpty(m.getId())) {
			id = resolver.delete(CONTENT_URI, getIdColumn() + "=?",
					new String[] { m.getId() });
		} else {
			// 全部字段遍历
			QueryCondition query = buildConditionFromFields(t, false);
			id = resolver.delete(CONTENT_URI, query.where, query.args);
		}
		return id;

	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

}
