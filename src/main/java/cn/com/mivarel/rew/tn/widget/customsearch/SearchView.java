/*
 * A search bar compound view that keeps a history of submitted queries in the SQLite table
 * "records" and shows them as tags in an AutoFlowLayout. Construction reads the styled attributes,
 * inflates the layout, loads the matching history into listStr and then wires the listeners.
 * Pressing Enter passes the text to ICallBack, stores a new non-blank term and reloads the tags
 * from the database. Tapping a tag copies it into the field, a long press reveals a delete icon
 * for that entry, and the clear icon wipes all history. listStr is the shared list the tags render
 * from; it is rebuilt without duplicates after each change.
 */
package cn.com.mivarel.rew.tn.widget.customsearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.ClearEditText;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchView extends LinearLayout {
    private ClearEditText et_search;
    private AutoFlowLayout autoFlowLayout;

    private String searchText;

    private ImageView tv_clear;
    /**
     * Set through setOnClickSearch. While it is null, Enter still saves and reloads history but
     * fires no search.
     */
    private ICallBack mCallBack;
    private bCallBack bCallBack;
    private TextView searchBack;
    private ImageView imageView;
    /**
     * Owns the "records" table. It is created in init, after initView.
     */
    private RecordSQLiteOpenHelper helper;
    /**
     * Shared by the write helpers, each of which closes it after its statement.
     */
    private SQLiteDatabase db;
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * History names shown as tags, in id order and without repeats. Each tag adapter reads it by
     * position, so it has to stay in step with the views in autoFlowLayout.
     */
    private List<String> listStr = new ArrayList<>();
    private int count = 12;
    private String strValue;
    /**
     * Header shown only while listStr has at least one entry.
     */
    private RelativeLayout searchtext;
    private LinearLayout search_block;
    /**
     * A Float so that null can mean "not read". The one-argument constructor skips initAttrs, and
     * then initView keeps the field's default text size.
     */
    private Float textSizeSearch;
    private int textColorSearch;
    private String textHintSearch;
    /**
     * Applied directly as the search block's layout height, in pixels. It defaults to 150 when the
     * attribute is absent.
     */
    private int searchBlockHeight;
    private int searchBlockColor;



    /**
     * initAttrs is not called here, so the text colour stays 0, the block height stays 0 and the
     * hint stays null.
     */
    public SearchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Attributes are read before init because initView applies them to the inflated views.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context,attrs);
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(context,attrs);
        init();
    }

    /**
     * Missing attributes fall back as follows: size 20 from getDimension (in pixels), white text,
     * the statusBarColor block colour and height 150. recycle returns the TypedArray to the
     * framework once the values are copied out.
     */
    private void initAttrs(Context context,AttributeSet attrs){
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Search_View);

        textSizeSearch =attr.getDimension(R.styleable.Search_View_textSizeSearch,20f);
        textColorSearch =attr.getColor(R.styleable.Search_View_textColorSearch, context.getResources().getColor(R.color.white));
        textHintSearch =attr.getString(R.styleable.Search_View_textHintSearch);
        searchBlockHeight =attr.getInteger(R.styleable.Search_View_searchBlockHeight,150);
        searchBlockColor = attr.getColor(R.styleable.Search_View_searchBlockColor,context.getResources().getColor(R.color.statusBarColor));
        attr.recycle();


    }
    /**
     * initView must run first, because it assigns et_search, autoFlowLayout and the other views
     * used below. The helper must exist before the history query.
     */
    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
        initView();
        helper = new RecordSQLiteOpenHelper(context);
        String content = et_search.getText().toString(); //获取搜索内容
        setSearchText(content);
        SQLiteDatabase db = helper.getReadableDatabase();//语句执行操作
        String sql = "select id as _id,name from records where name like ? order by id "; //sql语句
        // With an empty field the pattern is "%%", so every record matches and the whole history
        // loads.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + content + "%"});//执行查询语句
        autoFlowLayout.deleteView(0,this.listStr.size());
        while (cursor.moveToNext()) {
            int nameColumnIndex = cursor.getColumnIndex("name");
            String name = cursor.getString(nameColumnIndex);
            this.listStr.add(name);
        }
        // 去重并保持原有顺序
        Set<String> set=new HashSet<>();
        List<String>listNew=new ArrayList<>();
        for(String str:listStr){
            if(set.add(str)){
                listNew.add(str);
            }
        }
        this.listStr.clear();
        this.listStr=listNew;

        if (this.listStr.size() > 0) {
            this.searchtext.setVisibility(View.VISIBLE);
        } else this.searchtext.setVisibility(View.INVISIBLE);
        // Each tag inflates special_item and shows the listStr entry at its position.
        autoFlowLayout.setAdapter(new FlowAdapter(this.listStr) {
            @Override
            public View getView(int position) {
                View view = mLayoutInflater.inflate(R.layout.special_item, null);
                TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                tvAttrTag.setText(listStr.get(position));
                return view;
            }
        });
        tv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });
        et_search.setOnKeyListener(new OnKeyListener() {
            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The ACTION_DOWN check runs the handler once per key press rather than again on
                // key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mCallBack != null) {
                        if (et_search.getText().toString() == null || et_search.getText().toString().length() == 0) {
                            // The toast says the search content must not be empty. The callback is
                            // skipped in that case.
                            Toast.makeText(context, "搜索内容不能为空" + et_search.getText(), Toast.LENGTH_SHORT).show();
                        } else {
                            mCallBack.SearchAciton(et_search.getText().toString());
                        }
                    }
                    // The trimmed text is stored only when it is non-empty and not already present
                    // as an exact name. This keeps the history free of repeats and ignores
                    // whitespace-only input.
                    if (!hasData(et_search.getText().toString().trim()) && et_search.getText().toString().trim().length() != 0) {
                        insertData(et_search.getText().toString().trim());
                        String content = et_search.getText().toString(); //获取搜索内容

                        SQLiteDatabase db = helper.getReadableDatabase();//语句执行操作
                        String sql = "select id as _id,name from records where name like ? order by id "; //sql语句
                        // The LIKE pattern uses the untrimmed text. Matching names are appended to
                        // the existing listStr, which is not cleared first, so older tags that
                        // don't match stay visible.
                        Cursor cursor = db.rawQuery(sql, new String[]{"%" + content + "%"});//执行查询语句
                        if (listStr.size() > 1) {
                            // Existing tag views are removed, by range when there is more than one
                            // entry, before the new adapter repopulates the layout.
                            autoFlowLayout.deleteView(0, listStr.size());
                        } else {
                            autoFlowLayout.deleteView(0);
                        }
                        autoFlowLayout.removeAllViews();
                        while (cursor.moveToNext()) {
                            int nameColumnIndex = cursor.getColumnIndex("name");
                            strValue = cursor.getString(nameColumnIndex);
                            Log.e("nameColumnIndex", "nameColumnIndex " + nameColumnIndex);
                            Log.e("strValue", "strValue " + strValue);
                            listStr.add(strValue);

                        }
                        // For example, with listStr [apple] and input "app", the insert adds "app"
                        // and the query returns apple and app. listStr becomes [apple, apple,
                        // app], and the dedup reduces it to [apple, app].
                        Set<String> set=new HashSet<>();
                        List<String>listNew=new ArrayList<>();
                        for(String str:listStr){
                            if(set.add(str)){
                                listNew.add(str);
                            }
                        }
                        listStr.clear();
                        listStr=listNew;

                        Log.e("listStr", "listStr搜索后内容 " + listStr);
                        autoFlowLayout.setAdapter(new FlowAdapter(listStr) {
                            @Override
                            public View getView(int position) {
                                Log.e("position", "position " + position);

                                View view = mLayoutInflater.inflate(R.layout.special_item, null);
                                TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                                tvAttrTag.setText(listStr.get(position));

                                return view;
                            }
                        });
                    }
                    // Visibility is rechecked even when nothing was inserted, so an unchanged list
                    // keeps its header state.
                    if (listStr.size() > 0) {
                        searchtext.setVisibility(View.VISIBLE);
                    } else searchtext.setVisibility(View.INVISIBLE);
                }
                // Returning false lets the key event continue to the field's normal handling.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_search.getText().toString();
            }

        });
        // A tap only fills the field; the search itself still needs Enter.
        autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, View view) {
                // A position past the end of listStr takes the previous entry instead.
                if (postion < listStr.size()) {
                    et_search.setText(listStr.get(postion));
                } else et_search.setText(listStr.get(postion - 1));
            }
        });
        autoFlowLayout.setOnLongItemClickListener(new AutoFlowLayout.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(final int position, View view) {
                // The delete icon inside the long-pressed tag is shown, and the field is cleared.
                imageView = (ImageView) view.findViewById(R.id.iv_delete);
                imageView.setVisibility(View.VISIBLE);
                et_search.getText().clear();

                // The icon's click listener is attached only when the position falls within
                // listStr.
                if (position < listStr.size()) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With several entries, the tapped name is deleted from the database,
                            // removed from listStr, and the tags are rebuilt from the remaining
                            // list.
                            if (listStr.size() > 1) {
                                et_search.getText().clear();
                                autoFlowLayout.deleteView(0, listStr.size());
                                autoFlowLayout.removeAllViews();
                                // delete(String) removes every row with exactly this name, not
                                // just one.
                                delete(listStr.get(position));
                                Log.e("listStr", "listStr删除前 " + listStr);
                                listStr.remove(position);
                                Set<String> set=new HashSet<>();
                                List<String>listNew=new ArrayList<>();
                                for(String str:listStr){
                                    if(set.add(str)){
                                        listNew.add(str);
                                    }
                                }
                                listStr.clear();
                                listStr=listNew;
                                Log.e("listStr", "listStr删除后 " + listStr);

                                Log.e("listStr", "删除后listStr " + listStr.size());
                                autoFlowLayout.setAdapter(new FlowAdapter(listStr) {
                                    @Override
                                    public View getView(int position) {
                                        View view = mLayoutInflater.inflate(R.layout.special_item, null);
                                        TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                                        tvAttrTag.setText(listStr.get(position));
                                        return view;
                                    }
                                });

                                imageView.setVisibility(View.GONE);

                            } else {
                                et_search.getText().clear();
                                deleteData();
                                imageView.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }

        });
        // The tap is passed to bCallBack only when one has been set.
        searchBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bCallBack != null) {
                    bCallBack.BackAciton();
                }
            }
        });


    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // search_layout is inflated straight into this LinearLayout, so the findViewById calls
        // below search its children.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        et_search = (ClearEditText) findViewById(R.id.et_search);
        // The text size is applied only when initAttrs supplied it.
        if (textSizeSearch != null) {
            et_search.setTextSize(textSizeSearch);
        }
      et_search.setTextColor(textColorSearch);
        // The hint is always white, whatever the text colour is.
        et_search.setHintTextColor(getResources().getColor(R.color.white,null));
        et_search.setHint(textHintSearch);
        search_block=(LinearLayout)findViewById(R.id.search_block);
        LayoutParams layoutParam = (LayoutParams) search_block.getLayoutParams();
        layoutParam.height=searchBlockHeight;
        search_block.setLayoutParams(layoutParam);
        autoFlowLayout = (AutoFlowLayout) findViewById(R.id.afl_cotent);
        autoFlowLayout.getMaxLineNumbers();
        tv_clear = (ImageView) findViewById(R.id.tv_clear);
        searchtext = (RelativeLayout) findViewById(R.id.search_text);
        // Stays hidden until init finds at least one history entry.
        searchtext.setVisibility(View.INVISIBLE);
        searchBack=(TextView)findViewById(R.id.search_back);


    }

    /**
     * Deletes every history row, then resets the view state to match: the tag views, the field
     * text and listStr are cleared and the header is hidden.
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");//删除所有记录
        db.close();
        if(listStr.size()>1){
            autoFlowLayout.deleteView(0,listStr.size());
        }
        else {autoFlowLayout.deleteView(0);}

        autoFlowLayout.clearViews();
        et_search.getText().clear();
        listStr.clear();
        searchtext.setVisibility(View.INVISIBLE);
    }


    /**
     * Exact, case-sensitive match on name. Returns true when at least one row exists.
     */
    private boolean hasData(String tempName) {
        //从Sqlite中查询是否存在输入的name
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        return cursor.moveToNext();
    }

    /**
     * The name is passed as a bound argument rather than spliced into the SQL text.
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    public void setOnClickSearch(ICallBack callBack) {
        mCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        this.bCallBack = callBack;
    }


    void init(List<Integer> data) {
        data.clear();
        for (int i = 0; i < 10; i++) {
            data.add(i + 1);
        }
    }

    void remove(List<Integer> data) {
        for (Iterator<Integer> iterator = data.iterator(); iterator.hasNext(); ) {
            Integer next = iterator.next();
            if (next < 6) {
                iterator.remove();
            }
        }
    }

    /**
     * Deletes only from the database. listStr and the tag views are left for the caller to update.
     */
    public void delete(String name) {
        Log.e("listStr", "listStr删除后delete " + listStr);
        Log.e("name", "name " + name);
        db = helper.getWritableDatabase();
        db.delete("records", "name = ?", new String[]{name});//删除
        Log.e("db", "db " + db);

        db.close();
    }

    /**
     * Removes the single row whose id matches, leaving listStr and the tags unchanged.
     */
    public void delete(int id) {
        Log.e("id", "id " + id);
        db = helper.getReadableDatabase();
        db.delete("records", "id = ?", new String[]{String.valueOf(id)});//删除
        Log.e("db", "db " + db);
        db.close();
    }

    /**
     * Holds the field text captured once during init; it is not updated as the user types.
     */
    public String getSearchText() {
        return this.searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

}
