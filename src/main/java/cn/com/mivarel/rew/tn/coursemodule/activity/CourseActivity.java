/*
 * Shows course categories as tabs, each backed by a CourseListFragment that receives its category
 * id under the argument key "CourseListFragment". onCreate reads category names from the local
 * SQLite courses table. If rows exist, initLocal fetches the server list and initData then initTab
 * reconcile the two. If the table is empty, initNetwork builds tabs straight from the server list.
 * The sort-menu popup lets the user edit and reorder channels through ChannelAdapter; ending edit
 * mode re-reads the table and rebuilds tabs, while refreshUI saves the adapter's lists to
 * SharedPreferences and closes the popup. initTab depends on courseList having been filled by a
 * server response first.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.CourseListFragment;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ChannelAdapter;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ItemDragHelperCallback;
import cn.com.mivarel.rew.tn.coursemodule.adapter.SimpleFragmentPageAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CourseSQLiteOpenHelper;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.popuputils.Solve7PopupWindow;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity for browsing course categories, holding tab, fragment and channel state shared between
 * the database reads, the network callbacks and the popup handlers.
 */
public class CourseActivity extends BaseActivity {


    //顶部页签布局
    @BindView(R.id.tab_wrap)
    LinearLayout iTabWrap;
    @BindView(R.id.course_search_layout)
    RelativeLayout courseSearchLayout;
    //网络上课程分类布局
    @BindView(R.id.course_tab_layout)
    TabLayout tabLayout;
    //网络上课程分类填充列表布局
    @BindView(R.id.course_tab_pager)
    ViewPager tabViewPager;
    @BindView(R.id.course_back)
    ImageView courseBack;
    @BindView(R.id.course_sort_menu)
    ImageView courseSortMenu;
    private CourseSQLiteOpenHelper helper;//课程信息数据库
    private FragmentManager fragmentManager;
    private SimpleFragmentPageAdapter tabAdapter;
    /**
     * Category names in the order the server returned them; refreshUI later replaces this with the
     * adapter's selected-channel list.
     */
    private List<String> networkTab = new ArrayList<>();//网络标签 或者 本地标签
    /**
     * Names read from the courses table; after initTab it holds only names the server still lists,
     * in local order.
     */
    private List<String> localTab = new ArrayList<>();

    /**
     * One fragment per visible tab, built in the same order as the tab titles and as longList.
     */
    private ArrayList<Fragment> listFragment = new ArrayList<>();
    private List<CourseVO> courseList = new ArrayList<>();//课程实体
    private boolean isPopupWindowShowing = false;
    private String courseUrl;


    /**
     * Channels not selected by the user, taken from the adapter in refreshUI and passed back in
     * when the popup is rebuilt.
     */
    private List<String> alterChannels = new ArrayList<>();

    private ChannelAdapter channelAdapter;
    private Solve7PopupWindow pop;
    private RecyclerView rvPop;
    /**
     * Category ids in tab order, filled alongside listFragment.
     */
    private List<Long> longList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ImmersionBar.with(this)//设置沉浸式状态栏
                .statusBarDarkFont(true, 0.2f)
                .init();
        ButterKnife.bind(this);


