/*
 * Stores chat messages between two users using two access paths. Inserts, updates and most deletes
 * go through a ContentResolver at contentUri. Read-state changes, paging, unread counts, send-flag
 * changes and id changes instead open the helper's database directly, reusing the inherited
 * database field, and close it before returning. Conversation queries always match both
 * directions, from-to and to-from, and read state is kept as the text "true" or "false" in
 * _readed.
 */
package com.bm.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问对象：<br>
 * 通信消息
 * 
 */
public final class TalkMessageDao extends BaseDao<TalkMessage> {
	public static final Uri contentUri = Uri.parse("content://com.bm.provider.message/Table_"
					+ TalkMessage.class.getSimpleName());
	private ContentResolver resolver;

	/**
	 * 构造函数
	 * @param context context
	 */
	public TalkMessageDao(Context context) {
		super(context);
		resolver = context.getContentResolver();
	}

	/**
	 * Shared by fromCursor and listPagedMessages. MessageType.valueOf needs _type to hold a
	 * constant's exact name and throws for any other value or for null.
	 */
	private static TalkMessage toMessage(Cursor cursor) {
		TalkMessage entity = new TalkMessage();
		entity.setDate(cursor.getString(cursor.getColumnIndex("_date")));
		entity.setFrom(cursor.getString(cursor.getColumnIndex("_from")));
		entity.setId(cursor.getString(cursor.getColumnIndex("_id")));
		entity.setContent(cursor.getString(cursor.getColumnIndex("_content")));
		entity.setSendFlag(cursor.getInt(cursor.getColumnIndex("_sendFlag")));
		entity.setTo(cursor.getString(cursor.getColumnIndex("_to")));
		entity.setReaded(cursor.getString(cursor.getColumnIndex("_readed")));
		entity.setLocalPath(cursor.getString(cursor.getColumnIndex("_localPath")));
		entity.setType(MessageType.valueOf(cursor.getString(cursor.getColumnIndex("_type"))));
		return entity;
	}

	@Override
	public final int deleteById(String id) {
		return resolver.delete(contentUri, "_id" + "=?", new String[] { id });
	}

	/**
	 * 把某两人发送的信息状态改成已读
	 * @param from from
	 * @param to to
	 * @return count
	 */
	public final int markConversationRead(String from, String to) {
		// Matches both directions of the conversation. _from and _to must equal the given values.
		database = this.helper.getReadableDatabase();
		// Every matching row is set to the text "true", which countUnreadBetween does not count as
		// unread; the return value is the number of rows changed.
		ContentValues values = new ContentValues();
		values.put("_readed", "true");
		int count = database.update(getTableName(), values,
						"(_from=? AND _to=?) OR (_from=? AND _to=?)",
						new String[] {
										from, to,
										to, from });
		database.close();
		return count;
	}

	/**
	 * 统计多个对象与用户之间的未读消息总数
	 * @param servers servers
	 * @param user user
	 * @return count
	 */
	public final int countUnreadForPeers(String[] servers, String user) {
		int count = 0;
		// A null array yields 0; otherwise each peer's count is added, so peers with 2 and 3
		// unread messages give 5. Each peer opens and closes the database once.
		if (servers != null) {
			for (String str : servers) {
				count += this.countUnreadBetween(str, user);
			}
		}
		return count;
	}

	@Override
	protected final TalkMessage fromCursor(Cursor cursor) {
		return toMessage(cursor);
	}

