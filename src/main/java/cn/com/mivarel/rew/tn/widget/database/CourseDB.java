/*
 * Wraps its own SQLite helper for course_cache.db: insert writes one row per call, and isExistName
 * checks whether a row with a given name exists. The helper creates course_table from TABLE_LINE,
 * and on any version change it drops the table and creates it again.
 */
package cn.com.mivarel.rew.tn.widget.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 学习页的课程缓存，保存在 course_cache.db
 */
public class CourseDB {

    public static final String TABLE_NAME = "course_table";//表名
    private static Integer version = 1; // 数据库版本
    private CourseSQLiteHelper dbHelper;
    private static String name = "course_cache.db";//数据库名
    public static final String TABLE_LINE = "create table course_table(id integer primary key autoincrement,name text,coverImageUrl text,leanMinute integer,courseId integer)";

    public CourseDB(Context context) {
        dbHelper = new CourseSQLiteHelper(context, version);
    }

    public void insert(CourseObject courseObject) {
        ContentValues values = new ContentValues();
        values.put("name", courseObject.getName());
        values.put("coverImageUrl", courseObject.getCoverImageUrl());
        values.put("leanMinute", courseObject.getLeanMinute());
        // The object's id goes into courseId, while SQLite assigns the table's own id. Inserting
        // does not look for an existing row with the same name.
        values.put("courseId", courseObject.getId());
        dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * 查询数据库中是否存在该name
     */
    public boolean isExistName(String name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, "name = ?", new String[]{name}, null, null, null, null);
        // moveToNext is true when at least one row matches, and the cursor is closed before the
        // method returns.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    public class CourseSQLiteHelper extends SQLiteOpenHelper {
        public CourseSQLiteHelper(Context context, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_LINE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS course_table");
            onCreate(db);
        }
    }
}
