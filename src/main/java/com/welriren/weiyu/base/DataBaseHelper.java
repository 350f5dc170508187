/*
 * Keeps search history in one SQLite table of id, title and time; the table is made on first open
 * and dropped and rebuilt when the version rises.
 */
package com.welriren.weiyu.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 *  描述：本地数据库，保存搜索历史(searchtitle)
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets dele() call this again without error.
        db.execSQL("create table if not exists searchtitle(id integer primary key autoincrement, title text, time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading to any newer version deletes all saved history.
        dele(db);
    }

    //删除表后重建
    public void dele(SQLiteDatabase db) {
        // Can also be called directly to wipe history without a version change.
        db.execSQL("drop table if exists searchtitle");
        onCreate(db);
    }
}
