/*
 * Stores contacts in Table_ContactInfo through BaseDao and adds lookups by phone and account.
 * insert merges instead of duplicating: a contact whose id and phone already match a row is saved
 * over that row. The find and delete methods match the phone exactly and the username by a LIKE
 * pattern containing the account text, two of them first cutting the account at its first "@".
 */
package com.bm.data.dao;

import android.content.Context;
import android.database.Cursor;

import com.bm.data.entity.ContactInfo;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ContactInfoDao extends BaseDao {

	public ContactInfoDao(Context context) {
		super(context);
	}

	/**
	 * Shared by fromCursor, the finders and searchContacts so every path reads the same columns
	 * from the cursor's current row.
	 */
	private final static ContactInfo toContactInfo(Cursor c) {
		ContactInfo entity = new ContactInfo();
		entity.setId(c.getString(c.getColumnIndex("_id")));
		entity.setHeadPath(c.getString(c.getColumnIndex("_headPath")));
		entity.setUsername(c.getString(c.getColumnIndex("_username")));
		entity.setRealname(c.getString(c.getColumnIndex("_realname")));
		entity.setStatus(c.getString(c.getColumnIndex("_status")));
		entity.setType(c.getString(c.getColumnIndex("_type")));
		entity.setPhone(c.getString(c.getColumnIndex("_phone")));
		entity.setGender(c.getString(c.getColumnIndex("_gender")));
		entity.setGroup(c.getString(c.getColumnIndex("_group")));
		entity.setMail(c.getString(c.getColumnIndex("_mail")));
		entity.setVoipAccount(c.getString(c.getColumnIndex("_voipAccount")));
		entity.setExtra(c.getString(c.getColumnIndex("_extra")));
		return entity;
	}

	@Override
	protected final Object fromCursor(Cursor c) {
		ContactInfo entity = toContactInfo(c);
		return entity;
	}

	@Override
	protected final String getTableName() {
		return "Table_" + ContactInfo.class.getSimpleName();
	}

	@Override
	protected final String getEntityId(Object t) {
		return ((ContactInfo) t).getId();
	}

	@Override
	protected final String getIdColumn() {
		return "_id";
	}

	/**
	 * 防止重复添加用户
	 * 
	 */
	@Override
	public final void insert(Object t) {
		// Looks for a row with both this _id and this _phone; when none is found it hands off to
		// BaseDao.insert, which still skips a row equal in all other non-null fields.
		ContactInfo contact = (ContactInfo) t;
		HashMap<String, String> args = new HashMap<String, String>();
		args.put(getIdColumn(), contact.getId());
		args.put("_phone", contact.getPhone());
		List<ContactInfo> list = query(args);
		if (Util.isEmptyCollection((Collection) list)) {
			Logger.logToLogcat("新增联系人:" + contact.getId());
			super.insert(t);
		} else {
			Logger.logToLogcat("更新联系人:" + contact.getId());
			((ContactInfo) t).setId(list.get(0).getId());
			// The stored id was copied in just before, so save's id condition hits that row and
			// updates its non-null fields.
			super.save(contact);
		}
	}

	/**
	 * Logs every stored contact through queryAll, which opens and closes its own database, before
	 * the lookup. Unlike findContactOrNull it keeps the account whole, so "abc@host" is searched
	 * as "%abc@host%"; the first match is returned, or null.
	 */
	public final ContactInfo findContact(String account, String phone) {
		ContactInfo entity = null;
		List<ContactInfo> cons = queryAll();
		for (ContactInfo con : cons) {
			Util.logObject(con);
		}
		database = helper.getReadableDatabase();
		StringBuffer where = new StringBuffer();
		where.append("_phone=?").append(" AND ").append("_username like ?");
		Cursor cursor = database.query(getTableName(), null, where.toString(),
				new String[] { phone, "%" + account + "%" }, null, null, null);
		if (cursor.moveToFirst()) {
			entity = toContactInfo(cursor);
		}
		cursor.close();
		database.close();
		return entity;

	}

	/**
	 * Cuts the account at its first "@", so "abc@host" becomes the pattern "%abc%", then deletes
	 * every row with that phone whose username contains it and returns the count deleted.
	 */
	public final int deleteContact(String account, String phone) {
		int t = 0;
		database = helper.getReadableDatabase();
		if (account != null && account.contains("@")) {
			account = account.substring(0, account.indexOf("@"));
		}

		StringBuffer where = new StringBuffer();
		where.append("_phone=?").append(" AND ").append("_username like ?");
		t = database.delete(getTableName(), where.toString(), new String[] {
				phone, "%" + account + "%" });
		database.close();
		return t;
	}

	/**
	 * Same match as deleteContact, "@" cut included, but returns the first matching row, or null
	 * when none.
	 */
	public final ContactInfo findContactOrNull(String account, String phone) {
		ContactInfo entity = null;
		database = helper.getReadableDatabase();
		if (account != null && account.contains("@")) {
			account = account.substring(0, account.indexOf("@"));
		}
		StringBuffer where = new StringBuffer();
		where.append("_phone=?").append(" AND ").append("_username like ?");
		Cursor cursor = database.query(getTableName(), null, where.toString(),
				new String[] { phone, "%" + account + "%" }, null, null, null);
		if (cursor.moveToFirst()) {
			entity = toContactInfo(cursor);
		}
		cursor.close();
		database.close();
		return entity;
	}

	/**
	 * Matches rows whose real name or username contains the keyword; returns an empty list when
	 * nothing matches.
	 */
	public final List<ContactInfo> searchContacts(String keyword) {
		database = helper.getReadableDatabase();
		StringBuffer where = new StringBuffer();
		where.append("_realname like ?");
		where.append(" OR ");
		where.append("_username like ?");
		Cursor cursor = database.query(getTableName(), null, where.toString(),
				new String[] { "%" + keyword + "%", "%" + keyword + "%" },
				null, null, null);
		List<ContactInfo> entities = new ArrayList<ContactInfo>();
		while (cursor.moveToNext()) {
			entities.add(toContactInfo(cursor));
		}
		cursor.close();
		database.close();
		return entities;
	}
}
