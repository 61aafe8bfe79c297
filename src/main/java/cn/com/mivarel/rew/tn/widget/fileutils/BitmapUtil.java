/*
 * Resolves a picture's file path from a Uri.
 */
package cn.com.mivarel.rew.tn.widget.fileutils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 相册返回的 content:// 地址对应的文件路径；file:// 地址直接取路径
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris carry the path directly; any other scheme is queried through the content
        // resolver for the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // Returns null when the query gives no cursor or no row.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
