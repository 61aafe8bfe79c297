/*
 * Stores a position ("points") and a length ("lengths") for each name in one SQLite table. A
 * nested SQLiteOpenHelper creates the table on first open, and on upgrade it drops and recreates
 * the table, which discards all stored rows. Every method reaches the database through that
 * helper's writable database. getDataByName also closes the helper afterwards, and the next call
 * reopens it.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayDB {

    public static final String TABLE_NAME = "records_table";//表名
    /** 要更改数据库版本，只要把这数值增加就可以 */
    private static Integer version = 1; // 数据库版本
    private Context context;
    private PlayBackSQLiteOpenHelper dbHelper;
    private static String name = "play.db";//数据库名
    /**
     * name is not declared unique, so repeated inserts of one name create several rows, and update
     * and delete act on all of them.
     */
    public static final String TABLE_LINE = "create table records_table(id integer primary key autoincrement,name text,points integer,lengths integer)";

    public PlayDB(Context context) {
        this.context = context;
        dbHelper = new PlayBackSQLiteOpenHelper(context, version);
    }

    /**
     * Always adds a new row, even if the name already exists; isExistName tells whether update
     * fits instead.
     */
    public void insert(PlayObject playObject) {
        ContentValues values = new ContentValues();
        values.put("name",playObject.getName());
        values.put("points",playObject.getPoints());
        values.put("lengths",playObject.getLengths());
        dbHelper.getWritableDatabase().insert(TABLE_NAME,null,values);
    }

    /**
     * 根据name获取断点信息
     *
     * @param name
     * @return
     */
    public PlayObject getDataByName(String name){
        // These zero defaults are returned when no row matches, so a missing name reads as
        // position 0 and length 0.
        int points=0,lengths=0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor_name = db.query(TABLE_NAME, null, "name = ?", new String[]{name},null, null, null, null);
        // If several rows share the name, the values from the last row read are kept.
        while (cursor_name.moveToNext()) {
            points = cursor_name.getInt(cursor_name.getColumnIndex("points"));
            lengths = cursor_name.getInt(cursor_name.getColumnIndex("lengths"));
        }

        PlayObject playObject = new PlayObject();
        playObject.setName(name);
        playObject.setPoints(points);
        playObject.setLengths(lengths);
        // Closes the helper's database; the next getWritableDatabase call reopens it.
        dbHelper.close();
        return playObject;
    }

    private String isExistName;

    /**
     * 查询数据库中是否存在该name
     *
     * @param name
     * @return
     */
    public boolean isExistName(String name){
        // Cleared first so that a result from an earlier call cannot make a missing name look
        // present.
        isExistName = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor_name = db.query(TABLE_NAME, null, "name = ?", new String[]{name},null, null, null, null);
        while (cursor_name.moveToNext()) {
            isExistName = cursor_name.getString(cursor_name.getColumnIndex("name"));
        }
        if (isExistName != null){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 断点时更新数据库数据
     *
     * @param name
     */
    public void update(String name,PlayObject playObject) {
        ContentValues values = new ContentValues();
        values.put("name",playObject.getName());
        values.put("points",playObject.getPoints());
        values.put("lengths",playObject.getLengths());
        // Rows are matched by the name argument but take their new values from playObject, so a
        // row is renamed if the two names differ.
        dbHelper.getWritableDatabase().update(TABLE_NAME, values, "name = ?", new String[]{name});
    }

    /**
     * 播放结束时删除这条数据
     *
     * @param name
     */
    public void delete(String name){
        // Removes every row with this name; it does nothing if no row matches.
        dbHelper.getWritableDatabase().delete(TABLE_NAME,"name = ?",new String[]{name});
    }

    public class PlayBackSQLiteOpenHelper extends SQLiteOpenHelper {
        public PlayBackSQLiteOpenHelper(Context context, int version) {
            super(context, name, null, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_LINE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading discards all records and rebuilds the schema from TABLE_LINE.
            db.execSQL("DROP TABLE IF EXISTS records_table");
            onCreate(db);
        }
    }


}
