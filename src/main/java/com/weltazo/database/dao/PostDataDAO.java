/*
 * Stores queued report rows in one SQLite table. Each row keeps appId and sendType as columns for
 * filtering, and the whole PostDateTable as fastjson text. On read, objects are rebuilt from the
 * JSON and then id and sendType are overwritten from the columns, so the columns win over the JSON
 * copy. Every call goes through the shared helper from DatabaseHelper.getHelper.
 */
package com.weltazo.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 待上报数据的存取
 */
public class PostDataDAO {

    /**
     * SQLiteOpenHelper caches the open database, so repeated calls reuse one connection instead of
     * reopening the file.
     */
    private static SQLiteDatabase db(Context context) {
        return DatabaseHelper.getHelper(context).getWritableDatabase();
    }

    /**
     * 以待发送状态写入一行，返回行号
     */
    public static int addPostData(Context context, PostDateTable table) {
        ContentValues values = new ContentValues();
        values.put("appId", table.appId);
        // New rows always start as WAIT, whatever the object's own sendType holds.
        values.put("sendType", SendType.WAIT.name());
        // The JSON also carries id and sendType as they were at insert time; query ignores both in
        // favour of the columns.
        values.put("json", JSON.toJSONString(table));
        // insert returns the new row id, or -1 on failure; the cast narrows that long to int.
        return (int) db(context).insert(DatabaseHelper.TABLE, null, values);
    }

    public static void deleteBySendType(Context context, SendType sendType) {
        // Deletes every row with this status, across all apps.
        db(context).delete(DatabaseHelper.TABLE, "sendType = ?", new String[]{sendType.name()});
    }

    public static ArrayList<PostDateTable> getAll(Context context) {
        // A null selection with no arguments matches every row.
        return query(context, null, new String[0]);
    }

    /**
     * 该应用处于任一给定状态的数据
     */
    public static ArrayList<PostDateTable> getAllByAppIDAndSendStatu(Context context, String appId, SendType... sendTypes) {
        // The prefix ends in AND so the IN clause can be appended directly; appId fills the first
        // placeholder.
        return queryBySendType(context, "appId = ? AND ", new String[]{appId}, sendTypes);
    }

    /**
     * 处于任一给定状态的数据
     */
    public static ArrayList<PostDateTable> getAllBySendType(Context context, SendType... sendTypes) {
        return queryBySendType(context, "", new String[0], sendTypes);
    }

    public static void updateSendType(Context context, List<PostDateTable> tables, SendType sendType) {
        ContentValues values = new ContentValues();
        values.put("sendType", sendType.name());
        for (PostDateTable table : tables) {
            // One UPDATE per row, keyed by id; the objects in the list keep their old sendType,
            // and an empty list changes nothing.
            db(context).update(DatabaseHelper.TABLE, values, "id = ?", new String[]{String.valueOf(table.id)});
        }
    }

    /**
     * 满足前置条件且处于任一给定状态的数据
     */
    private static ArrayList<PostDateTable> queryBySendType(Context context, String where, String[] whereArgs,
                                                            SendType... sendTypes) {
        // Example: whereArgs {"app"} with WAIT and FAIL gives args {"app","WAIT","FAIL"} and the
        // selection "appId = ? AND sendType IN (?, ?)".
        String[] args = Arrays.copyOf(whereArgs, whereArgs.length + sendTypes.length);
        StringBuilder selection = new StringBuilder(where).append("sendType IN (");
        for (int i = 0; i < sendTypes.length; i++) {
            args[whereArgs.length + i] = sendTypes[i].name();
            selection.append(i == 0 ? "?" : ", ?");
        }
        return query(context, selection.append(")").toString(), args);
    }

    private static ArrayList<PostDateTable> query(Context context, String selection, String[] args) {
        ArrayList<PostDateTable> tables = new ArrayList<>();
        // Ordered by id, which autoincrements, so rows come back in insertion order.
        Cursor cursor = db(context).query(DatabaseHelper.TABLE, new String[]{"id", "sendType", "json"},
                selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                PostDateTable table = JSON.parseObject(cursor.getString(2), PostDateTable.class);
                table.id = cursor.getInt(0);
                // valueOf throws if the column holds text that is not a SendType name.
                table.sendType = SendType.valueOf(cursor.getString(1));
                tables.add(table);
            }
        } finally {
            // The cursor is closed even when parsing a row throws.
            cursor.close();
        }
        return tables;
    }
}