        // The helper must exist before initSQL, which reads through it.
        helper = new CourseSQLiteOpenHelper(this);
        fragmentManager = getSupportFragmentManager();
        Log.e("courseDB", "当前是课程界面");
        // initSQL picks the local or network path, whose server responses complete asynchronously,
        // while initEvent wires the buttons immediately.
        initSQL();
        initEvent();


    }

    /**
     * Collects every name in courses into localTab. A non-zero count takes the local path. For
     * example, rows "A" and "B" give localTab [A, B] and then a server request. Zero rows skip the
     * local data and go straight to the server list.
     */
    private void initSQL() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from courses";
        Cursor cursor = db.rawQuery(sql, null);
        int c = cursor.getCount();
        if (c != 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                localTab.add(name);
            }
            cursor.close();
            initLocal();
        } else {
            initNetwork();
        }
    }

    /**
     * Merges the local and server names, keeping local order first. Trace: localTab [A,B,C] and
     * networkTab [B,D] give temp [B], so localTab becomes [A,B,C,B]. Deduplication reduces it to
     * [A,B,C], and initTab then trims it to [B].
     */
    private void initData() {
        List<String> temp = new ArrayList<>();
        //本地缓存和网络端都有的
        for (int i = 0; i < localTab.size(); i++) {
            for (int j = 0; j < networkTab.size(); j++) {
                if (localTab.get(i).equals(networkTab.get(j))) {
                    temp.add(localTab.get(i));
                    break;
                }
            }
        }
        List<String> temp2 = new ArrayList<>();
        temp2.addAll(networkTab);
        temp2.removeAll(localTab);//网络端新增的课程分类
        localTab.addAll(temp);

        // HashSet.add returns false for a repeat, so the first occurrence of each name is kept and
        // its position preserved.
        Set<String> dist = new HashSet<>();
        List<String> distList = new ArrayList<>();
        for (String item : localTab) {
            if (dist.add(item)) {
                distList.add(item);
            }
        }
        localTab.clear();
        localTab.addAll(distList);
        initTab();
    }

    /**
     * Called after the popup leaves edit mode, so tabs reflect whatever the courses table now
     * holds. It replaces localTab completely. If no server list has arrived yet, initTab returns
     * early and the old tabs remain.
     */
    private void initSqlite() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from courses";
        Cursor cursor = db.rawQuery(sql, null);
        int i = cursor.getCount();
        localTab.clear();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            localTab.add(name);
        }
        cursor.close();

        initTab();
    }
    /**
     * Rebuilds all tabs from localTab, matched against courseList. It does nothing until a
     * non-empty server list is present.
     */
    private void initTab(){
        if (courseList==null||courseList.size()==0){
            return;
        }
        listFragment.clear();
        longList.clear();
        List<String> serverNames = new ArrayList<>();
        for (CourseVO vo : courseList) {
            serverNames.add(vo.getName());
        }
        // Drops local names the server no longer returns, so every remaining name has a matching
        // CourseVO below.
        localTab.retainAll(serverNames);
        iTabWrap.setVisibility(View.VISIBLE);
        //获取分类列表
        for (int i = 0; i < localTab.size(); i++) {
            for (int j = 0; j < courseList.size(); j++) {
                if (localTab.get(i).equals(courseList.get(j).getName())) {
                    //分类ID 通过Fragment参数传入

                    Long courseId = courseList.get(j).getId();
                    CourseListFragment courseListFragment = new CourseListFragment();
                    Bundle args = new Bundle();
                    args.putLong("CourseListFragment", courseId);
                    courseListFragment.setArguments(args);
                    listFragment.add(courseListFragment);
                    longList.add(courseList.get(j).getId());
                    break;
                }

            }
        }
        tabLayout.setupWithViewPager(tabViewPager);
        // Fewer than five tabs are laid out fixed across the width; five or more become
        // scrollable.
        if (localTab.size() < 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // A new adapter is created on each rebuild, with localTab as the title source.
        tabAdapter = new SimpleFragmentPageAdapter(fragmentManager, localTab, listFragment);
        tabViewPager.setAdapter(tabAdapter);
        tabAdapter.setNewFragments(listFragment);
        // Setting the limit to the tab count keeps every created page alive instead of recreating
        // it on swipe.
        tabViewPager.setOffscreenPageLimit(localTab.size());
    }

    /**
     * Used when the courses table is empty. Tabs are built directly from the server list in server
     * order, and results are appended to networkTab, listFragment and longList without clearing.
     */
    private void initNetwork() {

        courseUrl = AppendUrl.tokenUrl(CourseActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/courseType/list");
        Log.d("加载更多课程URL", "courseUrl");
        OkHttpUtils.doAsyncGETRequest(courseUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                //解析获取到的数据
                TransferVO transferVO = TransferVO.toTransfer(response, CourseVO.class);
                Log.d("加载更多课程URL", JSON.toJSONString(transferVO));
                // A non-success response leaves the screen without tabs in this path; unlike
                // initLocal, it does not redirect to login.
                if (transferVO.isSuccess()) {
                    //保存服务器返回的课程分类
                    courseList = transferVO.getList();
                    // An empty or missing list stops here, so no tabs are built.
                    if (courseList ==null||courseList.size()==0){
                        return;
                    }
                    for (int i = 0; i < courseList.size(); i++) {
                        networkTab.add(courseList.get(i).getName());//从服务器获取的课程标签
                        Long courseId = courseList.get(i).getId();
                        CourseListFragment courseListFragment = new CourseListFragment();
                        Bundle args = new Bundle();
                        args.putLong("CourseListFragment", courseId);
                        longList.add(courseList.get(i).getId());
                        courseListFragment.setArguments(args);
                        listFragment.add(courseListFragment);
                    }
                    tabLayout.setupWithViewPager(tabViewPager);
                    if (networkTab.size() < 5) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    tabAdapter = new SimpleFragmentPageAdapter(fragmentManager, networkTab, listFragment);
                    tabViewPager.setAdapter(tabAdapter);
                    tabAdapter.setNewFragments(listFragment);
                    tabViewPager.setOffscreenPageLimit(localTab.size());
                }
            }
        });

    }


    /**
     * Back closes the activity, search opens SearchActivity, and the sort menu builds a fresh
     * channel popup on every click.
     */
    private void initEvent() {
        courseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.this.finish();
            }
        });
        courseSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CourseActivity.this, SearchActivity.class);
                CourseActivity.this.startActivity(intent);
            }
        });

        courseSortMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout, adapter and drag helper are recreated on each open, so only the
                // lists passed in carry state between openings.
                View fragment = LayoutInflater.from(CourseActivity.this).inflate(
                        R.layout.layout_popupwindow_selecttab, null);
                rvPop = (RecyclerView) fragment.findViewById(R.id.rv_popup);
                // 设置GirdView布局管理器
                GridLayoutManager gridLayoutManager = new GridLayoutManager(CourseActivity.this, 4);
                rvPop.setLayoutManager(gridLayoutManager);
                // 设置拖拽排序类

                //注意在setAdapter 之前设置
                ItemDragHelperCallback callback = new ItemDragHelperCallback();
                ItemTouchHelper helper = new ItemTouchHelper(callback);
                helper.attachToRecyclerView(rvPop);
                final Button btnPop = (Button) fragment.findViewById(R.id.btn_popup);
                final TextView tvPop = (TextView) fragment.findViewById(R.id.tv_popup);
                final TextView tvPrompt = (TextView) fragment.findViewById(R.id.tv_prompt);

                // The popup fills the screen in both dimensions.
                pop = new Solve7PopupWindow(fragment,
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT);
                // Uses the local names when any exist, otherwise the server names. Within this
                // listener, helper refers to the ItemTouchHelper declared just above, not the
                // database helper field.
                if (localTab.size() != 0) {
                    channelAdapter = new ChannelAdapter(CourseActivity.this,helper, localTab, alterChannels, btnPop, tvPop, tvPrompt);
                } else {
                    channelAdapter = new ChannelAdapter(CourseActivity.this,helper, networkTab, alterChannels, btnPop, tvPop, tvPrompt);
                }

                tvPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles edit mode. Leaving it re-reads the database through initSqlite,
                        // so the tabs pick up the adapter's edits.
                        if (!channelAdapter.getIsEditMode()) {
                            //进入编辑模式
                            channelAdapter.startEditMode(rvPop);
                        } else {
                            //结束编辑模式
                            channelAdapter.cancelEditMode(rvPop);
                            initSqlite();
                            tabAdapter.notifyDataSetChanged();//数据源改变
                        }
                    }
                });
                btnPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button applies changes only outside edit mode; while editing, clicks
                        // are ignored.
                        if (!channelAdapter.getIsEditMode()) {
                            refreshUI();
                        }
                    }
                });
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {//设置每项占用的列数
                        //类型为2的项占用4个空间 即一行； 其他普通项 占用一个空间 即每行四列
                        int viewyType = channelAdapter.getItemViewType(position);
                        return viewyType == 2 ? 4 : 1;

                    }
                });
                rvPop.setAdapter(channelAdapter);
                // Selecting a channel saves and closes the popup first, then moves the pager. The
                // adapter position is used directly as the pager index.
                channelAdapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        refreshUI();
                        int intTab = tabLayout.getSelectedTabPosition();//当前的标签位置
                        if (intTab != position) {
                            tabLayout.setScrollPosition(intTab, (position - intTab), true);
                            tabViewPager.setCurrentItem(position);
                        }
                    }
                });
                pop.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
                // The popup is not focusable. It is placed over the menu icon by shifting it up by
                // the icon's height.
                pop.setFocusable(false);
                pop.showAsDropDown(courseSortMenu, 0, -courseSortMenu.getHeight());
                Log.e("courseSortMenu", "courseSortMenu " + courseSortMenu.getHeight());
                isPopupWindowShowing = true;
            }
        });

    }

    /**
     * While the popup is visible, returning false drops every touch aimed at the activity's own
     * views. The popup's window still receives its own touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pop != null && pop.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    //根据本地数据初始化界面
    private void initLocal() {
        courseUrl = AppendUrl.tokenUrl(CourseActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/courseType/list");
        OkHttpUtils.doAsyncGETRequest(courseUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                //解析获取到的数据
                TransferVO transferVO = TransferVO.toTransfer(response, CourseVO.class);
                if (transferVO.isSuccess()) {
                    //保存服务器返回的课程分类
                    courseList = transferVO.getList();
                    if (courseList ==null||courseList.size()==0){
                        return;
                    }
                    for (int i = 0; i < courseList.size(); i++) {
                        networkTab.add(courseList.get(i).getName());//从服务器获取的课程标签
                    }
                    initData();
                } else {
                    //登陆失效 回到登录界面
                    Toast.makeText(CourseActivity.this, "登陆失效 课程Activity，请重新登陆", Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(CourseActivity.this, "use_account", null);
                    PreferencesUtils.putString(CourseActivity.this, "user_password", null);
                    Intent logintent = new Intent(CourseActivity.this, LoginActivity.class);
                    CourseActivity.this.startActivity(logintent);
                    CourseActivity.this.finish();
                }
            }
        });
    }



    /**
     * Adopts the adapter's selected and other channel lists as the new networkTab and
     * alterChannels. Both are stored in the "tabs" preferences file under the keys "tabs" and
     * "others". apply writes asynchronously. Tab mode is forced to scrollable whatever the count.
     */
    private void refreshUI() {
        networkTab = channelAdapter.getmMyChannelItems();
        alterChannels = channelAdapter.getmOtherChannelItems();
        SharedPreferences sp = getSharedPreferences("tabs", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("tabs", listToString(networkTab));
        edit.putString("others", listToString(alterChannels));
        edit.apply();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pop.dismiss();
        isPopupWindowShowing = false;
    }

    /**
     * Joins names with a trailing dash after each one: ["A","B"] becomes "A-B-", and an empty list
     * gives "".
     */
    private String listToString(List<String> Tab) {
        String tabToString = "";
        for (String strings : Tab) {
            tabToString = tabToString + strings + "-";
        }
        return tabToString;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state bound to this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }


}
