/*
 * Keeps a static reference to the running Application and gives the status bar height in pixels.
 */
package com.welriren.weiyu.base;

import android.app.Application;

/*
 *  描述：应用入口
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    // 推送的clientId：本应用没有接入推送服务，始终为null
    private String clientId;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getClientId() {
        return clientId;
    }

    //状态栏高度
    public int getBarHeight() {
        // Looks up the platform's own dimension; if no id is found (0) it returns 0 pixels instead
        // of throwing.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
