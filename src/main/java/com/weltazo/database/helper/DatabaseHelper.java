/*
 * Creates a version-1 database holding the single post_data table, with an autoincrement id and
 * appId, sendType and json text columns. getHelper keeps one static instance and builds a new one
 * whenever it is called with a different application context. dropTable empties the data by
 * recreating the table.
 */
package com.weltazo.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库：一张表存放待上报的数据，每行是一条PostDateTable的JSON
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE = "post_data";
    private static DatabaseHelper helper;
    private final Context mContext;

    private DatabaseHelper(Context context) {
        super(context, "weltazo.db", null, 1);
        mContext = context;
    }

    /**
     * 每个进程(应用)一个数据库帮助类
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        // Compares contexts by identity, so a new application object gets a new helper.
        if (helper == null || helper.mContext != app) {
            helper = new DatabaseHelper(app);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT, sendType TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * 删除表并重建为空表
     */
    public void dropTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // The table is recreated at once with the same schema, so later DAO calls still find it,
        // now empty.
        onCreate(db);
    }
}
