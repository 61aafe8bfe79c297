/*
 * Creates and versions the SQLite file course.db, which holds one table, courses, with an
 * auto-incrementing id and a name of up to 200 characters.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课程中心的标签数据库：表 courses(name) 保存用户编辑后的课程类型标签
 */
public class CourseSQLiteOpenHelper extends SQLiteOpenHelper {

    private static String name = "course.db";
    private static Integer version = 1;

    public CourseSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table courses(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved name is lost before the empty table
        // is created again.
        db.execSQL("DROP TABLE IF EXISTS courses");
        onCreate(db);
    }
}
