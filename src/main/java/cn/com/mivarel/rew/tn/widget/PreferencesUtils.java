/*
 * Reads and writes strings, booleans and longs in one private preferences file, training_config.
 * Each put commits synchronously and returns whether the write reached storage. Each getter
 * supplies its own default for a key that was never saved.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有数据保存在同一个文件中
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "training_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 没有保存过时返回null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有保存过时返回true
     */
    public static boolean getBoolean(Context context, String key) {
        // getBoolean and getBoolean1 differ only in their default, true here and false there, so a
        // caller must pick the one whose default fits a key that was never set.
        return getPreferences(context).getBoolean(key, true);
    }

    /**
     * 没有保存过时返回false
     */
    public static boolean getBoolean1(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * 没有保存过时返回-1
     */
    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, -1);
    }
}
