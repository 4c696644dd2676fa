/*
 * Generic ContentProvider over one SQLite table, where subclasses supply only the authority, table
 * name and id column. onCreate registers two URI shapes: the table path for the whole table, and
 * the table path plus a numeric id for a single row. It also opens a writable database through a
 * DbHelper shared by every subclass. query, update and delete turn an id URI into an id condition
 * combined with any caller selection. insert refuses id URIs and returns the new row's URI. Each
 * write notifies observers of the URI it acted on.
 */
package com.bm.data.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.data.DbHelper;
import com.bm.util.Logger;

/**
 * 说明：表
 * 
 */
public abstract class BaseTableProvider extends ContentProvider {
	private String idColumn;
	/**
	 * Static, so one DbHelper is shared by every provider subclass in the process, while each
	 * instance keeps its own database reference.
	 */
	private static DbHelper dbHelper;
	private SQLiteDatabase database;
	public String contentTypeDir;
	public String contentTypeItem;
	private UriMatcher uriMatcher;
	
	protected abstract String getAuthority();
	
	protected abstract String getTableName();
	
	protected abstract String getIdColumn();
	
	private static final int DIR = 1;
	private static final int ITEM = 2;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int type = 0;
		// A table URI deletes by the caller's selection alone, and a null selection makes
		// SQLiteDatabase.delete remove every row.
		switch (uriMatcher.match(uri)) {
		case DIR:
			type = database.delete(getTableName(),
					selection, selectionArgs);
			break;
		case ITEM:
			String idDel = uri.getPathSegments().get(1);
			type = database.delete(getTableName(),idColumn + "=" + idDel
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI:" + uri);
		}
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return type;
	}

	@Override
	public String getType(Uri uri) {
		String type = "";
		switch (uriMatcher.match(uri)) {
		case DIR:
			type = contentTypeDir;
			break;
		case ITEM:
			type = contentTypeItem;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI:" + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only id URIs are refused; any other URI, matched or not, inserts into this provider's
		// table.
		if(uriMatcher.match(uri) == ITEM) {
			throw new IllegalArgumentException("Uri can not match,"+uri);
		}
		// SQLiteDatabase.insert returns -1 on failure, and that value is appended to the returned
		// URI as is. Example: a new row id of 7 gives uri/7.
		long id = database.insert(getTableName(), null, values);
		Logger.logToLogcat("插入记录:" + id, "WeightProvider");
		Uri retUri = ContentUris.withAppendedId(uri, id);
		getContext().getContentResolver().notifyChange(retUri, null);
		return retUri;
	}

	@Override
	public boolean onCreate() {
		// The matcher and content types are built from the abstract getters, so subclass getters
		// must already work when onCreate runs.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(getAuthority(), getTableName(), DIR);
		uriMatcher.addURI(getAuthority(), getTableName() + "/#", ITEM);
		// Example: table Table_Weight gives vnd.android.cursor.dir/Table_Weight.
		contentTypeDir = "vnd.android.cursor.dir/" + getTableName();
		contentTypeItem = "vnd.android.cursor.item/" + getTableName();
		idColumn = getIdColumn();
		// The first provider whose onCreate runs creates the shared helper, and later providers
		// reuse it.
		if (dbHelper == null) {
			dbHelper = new DbHelper(getContext());
		}
		if(database == null){
			database = dbHelper.getWritableDatabase();
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor;
		switch (uriMatcher.match(uri)) {
		case DIR:
			//查询全部列，忽略 projection
			Logger.logToLogcat("args is null:" + (selectionArgs == null));
			Logger.logToLogcat(selection + "  " + (selectionArgs == null || selectionArgs.length == 0 ? "null" : selectionArgs[0]));
			cursor = database.query(getTableName(), null, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case ITEM:
			StringBuffer buffer = new StringBuffer();
			// parseId reads the last segment as a long, and the selection is appended in
			// parentheses. Example: _id=5 AND (name=?).
			long id = ContentUris.parseId(uri);
			buffer.append(idColumn + "=" + id);
			if (selection != null) {
				buffer.append(" AND (" + selection + ")");
			}
			cursor = database.query(getTableName(),
					projection, buffer.toString(), selectionArgs, null, null,
					sortOrder);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI:" + uri);
		}
		// Registers the request URI so that change notifications sent by the write methods can
		// tell observers of this cursor to reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int num = 0;
		switch (uriMatcher.match(uri)) {
		case DIR:
			num = database.update(getTableName(), values, selection,
					selectionArgs);
			break;
		case ITEM:
			StringBuffer buffer = new StringBuffer();
			long id = ContentUris.parseId(uri);
			buffer.append(idColumn);
			buffer.append("=" + id);
			if (selection != null) {
				buffer.append(" AND (" + selection + ")");
			}
			num = database.update(getTableName(), values, buffer.toString(),
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI:" + uri);
		}
		// Notifies on the request URI even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return num;
	}

}
