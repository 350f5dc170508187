/*
 * Keeps login state as string and boolean entries in one private preferences file, and each setter
 * opens an editor and applies it at once. isLoad is derived from the token alone. outLoad clears
 * the token and head and raises the me-refresh flag, which getMeRefresh reads and removeMeRefresh
 * clears. putPhone also writes the phone to SharedPUtil under the same key.
 */
package com.welriren.weiyu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welriren.weiyu.constant.Constant;

/**
 * 描述：登录相关数据（token、手机号、头像、刷新标记、微信支付标记、app id），存在单独的
 * SharedPreferences 文件里；手机号同时写进 SharedPUtil，供按用户分开的数据（如搜索历史）使用。
 */
public class MyDataUtil {

    private static final String FILE_NAME = "user_data";

    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String PHONE_PASSWORD = "phonePassword";
    private static final String USER_HEAD = "userHead";
    private static final String USER_ID = "userId";
    private static final String ME_REFRESH = "meRefresh";
    private static final String CART_REFRESH = "cartRefresh";
    private static final String WET_CHAT_PAY = "wetChatPay";
    private static final String APP_ID = "appId";

    /**
     * The file is looked up on every call; Android caches the SharedPreferences object for each
     * name, so all methods here share one in-memory copy.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //token，未登录为 ""
    public static String getUserToken(Context context) {
        return sp(context).getString(TOKEN, "");
    }

    public static void setUserToken(Context context, String token) {
        // apply() updates the in-memory map at once and writes the file to disk in the background,
        // so a read right after it already sees the new value.
        sp(context).edit().putString(TOKEN, token).apply();
    }

    //是否已登录
    public static boolean isLoad(Context context) {
        // Any non-empty token counts as logged in; the token is never checked here.
        return !TextUtils.isEmpty(getUserToken(context));
    }

    //退出登录：清除 token 和头像，"我的"页面需要刷新
    public static void outLoad(Context context) {
        // Phone, user id and the other entries stay after logout, so getPhone still returns the
        // last number.
        sp(context).edit().remove(TOKEN).remove(USER_HEAD).putBoolean(ME_REFRESH, true).apply();
    }

    public static String getPhone(Context context) {
        return sp(context).getString(PHONE, "");
    }

    public static void putPhone(Context context, String phone) {
        sp(context).edit().putString(PHONE, phone).apply();
        // Both stores are written so that code reading the phone through SharedPUtil sees the same
        // value as getPhone.
        SharedPUtil.put(context, PHONE, phone);
    }

    public static void putPhonePassword(Context context, String password) {
        sp(context).edit().putString(PHONE_PASSWORD, password).apply();
    }

    public static void putUserHead(Context context, String url) {
        sp(context).edit().putString(USER_HEAD, url).apply();
    }

    public static String getUserId(Context context) {
        return sp(context).getString(USER_ID, "");
    }

    //"我的"页面需要刷新
    public static void setMeRefresh(Context context) {
        sp(context).edit().putBoolean(ME_REFRESH, true).apply();
    }

    public static boolean getMeRefresh(Context context) {
        // When the flag has never been set, or after removeMeRefresh, this returns false.
        return sp(context).getBoolean(ME_REFRESH, false);
    }

    public static void removeMeRefresh(Context context) {
        sp(context).edit().remove(ME_REFRESH).apply();
    }

    //购物车需要刷新
    public static void setCartRefresh(Context context) {
        sp(context).edit().putBoolean(CART_REFRESH, true).apply();
    }

    //微信支付完成标记，没有为 null
    public static String getWetChatPay(Context context) {
        // Returns null rather than "" when no mark is stored, so callers must check for null.
        return sp(context).getString(WET_CHAT_PAY, null);
    }

    public static void setWetChatPay(Context context, String mark) {
        sp(context).edit().putString(WET_CHAT_PAY, mark).apply();
    }

    public static void removeWetChatPay(Context context) {
        sp(context).edit().remove(WET_CHAT_PAY).apply();
    }

    //微信 app id
    public static String getAppId(Context context) {
        // Returns Constant.APP_ID unless a value has been stored under the appId key.
        return sp(context).getString(APP_ID, Constant.APP_ID);
    }
}
