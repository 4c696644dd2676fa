/*
 * Opens the app's SQLite database and builds its schema from the entity class list kept in
 * DbSchemaUtil. On first creation each listed table is created. When the stored version is lower
 * than DB_VERSION, every listed table is dropped and recreated. Both paths then seed the
 * check-item table from a bundled asset.
 */
package com.bm.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bm.util.Logger;

/** * 数据库管理类 */
public final class DbHelper extends SQLiteOpenHelper {

    private Context context;

    private static final String DB_NAME = "beautifulmami.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * every listed table along with its rows.
     */
    private static final int DB_VERSION = 20;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Kept so that initCheckEntityTable can open the checkentity.sql asset from this context.
        this.context = context;
    }

    @Override public final void onCreate(SQLiteDatabase db) {
        Logger.logToLogcat("SQLiteOpenHelper onCreate");
        for (String entityName : DbSchemaUtil.entityClassNames) {
            // Each entity has its own try, so a class that cannot be loaded or built is printed
            // and skipped while the rest still get tables.
            try {
                Class<?> entityClass = Class.forName(entityName);
                DbSchemaUtil.createTable(db, entityClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Runs after the loop because it queries Table_CheckEntity, which must already exist;
            // it fills that table from the asset only when the table is empty.
            DbSchemaUtil.initCheckEntityTable(this.context, db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logToLogcat("database upgrade");
        // 升级重建表结构处理
        for (String entityName : DbSchemaUtil.entityClassNames) {
            try {
                Class<?> entityClass = Class.forName(entityName);
                // The drop has to come first because createTable uses IF NOT EXISTS and would
                // otherwise keep the old column layout; all stored rows in these tables are lost.
                DbSchemaUtil.dropTable(db, entityClass);
                DbSchemaUtil.createTable(db, entityClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            DbSchemaUtil.initCheckEntityTable(this.context, db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
