/*
 * Keeps the search history and bank-card rows in a SQLite database through DataBaseHelper, with
 * one database per logged-in phone. Search history lives in the table "searchtitle" with columns
 * id, title and time, and time orders the entries newest first. Each method opens a writable
 * database lazily when the cached handle is null or closed, runs one statement, then closes it
 * again, so every call reopens the database. deleteTable is the one method that leaves the handle
 * open.
 */
package com.welriren.weiyu.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welriren.weiyu.base.DataBaseHelper;
import com.welriren.weiyu.bean.SearchHomeBean;

import java.util.ArrayList;
import java.util.List;

public class SqlitUtil {
    /**
     * Built once in the constructor; each method gets its SQLiteDatabase from it.
     */
    private DataBaseHelper dbHelper;
    /**
     * Cached handle; most methods close it after use, so the next call finds it closed and reopens
     * it.
     */
    private SQLiteDatabase db;

    public SqlitUtil(Context context) {
        if (dbHelper == null) { // 数据库名按登录手机号区分
            String filName = "test_db";
            // The database name is the stored phone followed by "test_db", e.g. phone "123" gives
            // "123test_db"; with no phone it is plain "test_db".
            String phone = (String) SharedPUtil.get(context, "phone", "");
            dbHelper = new DataBaseHelper(context, phone + filName, null, 1);
        }
    }

    /**
     * 删除表
     */
    public void deleteTable() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        // Table removal is delegated to the helper with an open database, which is not closed
        // afterwards.
        dbHelper.dele(db);
    }


    /***************** 操作 搜索title 表 ************************/

    /**
     * 插入一条搜索历史
     *
     * @param title
     */
    public void insertSearchTitleData(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // The insert time in milliseconds is what the queries sort on.
        long time = System.currentTimeMillis();
        values.put("time", time);
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.insert("searchtitle", null, values);
        db.close();
    }

    /**
     * 查询所有搜索历史
     *
     * @return
     */
    public List<SearchHomeBean.ResultBean> querySearchTitleData() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        List<SearchHomeBean.ResultBean> list = new ArrayList<>();
        String[] columns = new String[]{"id", "title", "time"};
        // Rows come back ordered by time descending, so the newest search is first; an empty table
        // gives an empty list.
        Cursor cursor = db.query("searchtitle", columns, null, null,
                null, null, "time desc");
        while (cursor.moveToNext()) {
            SearchHomeBean.ResultBean searchTitleBean = new SearchHomeBean.ResultBean();
            searchTitleBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            searchTitleBean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            searchTitleBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            list.add(searchTitleBean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询搜索历史  倒序取limit条
     *
     * @return
     */
    public List<SearchHomeBean.ResultBean> querySearchTitleData(long limit) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        List<SearchHomeBean.ResultBean> list = new ArrayList<>();
        String[] columns = new String[]{"id", "title", "time"};
        // The limit is appended to the order clause, e.g. limit 5 gives "time desc limit 5" and
        // returns the five newest entries.
        Cursor cursor = db.query("searchtitle", columns, null, null,
                null, null, "time desc limit " + limit);
        while (cursor.moveToNext()) {
            SearchHomeBean.ResultBean searchTitleBean = new SearchHomeBean.ResultBean();
            searchTitleBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            searchTitleBean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            searchTitleBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            list.add(searchTitleBean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 按标题查询一条搜索历史
     *
     * @param str
     * @return
     */
    public SearchHomeBean.ResultBean querySearchTitleOneData(String str) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        String[] columns = new String[]{"id", "title", "time"};
        // Matches the title exactly, through a bound argument.
        Cursor cursor = db.query("searchtitle", columns, "title=?", new String[]{str},
                null, null, null);
        SearchHomeBean.ResultBean searchTitleBean = null;
        // If several rows share the title, the last row the cursor returns wins; null is returned
        // when none match.
        while (cursor.moveToNext()) {
            searchTitleBean = new SearchHomeBean.ResultBean();
            searchTitleBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            searchTitleBean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            searchTitleBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        db.close();
        return searchTitleBean;
    }

    /**
     * 根据id删除一条数据
     *
     * @param id
     */
    public void deleteSearchTileData(String id) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.delete("searchtitle", " id= ?", new String[]{id});
        db.close();
    }

    /**
     * 删除所有数据
     *
     */
    public void deleteAllSearchTileData() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        db.delete("searchtitle",null,null);
        db.close();
    }

    /**
     * 修改(本质更新时间)
     *
     * @param id
     */
    public int updateSearchTitleData(String id) {
        ContentValues contentValues = new ContentValues();
        // Only the time changes, which moves the entry to the top of the time-descending lists.
        contentValues.put("time", System.currentTimeMillis());
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        // Returns the number of rows changed, 0 when no row has that id.
        int rows = db.update("searchtitle", contentValues, " id= ?", new String[]{id});
        db.close();
        return rows;
    }


    /*************** 下面为银行卡用sql存  *******************/

    /**
     * 根据id删除一条银行卡数据
     *
     * @param id
     */
    public void deleteBankCardData(String id) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        // Removes the bank-card row with the given id from the "bankcard" table; nothing happens
        // if no row matches.
        db.delete("bankcard", " id= ?", new String[]{id});
        db.close();
    }
}
