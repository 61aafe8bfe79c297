/*
 * Shows course categories as tabs over a ViewPager, each tab a CourseListFragment that receives
 * its category id. On view creation it reads saved tab names from the local "courses" table. If
 * any exist, it fetches the category list and keeps only the saved names the server still returns,
 * deduplicated, in saved order. Otherwise it builds one tab per server category. A sort menu opens
 * a popup where ChannelAdapter lets the user reorder and pick channels, and the choices are stored
 * in shared preferences. A failed server response clears stored credentials and opens
 * LoginActivity.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ChannelAdapter;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ItemDragHelperCallback;
import cn.com.mivarel.rew.tn.coursemodule.adapter.SimpleFragmentPageAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CourseSQLiteOpenHelper;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseFragment extends BaseFragment {


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.course_search_layout)
    RelativeLayout courseSearchLayout;
    @BindView(R.id.sort_menu)
    ImageView sortMenu;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_pager)
    ViewPager tabViewPager;

    //标题数据
    List<String> networkTab = new ArrayList<>();
    private SimpleFragmentPageAdapter tabAdapter;
    /**
     * Pages for the pager, kept in the same order as the tab names that produced them.
     */
    private ArrayList<Fragment> listFragment = new ArrayList<>();
    private FragmentManager fragmentManager;
    private String courseUrl;
    /**
     * Categories from the latest successful response. initTab builds nothing while this is null or
     * empty.
     */
    private List<CourseVO> courseList = new ArrayList<>();
    /**
     * First filled from the database, then narrowed by initData, or reloaded wholesale by
     * initSqlites.
     */
    List<String> localTab = new ArrayList<>();
    private PopupWindow pop;
    private SQLiteDatabase sqLiteDatabase;
    private CourseSQLiteOpenHelper helper;
    private ChannelAdapter channelAdapter;
    /**
     * Set true when the popup opens and false in refreshUI.
     */
    private boolean isPopupWindowShowing;
    private RecyclerView rv_pop;
    /**
     * Channels the user has not picked. The list is handed to ChannelAdapter and replaced by the
     * adapter's own list in refreshUI.
     */
    private List<String> alterChannels = new ArrayList<>();
    /**
     * Category ids parallel to listFragment, rebuilt whenever the pages are rebuilt.
     */
    private List<Long> longList= new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding must happen before initEvent, which attaches listeners to the bound views.
        unbinder = ButterKnife.bind(this, mView);

        // The database helper must exist before initSQL reads from it.
        helper =new CourseSQLiteOpenHelper(getContext());
        fragmentManager =getChildFragmentManager();

        Log.e("courseDB","当前是课程界面");

        // Starts the tab load. Tabs appear only when the asynchronous response arrives, while
        // initEvent's listeners work right away.
        initSQL();
        initEvent();

        return mView;
    }

    /**
     * 数据库标题
     */
    private void initSQL() {
        SQLiteDatabase db =helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from courses",null);
        // A non-empty table means the user has saved tabs, which are reconciled against the
        // server. An empty table falls through to building tabs purely from the server.
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                String tab = c.getString(c.getColumnIndex("name"));
                localTab.add(tab);
            }
            c.close();
            initLocal();
        }else {
            initNetwork();
        }
    }

    /**
     * 数据库存在时
     */
    private void initLocal() {
        // Same request as initNetwork. The difference is what happens to the result: here it is
        // merged with the saved names in initData.
        courseUrl = AppendUrl.tokenUrl(getContext(),"http://203.0.113.1:9080/rest/au/newRetail/training/courseType/list");
        OkHttpUtils.doAsyncGETRequest(courseUrl, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String response) {
                TransferVO<CourseVO> courseVOTransferVO = TransferVO.toTransfer(response, CourseVO.class);
                if (courseVOTransferVO.isSuccess()) {
                    courseList = courseVOTransferVO.getList();

                    // An empty or null list leaves the tabs unbuilt, because initData is never
                    // reached.
                    if (courseList != null && courseList.size() != 0) {
                        for (int i = 0; i < courseList.size(); i++) {
                            networkTab.add(courseList.get(i).getName());
                        }

                        //做判断逻辑
                        initData();

                    }
                } else {
                    //当Token失效时跳转到登陆界面
                    Toast.makeText(getContext(), "登陆失效课程，请重新登陆", Toast.LENGTH_LONG).show();
                    // Clears the stored account and password before opening LoginActivity and
                    // finishing the host activity.
                    PreferencesUtils.putString(getContext(), "use_account", null);
                    PreferencesUtils.putString(getContext(), "user_password", null);
                    Intent intent =new Intent(getContext(),LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Example: saved [A, B, A, X] and server [B, A, C] give [A, B, A], because X no longer exists
     * on the server. Deduplication then gives [A, B] in saved order, and these become the tabs.
     */
    private void initData() {
        List<String> tempList =new ArrayList<>();
        for (int i = 0; i < localTab.size(); i++) {
            for (int j = 0; j < networkTab.size(); j++) {
                // The break stops at the first server match, so a saved name is added once per
                // saved occurrence, however often the server lists it.
                if (localTab.get(i).equals(networkTab.get(j))) {
                    tempList.add(localTab.get(i));
                    break;
                }
            }
        }

        List<String> tempList2 =new ArrayList<>();
        tempList2.addAll(networkTab);
        tempList2.removeAll(localTab);

        localTab.clear();
        localTab.addAll(tempList);

        List<String> tempList3 = new ArrayList<>();
        Set<String> tempSet = new HashSet<>();
        for (String tempString: localTab) {
            // HashSet.add returns false for a name already seen, so only the first occurrence is
            // kept and the order is preserved.
            if (tempSet.add(tempString)) {
                tempList3.add(tempString);
            }
        }
        localTab.clear();
        localTab.addAll(tempList3);
        initTab();
    }

    /**
     * Rereads tab names after the user leaves edit mode in the popup, replacing localTab without
     * checking them against the server. initTab then creates pages only for names found in
     * courseList.
     */
    private void initSqlites() {
        SQLiteDatabase db =helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from courses",null);
        c.getCount();
        localTab.clear();
        while (c.moveToNext()) {
            String tab = c.getString(c.getColumnIndex("name"));
            localTab.add(tab);
        }
        c.close();
        initTab();
    }

    /**
     * Rebuilds the pages from localTab, matched by name against courseList, and installs a new
     * adapter.
     */
    private void initTab() {
        //当内容有值得时候才传递参数
        if (courseList == null || courseList.size() == 0) {
            return;
        }

        listFragment.clear();
        longList.clear();

        // A name with no matching course gets no page. When several courses share a name, the
        // first one found supplies the id.
        for (int j = 0; j < localTab.size(); j++) {
            for (int k = 0; k < courseList.size(); k++) {
                if (localTab.get(j).equals(courseList.get(k).getName())) {
                    Long courseId = courseList.get(k).getId();
                    CourseListFragment courseListFragment = new CourseListFragment();
                    Bundle bundle = new Bundle();
                    // The category id is passed to the child under the key "CourseListFragment".
                    bundle.putLong("CourseListFragment", courseId);
                    courseListFragment.setArguments(bundle);
                    listFragment.add(courseListFragment);
                    longList.add(courseList.get(k).getId());
                    break;
                }
            }
        }

        // setupWithViewPager listens for the pager's adapter changes, so the tabs fill in when the
        // adapter is set a few lines below.
        tabLayout.setupWithViewPager(tabViewPager);

        // Example: four tabs are laid out fixed across the width, while five or more scroll.
        if (localTab.size() < 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        tabAdapter = new SimpleFragmentPageAdapter(fragmentManager, localTab, listFragment);
        tabViewPager.setAdapter(tabAdapter);
        tabAdapter.setNewFragments(listFragment);
        // A limit equal to the tab count keeps every page alive instead of recreating it on swipe.
        tabViewPager.setOffscreenPageLimit(localTab.size());
    }

    /**
     * 获取课程类型
     */
    private void initNetwork() {

        courseUrl = AppendUrl.tokenUrl(getContext(),"http://203.0.113.1:9080/rest/au/newRetail/training/courseType/list");
        OkHttpUtils.doAsyncGETRequest(courseUrl, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String response) {
                TransferVO<CourseVO> courseVOTransferVO = TransferVO.toTransfer(response, CourseVO.class);

                if (courseVOTransferVO.isSuccess()) {
                    courseList = courseVOTransferVO.getList();

                    // An empty result returns early and leaves any existing pages untouched.
                    if (courseList == null || courseList.size() == 0) {
                        return;
                    }
                    // Cleared first so that a repeated response replaces the pages instead of
                    // adding to them.
                    networkTab.clear();
                    listFragment.clear();
                    longList.clear();
                    // Builds one tab and one page per category, in the server's order, with no
                    // filtering against saved names.
                    for (int i = 0; i < courseList.size(); i++) {
                        networkTab.add(courseList.get(i).getName());
                        Long courseId = courseList.get(i).getId();
                        CourseListFragment courseListFragment = new CourseListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("CourseListFragment", courseId);
                        longList.add(courseList.get(i).getId());
                        courseListFragment.setArguments(bundle);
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

    private void initEvent() {

        //搜索
        courseSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        //设置标签管理
        sortMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup layout and a new adapter are created on every click, so no state from
                // an earlier popup is reused.
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_selecttab,null);
                rv_pop =contentView.findViewById(R.id.rv_popup);
                GridLayoutManager manager =new GridLayoutManager(getActivity(),4);
                rv_pop.setLayoutManager(manager);
                ItemDragHelperCallback callback =new ItemDragHelperCallback();
                // Inside this listener, helper is this ItemTouchHelper, which shadows the database
                // helper field; it is what ChannelAdapter receives for drag reordering.
                ItemTouchHelper helper =new ItemTouchHelper(callback);
                helper.attachToRecyclerView(rv_pop);

                Button btn_done = contentView.findViewById(R.id.btn_popup);
                TextView tv_title = contentView.findViewById(R.id.tv_popup);
                TextView tv_prompt = contentView.findViewById(R.id.tv_prompt);

                pop =new PopupWindow(contentView,ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT,
                        true);

                // Uses the database-derived tabs when present, otherwise the server list.
                if (localTab.size() != 0) {
                    channelAdapter = new ChannelAdapter(getActivity(), helper, localTab, alterChannels, btn_done,tv_title,tv_prompt);
                } else {
                    channelAdapter = new ChannelAdapter(getActivity(), helper, networkTab, alterChannels, btn_done,tv_title,tv_prompt);
                }

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the title toggles edit mode. Leaving edit mode rereads the tabs
                        // from the database and refreshes the pager.
                        if (!channelAdapter.getIsEditMode()) {
                            channelAdapter.startEditMode(rv_pop);
                        } else {
                            channelAdapter.cancelEditMode(rv_pop);
                            initSqlites();
                            tabAdapter.notifyDataSetChanged();
                        }
                    }
                });

                btn_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Done closes the popup only outside edit mode; during editing the tap is
                        // ignored.
                        if (!channelAdapter.getIsEditMode()) {
                            refreshUI();
                        }
                    }
                });

                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Items of view type 2 span the whole 4-column row, while every other item
                        // takes one cell.
                        return channelAdapter.getItemViewType(position) == 2 ? 4 : 1;
                    }
                });

                rv_pop.setAdapter(channelAdapter);
                channelAdapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Saves the choices and closes the popup first, then switches to the
                        // clicked position if it differs from the selected tab.
                        refreshUI();
                        int param = tabLayout.getSelectedTabPosition();
                        if (param != position) {
                            tabLayout.setScrollPosition(param,position-param,true);
                            tabViewPager.setCurrentItem(position);
                        }

                    }
                });
                pop.setBackgroundDrawable(null);
                pop.setFocusable(false);
                // showAsDropDown places the popup below the anchor, so shifting it up by the
                // anchor's height puts its top level with the sort menu.
                int offsetHeight =-sortMenu.getHeight();
                pop.showAsDropDown(sortMenu,0,offsetHeight);
                isPopupWindowShowing =true;

            }

        });
    }

    /**
     * Takes the user's chosen and other channels from the adapter, saves both in the "tabs"
     * preferences file, and closes the popup. Tab mode becomes scrollable whatever the tab count.
     */
    private void refreshUI() {
        // networkTab now refers to the adapter's list instead of the one filled from the server.
        networkTab =channelAdapter.getmMyChannelItems();
        alterChannels =channelAdapter.getmOtherChannelItems();

        //pop消失时保留标题的位置
        SharedPreferences settings =getActivity().getSharedPreferences("tabs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =settings.edit();
        editor.putString("tabs",listToString(networkTab));
        editor.putString("others",listToString(alterChannels));
        editor.apply();

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pop.dismiss();
        isPopupWindowShowing =false;

    }

    /**
     * Appends "-" after each name, so [A, B] becomes "A-B-" and an empty list becomes "".
     */
    private String listToString(List<String> tab) {
        String tabIndex = "";
        for (String tabName : tab) {
            tabIndex = tabIndex + tabName + "-";
        }
        return tabIndex;
    }

    // 简单的插入数据的方法
    private void insertData(String name) {
        // Opens a writable connection for a single parameterized insert and closes it straight
        // away.
        sqLiteDatabase = helper.getWritableDatabase();
        sqLiteDatabase.execSQL("insert into couses(name) values(?)", new Object[]{name});
        sqLiteDatabase.close();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields ButterKnife bound; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
