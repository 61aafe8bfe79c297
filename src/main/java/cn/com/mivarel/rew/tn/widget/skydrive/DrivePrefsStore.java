/*
 * Persists video-cache entries and player settings in two private SharedPreferences files. Cached
 * videos are kept as one JSON array string under the files key, and every add or delete reads the
 * whole array, rebuilds it in memory and commits the full string back synchronously. Settings are
 * separate booleans in the settings file, each read with its own default when never written.
 */
package cn.com.mivarel.rew.tn.widget.skydrive;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.com.mivarel.rew.tn.bean.VideoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivePrefsStore {
    private static final String SETTINGS_SPNAME = "file-settings";
    private static final String CACHE_FILE_LIST_SPNAME = "file-cache";
    private static final String KEY_fILES_ARRAY = "files";

    // 增加已缓存的视频到Sp里面
    public static boolean addToCacheFile(Context context, VideoBean.EntityBean.VideoEOBean videoEOBean) { // 增加
        boolean isSuccess = true;
        SharedPreferences sharedPreferences = context.getSharedPreferences(CACHE_FILE_LIST_SPNAME, Activity.MODE_PRIVATE);
        // A missing key yields "[]", so the first add starts from an empty array.
        String files = sharedPreferences.getString(KEY_fILES_ARRAY, "[]");
        try {
            JSONArray jsonArray = new JSONArray(files);
            // No duplicate check is made, so adding the same video twice stores two entries.
            jsonArray.put(videoEOBean.toJson());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_fILES_ARRAY, jsonArray.toString());
            // isSuccess reflects only JSON handling; the boolean returned by commit is not used.
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    // 从Sp里面删除已缓存的视频
    public static boolean deleteCacheFile(Context context, VideoBean.EntityBean.VideoEOBean videoEOBean) { // 删除
        // Rebuilds the array without every entry whose play URL and title both equal the
        // argument's, so all duplicates go at once. It returns the commit result after a removal,
        // and false when nothing was removed or the stored string does not parse.
        SharedPreferences sharedPreferences = context.getSharedPreferences(CACHE_FILE_LIST_SPNAME, Activity.MODE_PRIVATE);
        String files = sharedPreferences.getString(KEY_fILES_ARRAY, "[]");
        try {
            JSONArray jsonArray = new JSONArray(files);
            JSONArray newJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    VideoBean.EntityBean.VideoEOBean entity = VideoBean.EntityBean.VideoEOBean.fromJson(jsonObject);
                    if (!(entity.getPlayUrl().equals(videoEOBean.getPlayUrl()) && entity.getTitle().equals(videoEOBean.getTitle())))  {
                        newJsonArray.put(jsonObject);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Equal lengths mean nothing was removed, so the stored string is left untouched.
            if (newJsonArray.length() == jsonArray.length()) return false;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_fILES_ARRAY, newJsonArray.toString());
            return editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns entries in stored order and skips any that fail to convert. An unparsable stored
     * string gives an empty list, never null.
     */
    public static ArrayList<VideoBean.EntityBean.VideoEOBean> getAllCacheFileFromSP(Context context) {
        ArrayList<VideoBean.EntityBean.VideoEOBean> videos = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(CACHE_FILE_LIST_SPNAME, Activity.MODE_PRIVATE);
        String files = sharedPreferences.getString(KEY_fILES_ARRAY, "[]");
        try {
            JSONArray jsonArray = new JSONArray(files);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    VideoBean.EntityBean.VideoEOBean entity = VideoBean.EntityBean.VideoEOBean.fromJson(jsonObject);
                    Log.e("fromJson", "fromJson " + entity);
                    videos.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videos;
    }

    // 获取SP里面默认的播放形态
    public static boolean isDefaultPortrait(Context context) {
        // Reads the same settings file as the other player flags below.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTINGS_SPNAME, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isPortrait", true);
        //默认为竖屏 .
    }

    // 获取是否是简洁模式
    public static boolean isControllBarSimple(Context context) {
        // Simple control-bar mode is off unless true was stored under isSimple.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTINGS_SPNAME, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isSimple", false);
    }

    /**
     * Writes the key isCrapping, which isPlayerFitModeCrapping reads and treats as false when it
     * was never set.
     */
    public static void setPlayerFitMode(Context context, boolean isCrapping) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTINGS_SPNAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isCrapping", isCrapping);
        editor.commit();
    }

    public static boolean isPlayerFitModeCrapping(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTINGS_SPNAME, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isCrapping", false);
    }
}
