/*
 * Stores key/value settings in SharedPreferences, with a separate preferences file for each
 * logged-in user. The "phone" key always lives in the base file FILE_NAME. Every other key goes to
 * FILE_NAME plus that phone when a phone is stored, and to the base file when it is not. The
 * routing helpers read "phone" through get, which routes "phone" straight back to the base file,
 * so the lookup ends after one step. Writes go through SharedPreferencesCompat, which prefers the
 * asynchronous apply and falls back to commit.
 */
package com.welriren.weiyu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * @function 工具类 封装SharedPreferences操作
 */
public class SharedPUtil {
    // 保存的文件名
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据  不要单独用  用户手机号、没有登录 除登录外用
     *
     * @param context 上下文
     * @param key     保存的key
     * @param value   保存的值，实际上类型应该为sp原有的五种(String,int,boolean,float,long)
     *                        当然可以把set也算在内
     */
    public static void put(Context context, String key, Object value) {
        // The target file depends on the currently stored phone, so a value written before login
        // lands in the base file and is not seen after a phone is saved.
        SharedPreferences   sharedPreferences = getSharedPreferences(context, key);
        SharedPreferences.Editor editor = sharedPreferences.edit();  //实现编辑器
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The set is cast unchecked; SharedPreferences stores it as a string set.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its string form, e.g. a Double 1.5 becomes "1.5" and can
            // only be read back with a String default.
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(editor); //提交保存
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key  key
     * @param defaultObject 默认值
     * @return 返回获取的值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, key);

        // The type of defaultObject decides which getter runs, so it must match the type the key
        // was stored with; SharedPreferences throws ClassCastException on a mismatch, e.g. reading
        // an int key with a String default.
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean)defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Set) {
            return sharedPreferences.getStringSet(key, (Set<String>) defaultObject);
        } else if (defaultObject == null){
            return sharedPreferences.getStringSet(key, (Set<String>) defaultObject);
        }
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param context 上下文
     * @param key key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, key);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 检查key对应的值是否存
     * @param context 上下文
     * @param key key
     * @return true 存在 false 不存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, key);
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对成map
     * @param context 上下文
     * @return map
     */
    public static Map<String, ?> getAll(Context context) {
        // Unlike the keyed lookup this never special-cases "phone", so while a phone is stored it
        // returns only that user's file, without the phone entry itself.
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getAll();
    }


    /**
     * 保存map格式的数据
     * @param context 上下文
     * @param map map
     */
    public static void putMapData(Context context, Map<String, Object> map) {
        SharedPreferences dataMap = getSharedPreferences(context, "");
        SharedPreferences.Editor editor = dataMap.edit(); //实现编辑器
        // Each entry is written by put, which picks its own file and applies its own editor, so
        // the map entries are not saved as one batch.
        for (String s : map.keySet()) {
            SharedPUtil.put(context, s, map.get(s));
        }
        editor.commit();
    }

    /**
     * 清除数据
     * @param context 上下文
     */
    public static void clear(Context context) {
        // The phone must be read before the base file is cleared, since the phone is stored in the
        // base file and would be gone afterwards.
        String phone = (String) SharedPUtil.get(context, "phone", "");
        SharedPreferences sp;
        // With a stored phone, that user's file is cleared first and then the base file; without
        // one, only the base file is cleared.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // 清除该手机号对应的数据
            SharedPreferences.Editor commit = context.getSharedPreferences(FILE_NAME + phone, Context.MODE_PRIVATE).edit();
            commit.clear();
            SharedPreferencesCompat.apply(commit);
        } else {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit(); //实现编辑器
        editor.clear();
        SharedPreferencesCompat.apply(editor);  //提交数据
    }

    /**
     *  SharedPreferences兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the class loads; null when Editor has no apply method, which makes
         * every save use commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         *  反射查找apply方法
         * @return 方法
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 调用apply方法保存或提交数据
         * @param editor 参数
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            editor.commit();
        }
    }


    /**
     * 获取SharedPreferences对象，单独存phone
     * @param context
     * @param key 数据key
     */
    private static SharedPreferences getSharedPreferences(Context context, String key){
        SharedPreferences sp = null;
        if ("phone".equals(key)) {
            return sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        }
        String phone = (String) SharedPUtil.get(context, "phone", "");
        if (phone == null || TextUtils.isEmpty(phone)) {
            sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(FILE_NAME + phone, context.MODE_PRIVATE);
        }
        return sp;
    }



    /**
     * Same file choice as the keyed version, but without the "phone" shortcut; used only for
     * reading everything at once.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        SharedPreferences sp = null;
        String phone = (String) SharedPUtil.get(context, "phone", "");
        if (phone == null || TextUtils.isEmpty(phone)) {
            sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(FILE_NAME + phone, context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Any attempt to create an instance throws, so the class is used only through its static
     * methods.
     */
    public SharedPUtil(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
