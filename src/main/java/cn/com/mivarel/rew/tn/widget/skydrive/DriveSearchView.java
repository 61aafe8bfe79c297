/*
 * Compound search bar that inflates a layout with a ClearEditText, a coloured block and a back
 * TextView, and styles them from XML attributes. Attributes must be read before init, because
 * initView applies them to the freshly inflated children. Enter presses and back taps are
 * forwarded to callbacks the host registers. The delete methods remove rows from the records table
 * of the database opened by RecordSQLiteOpenHelper, opening and closing a connection on each call.
 */
package cn.com.mivarel.rew.tn.widget.skydrive;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.ClearEditText;
import cn.com.mivarel.rew.tn.widget.customsearch.ICallBack;
import cn.com.mivarel.rew.tn.widget.customsearch.RecordSQLiteOpenHelper;
import cn.com.mivarel.rew.tn.widget.customsearch.bCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DriveSearchView extends LinearLayout {
    private ClearEditText et_search;
    private String searchText;
    /**
     * Reassigned by each delete call and closed at its end, so it holds no open connection between
     * calls.
     */
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper;
    private List<String> listStr = new ArrayList<>();
    private int count = 12;
    private ICallBack mCallBack;
    private bCallBack bCallBack;
    private LinearLayout search_block;
    private String strValue;
    private Context context;
    private TextView searchBack;

    private int textColorSearch;
    private int searchBlockColor;
    private int searchBlockHeight;
    private String textHintSearch;
    private Float textSizeSearch;

    public DriveSearchView(Context context) {
        super(context);
        this.context = context;
        // With no attribute set, initAttrs falls back to its default values before initView
        // uses them.
        initAttrs(context, null);
        init(); //must run
    }
    public DriveSearchView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initAttrs(context, attr);
        init(); //必需执行
    }
    public DriveSearchView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        initAttrs(context, attr);
        init(); //必需执行
    }

    /**
     * Defaults are text size 20 px, block height 150 taken as a raw integer, and colours from app
     * resources; the hint stays null when unset. recycle returns the TypedArray to its pool, so no
     * reads may follow it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Search_View);
        textSizeSearch = a.getDimension(R.styleable.Search_View_textSizeSearch, 20);
        textColorSearch = a.getColor(R.styleable.Search_View_textColorSearch, context.getResources().getColor(R.color.colorStoreName));
        textHintSearch = a.getString(R.styleable.Search_View_textHintSearch);
        searchBlockHeight = a.getInteger(R.styleable.Search_View_searchBlockHeight, 150);
        searchBlockColor = a.getColor(R.styleable.Search_View_searchBlockColor, context.getResources().getColor(R.color.colorStoreBackground));
        a.recycle();
    }

    /**
     * initView must run first, since the listeners attach to views it looks up.
     */
    private void init() {
        initView();
        helper = new RecordSQLiteOpenHelper(context);

        et_search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so its matching key-up does not search a second
                // time. Returning false lets the edit text still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    //enter

                    if (mCallBack != null) {
                        // With no search callback set, Enter does nothing, not even the toast.
                        // Since toString never returns null, the length check alone decides
                        // whether input is empty.
                        if (et_search.getText().toString() != null && et_search.getText().toString().length() != 0){
                            mCallBack.SearchAciton(et_search.getText().toString());
                        } else {
                            Toast.makeText(context, "搜索内容不能为空"+et_search.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = et_search.getText().toString();
            }
        });

        searchBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no back callback registered, a tap on back is ignored.
                if (bCallBack != null){
                    bCallBack.BackAciton();
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.search_file_layout, this); //界面嵌入

        et_search = (ClearEditText)findViewById(R.id.et_search); // 搜索框
        et_search.setTextSize(textSizeSearch);
        et_search.setTextColor(textColorSearch);
        et_search.setHint(textHintSearch);

        search_block = (LinearLayout) findViewById(R.id.search_block);
        // LayoutParams here is LinearLayout.LayoutParams, so the cast needs search_block's parent
        // in the layout to be a LinearLayout.
        LayoutParams para = (LayoutParams) search_block.getLayoutParams();
        para.height = searchBlockHeight;
        search_block.setBackgroundColor(searchBlockColor);
        // Setting the params again makes the new height take effect in the next layout pass.
        search_block.setLayoutParams(para);

        searchBack = (TextView)findViewById(R.id.search_back);
    }

    /**
     * Replaces any earlier search callback; passing null turns off searching on Enter.
     */
    public void setOnClickSearch(ICallBack callBack){
        mCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack2){
        bCallBack = callBack2;
    }

    /**
     * Clears the list and fills it with 1 through 10.
     */
    void init(List<Integer> list) {
        list.clear();

        for(int i = 0; i < 10; i++) {
            list.add(i + 1);
        }
    }

    /**
     * Removes through the iterator, which avoids ConcurrentModificationException. After init,
     * values 1 to 5 go and 6 to 10 remain.
     */
    void remove(List<Integer> list) {
        for(Iterator<Integer> it = list.iterator(); it.hasNext();) {
            if(it.next() < 6) {
                it.remove();
            }
        }
    }

    /**
     * Deletes every record whose name equals the value.
     */
    public void delete(String strValue) {
        Log.e("listStr","listStr删除后delete " + listStr);

        Log.e("name", "name " + strValue);
        // Opens a writable connection for this call only and closes it after the delete.
        db = helper.getWritableDatabase();
        // The value is bound through the ? placeholder, so it is matched as data and never parsed
        // as SQL.
        db.delete("records", "name = ?", new String[] {strValue});
        Log.e("db","db " + db);
        db.close();
    }

    // delete the id in database
    public void delete(int id) {
        Log.e("id","id " + id);
        db = helper.getReadableDatabase();
        // The id is bound as its decimal string, so 7 becomes "7"; when no row matches, the table
        // is unchanged.
        db.delete("records", "id = ?", new String[] {String.valueOf(id)});
        Log.e("db","db " + db);
        db.close();
    }

    /**
     * Returns only what setSearchText last stored, not the current text of the edit box.
     */
    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
