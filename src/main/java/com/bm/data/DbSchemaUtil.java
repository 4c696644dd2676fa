/*
 * Derives SQLite table definitions from entity classes by reflection. Each class maps to a table
 * named Table_ plus its simple name, and each public field maps to a column named with an
 * underscore prefix. DbHelper walks entityClassNames to create or drop tables, then calls
 * initCheckEntityTable to seed check items from a bundled SQL asset. isTableValid compares a
 * stored table definition against a class's current public fields.
 */
package com.bm.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** * 数据库表结构SQL建构类 */
public final class DbSchemaUtil {

    /**
     * Fully qualified names, each loaded with Class.forName; list order is the order in which
     * tables are created and dropped. A name listed twice is simply processed twice in a row,
     * leaving its table in the same state either way.
     */
    public static List<String> entityClassNames = null;

    static {
        entityClassNames = new ArrayList<String>();
        entityClassNames.add("com.bm.data.entity.TalkMessage");
        entityClassNames.add("com.bm.data.entity.Album");
        entityClassNames.add("com.bm.data.entity.AreaEntity");
        entityClassNames.add("com.bm.data.entity.HospitalEntity");
        entityClassNames.add("com.bm.data.entity.HospitalDepart");
        entityClassNames.add("com.bm.data.entity.Doctor");
        entityClassNames.add("com.bm.data.entity.DoctorTimepart");
        entityClassNames.add("com.bm.data.entity.FriendshipMessage");
        entityClassNames.add("com.bm.data.entity.OrderEntity");
        entityClassNames.add("com.bm.data.entity.Weight");
        entityClassNames.add("com.bm.data.entity.ContactInfo");
        entityClassNames.add("com.bm.data.entity.FriendshipMessage");
        entityClassNames.add("com.bm.data.entity.UserInfo");
        entityClassNames.add("com.bm.data.entity.Doctor");
        entityClassNames.add("com.bm.data.entity.DoctorTimepart");
        entityClassNames.add("com.bm.data.entity.RecentContact");
        entityClassNames.add("com.bm.data.entity.HeartRate");
        entityClassNames.add("com.bm.data.entity.CheckEntity");      // 体检项目表
        entityClassNames.add("com.bm.data.entity.CheckRecordChild"); // 体检记录数据项（子）
        entityClassNames.add("com.bm.data.entity.CheckRecordGroup"); // 体检记录（组头）
        entityClassNames.add("com.bm.data.entity.BabyPlanRecord");         // 产检日志
        entityClassNames.add("com.bm.data.entity.BabyPlanNotification");   // 每日提醒
    }

    /** * 初始化检查数据表（CheckEntity） * @param db SQLiteDatabase * @throws IOException 读流异常 */
    public static void initCheckEntityTable(final Context context, SQLiteDatabase db) throws IOException {
        Logger.logVerbose("DbUpdateUtil", "DB version 11 upgrade...", 3);
        String tableName = "Table_CheckEntity";
        // 1.如果该表存在数据，则不做处理
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        // Only whether a first row exists matters; the cursor is closed straight away and its
        // contents are never read.
        boolean dataExists = (cursor != null && cursor.moveToFirst());
        if (cursor != null) {
            cursor.close();
        }
        if (!dataExists) { 
            // 2.检查数据表没有任何数据时，初始化该表
            // 2.1.加载SQL脚本
            String sql = Util.readStreamToString(context.getAssets().open("checkentity.sql"));
            // 2.2.执行初始化语句
            if (!TextUtils.isEmpty(sql)) {
                db.execSQL(sql);
            }
        }
        Logger.logVerbose("DbUpdateUtil", "DB version 11 upgrade end", 3);
    }

    /** * 验证表结构是否与当前实体类相符合 */
    public static boolean isTableValid(SQLiteDatabase db, Class<?> currEntityClass) {
        boolean isTableValid = true;
        // A null database or null class counts as invalid without any query being run.
        if (db == null || currEntityClass == null) {
            isTableValid = false;
            return isTableValid;
        }
        // This must build the same name as createTable and dropTable, or a valid table would be
        // reported missing.
        String tablename = "Table_" + currEntityClass.getSimpleName();
        Cursor cursor = null;
        // sqlite_master keeps the CREATE statement text of each table; type and name are bound as
        // arguments rather than concatenated into the SQL.
        String sql = "select sql from sqlite_master where type=? and name=?;";
        cursor = db.rawQuery(sql, new String[] {
            "table", tablename
        });
        if (cursor.moveToFirst()) {
            String tableStru = cursor.getString(cursor.getColumnIndex("sql"));
            Logger.logToLogcat("sql :" + tableStru);
            if (!TextUtils.isEmpty(tableStru) && tableStru.contains("(") && tableStru.contains(")")) {
                // 从 （ 后到 ） 之为字段声明
                tableStru = tableStru.substring(tableStru.indexOf("(") + 1, tableStru.lastIndexOf(")"));
                // 1 得到当前类的所有字段，2.遍历字段，校验
                Field[] fields = currEntityClass.getFields();
                for (Field field : fields) {
                    String name = field.getName();
                    Logger.logToLogcat("field name:" + name);
                    // This is a plain substring test on that text: field date passes if '_date'
                    // appears anywhere in it. One missing field makes the result false, while a
                    // class with no public fields stays true.
                    isTableValid = (isTableValid & (tableStru.contains("_" + name)));
                }
            } else {
                // 未能获取语句，认为有问题
                isTableValid = false;
            }
        } else {
            // No row means no table of that name exists, which counts as invalid.
            isTableValid = false;
        }
        cursor.close();
        return isTableValid;
    }

    /** * 创建表结构 */
    public static void createTable(SQLiteDatabase db, Class<?> cls) {
        if (db == null || cls == null) {
            return;
        }
        try {
            Logger.logToLogcat("Table_" + cls.getSimpleName());
            // getFields returns public fields only, inherited ones included, so non-public fields
            // never get a column.
            Field[] fields = cls.getFields();
            String tablename = "Table_" + cls.getSimpleName();
            StringBuffer sql = new StringBuffer();
            sql.append("CREATE TABLE IF NOT EXISTS ").append(tablename).append("(");
            for (Field field : fields) {
                String filedName = field.getName();
                Class<?> filedType = field.getType();
                // Leaves serialVersionUID out, so a public one does not become a column.
                if ("serialVersionUID".equals(filedName)) {
                    continue;
                }
                // Example: a public field name becomes '_name' followed by a space, whatever
                // Util.getSqlType returns for its type, and a comma.
                sql.append("_" + filedName + " " + Util.getSqlType(filedType) + ",");
            }
            // This assumes at least one column was appended; with none, it would remove the
            // opening parenthesis instead.
            sql.delete(sql.length() - 1, sql.length()); // delete last ','
            sql.append(");");
            String str = sql.toString();
            Logger.logToLogcat("" + str);
            if (str != null) {
                db.execSQL(str);
            }
        } catch (Exception e) {
            // Any error, SQL failures included, is printed and swallowed, so the caller cannot
            // tell whether the table now exists.
            e.printStackTrace();
        }
    }

    /** * 删除表结构 */
    public static void dropTable(SQLiteDatabase db, Class<?> cls) {
        if (db == null || cls == null) {
            return;
        }
        try {
            String tablename = "Table_" + cls.getSimpleName();
            Logger.logVerbose("DbUpdateUtil", "删除表:" + tablename, 3);
            // IF EXISTS lets this run on a database where the table was never created, without
            // throwing.
            db.execSQL("DROP TABLE IF EXISTS " + tablename + ";");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