	@Override
	protected final String getTableName() {
		return "Table_" + TalkMessage.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(TalkMessage entity) {
		return entity.getId();
	}

	/**
	 * 分页检索聊天记录
	 * @param user user
	 * @param to to
	 * @param page page
	 * @return list
	 */
	public final List<TalkMessage> listPagedMessages(String user, String to,
					int page) {
		Logger.logVerbose("MessageDao", "listPagedMessage\u53c2\u6570:"
						+ user + ",\u5206\u9875:" + page + ",20",
						Integer.valueOf(3));
		database = this.helper.getReadableDatabase();
		// The limit string is "page,20", which SQLite reads as offset,count, so page acts as a row
		// offset: 40 returns rows 41 to 60 in newest-first order.
		Cursor c = database
						.query(getTableName(),
										null,
										"(_from=? AND _to=?) OR (_from=? AND _to=?)",
										new String[] { user,
														to,
														to,
														user },
										null, null, "_date desc", page + ","
														+ 20);
		List<TalkMessage> list = new ArrayList<TalkMessage>();
		while (c.moveToNext()) {
			list.add(toMessage(c));
		}
		c.close();
		database.close();
		return list;
	}

	/**
	 * 更新一条数据
	 * @param entity entity
	 */
	public final void updateMessage(TalkMessage entity) {
		ContentValues values = new ContentValues();
		values.put("_content", entity.getContent());
		values.put("_date", entity.getDate());
		values.put("_from", entity.getFrom());
		values.put("_to", entity.getTo());
		values.put("_sendFlag", entity.getSendFlag());
		values.put("_readed", entity.getReaded());
		// A null or empty local path leaves _localPath out, so an update never clears a stored
		// path.
		if (!TextUtils.isEmpty(entity.getLocalPath())) {
			values.put("_localPath", entity.getLocalPath());
		}
		// getType() must be non-null here; the text written is what toMessage later passes to
		// MessageType.valueOf.
		values.put("_type", entity.getType().toString());
		resolver.update(contentUri, values, "_id" + "=?",
						new String[] { entity.getId() });
	}

	/**
	 * 检索两人之间的未读消息
	 * @param from from
	 * @param to to
	 * @return count
	 */
	public final int countUnreadBetween(String from, String to) {
		database = this.helper.getReadableDatabase();
		// Only rows whose _readed is exactly "false" are counted, so a null _readed is not. The
		// count is the cursor size, so every matching row is fetched.
		Cursor c = database
						.query(getTableName(),
										null,
										"((_from=? AND _to=?) OR (_from=? AND _to=?)) AND _readed=?",
										new String[] { from,
														to,
														to,
														from,
														"false" }, null, null,
										null);
		int count = c.getCount();
		c.close();
		database.close();
		return count;
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

	@Override
	public final void save(TalkMessage entity) {
		// save is exactly updateMessage, which matches by _id without changing it.
		updateMessage(entity);
	}

	/**
	 * 删除与某用户相关的所有消息
	 * @param string string
	 * @return count
	 */
	public final int deleteByUser(String string) {
		// Deletes rows where the user is either the sender or the recipient, across all
		// conversations.
		int count = resolver.delete(contentUri, "_from=? OR _to=?",
						new String[] { string, string });
		return count;
	}

	/**
	 * 删除两人之间的所有消息
	 * @param from from
	 * @param to to
	 * @return count
	 */
	public final int deleteConversation(String from, String to) {
		int count = resolver
						.delete(contentUri,
										"(_from=? AND _to=?) OR (_from=? AND _to=?)",
										new String[] { from,
														to,
														to,
														from });
		return count;
	}

	@Override
	public final void insert(TalkMessage entity) {
		Logger.logToLogcat("插入消息", new String[0]);
		ContentValues values = new ContentValues();
		values.put("_id", entity.getId());
		values.put("_content", entity.getContent());
		values.put("_date", entity.getDate());
		values.put("_from", entity.getFrom());
		values.put("_to", entity.getTo());
		values.put("_sendFlag", entity.getSendFlag());
		values.put("_readed", entity.getReaded());
		// The same optional-path rule as updateMessage applies: with no local path, _localPath is
		// left out of the insert.
		if (!TextUtils.isEmpty(entity.getLocalPath())) {
			values.put("_localPath", entity.getLocalPath());
		}
		values.put("_type", entity.getType().toString());
		Util.logObject(entity);
		resolver.insert(contentUri, values);
	}

	@Override
	public final int delete(TalkMessage entity) {
		int result = 0;
		// Mirrors AbstractDao.delete: a non-empty id deletes that row, otherwise the where clause
		// comes from buildConditionFromFields.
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

	/**
	 * Changes _sendFlag from -1 to 1 for the given id; a row with any other flag is left as it is.
	 * An exception from update is printed and not rethrown, and the transaction is then marked
	 * successful and ended.
	 */
	public final void markSendFailed(String id) {
		database = this.helper.getReadableDatabase();
		database.beginTransaction();
		ContentValues conentValues = new ContentValues();
		conentValues.put("_sendFlag", 1);
		try {
			database.update(getTableName(), conentValues, "_id" + "=? AND _sendFlag=?",
					new String[]{id, "-1"});
		} catch (Exception e) {
			e.printStackTrace();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * Rewrites a message's primary key from oldId to newId; if no row has oldId, nothing changes.
	 */
	public final void replaceId(String newId, String oldId) {
		database = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("_id", newId);
		database.update(getTableName(), values, "_id" + "=?", new String[] { oldId });
		database.close();
	}

}
