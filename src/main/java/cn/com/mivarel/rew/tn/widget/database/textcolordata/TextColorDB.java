/*
 * Opens text_color.db through an inner helper that creates text_color_table, whose rows each hold
 * an auto-incrementing id and an integer sectionId. On any version change the table is dropped and
 * created again, so every stored section id is lost.
 */
package cn.com.mivarel.rew.tn.widget.database.textcolordata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 已打开过的小节（目录中显示为灰色），保存在 text_color.db
 */
public class TextColorDB {

    public static final String TABLE_NAME = "text_color_table";//表名
    private static Integer version = 1; // 数据库版本
    private TextColorSQLiteHelper dbHelper;
    private static String name = "text_color.db";//数据库名
    /**
     * sectionId has no unique constraint, so the same section can be stored more than once.
     */
    public static final String TABLE_LINE = "create table text_color_table(id integer primary key autoincrement,sectionId integer)";

    public TextColorDB(Context context) {
        dbHelper = new TextColorSQLiteHelper(context, version);
    }

    public class TextColorSQLiteHelper extends SQLiteOpenHelper {
        public TextColorSQLiteHelper(Context context, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_LINE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS text_color_table");
            onCreate(db);
        }
    }
}
