/*
 * Wraps the system DownloadManager in one shared instance for the process. startDownload queues a
 * Wi‑Fi‑only download that is saved as "<appName>.apk" in the app's external Downloads folder, and
 * returns its id. The other methods take that id back to read the download's status, its local URI
 * string or its content Uri. The service handle and the application context are captured on the
 * first getInstance call, and later callers share them.
 */
package com.welriren.weiyu.load;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class LoadManager {

    private DownloadManager downloadManager;
    private Context context;
    /**
     * Created on the first getInstance call; the context passed on any later call is ignored.
     */
    private static LoadManager instance;
    private LoadManager(Context context){
        //DownloadManager 帮助开始一个新的下载，并且在后台运行
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The application context is kept, not the caller's, so the stored reference is not tied
        // to one Activity; startDownload uses it to pick the destination folder.
        this.context = context.getApplicationContext();
    }

    public static LoadManager getInstance(Context context){
        if(instance == null){
            instance = new LoadManager(context);
        }
        return instance;
    }

    /**
     *开始下载
     *@param  appUrl 下载的网络地址
     *@param title 通知栏下载标题名
     *@param desc 通知栏下载描述
     *@param appName apk命名   ---例如  qq  或 微信
     */
    public long startDownload(String appUrl, String title, String desc, String appName ) {
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appUrl));
        // 设置允许使用的网络类型，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 下载时及下载完成后，通知栏都显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //apk命名
        request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS , appName + ".apk");
        request.setTitle(title);
        request.setDescription(desc);
        // The returned id is the key that getDownloadPath, getDownloadUri and getDownloadStatus
        // expect.
        return downloadManager.enqueue(request);
    }
    public String getDownloadPath(long queryId){
        String fileUrl = null;
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(queryId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null){
            try{
                // Only the first row is read, since filtering by one id matches at most one
                // download; no cursor or no row leaves the result null.
                if (cursor.moveToFirst()){
                    int fileUriIdx = cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    return cursor.getString(fileUriIdx);
                }
            }finally {
                // The finally block closes the cursor even when the return inside try is taken.
                cursor.close();
            }
        }
        return fileUrl;
    }

    public Uri getDownloadUri(long queryId){
        return downloadManager.getUriForDownloadedFile(queryId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 根据Id查询下载状态
     * @param queryId
     * @return 下载状态，查询不到时为 -1
     */
    public int getDownloadStatus(long queryId){
        // Stays -1 when the query yields no cursor or no row for the id; otherwise it is the row's
        // COLUMN_STATUS value, one of DownloadManager's STATUS_ constants.
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(queryId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null){
            try{
                if (cursor.moveToFirst()){
                    int statusIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    status = cursor.getInt(statusIdx);
                    return status;
                }
            }finally {
                cursor.close();
            }
        }
        return status;
    }

}
