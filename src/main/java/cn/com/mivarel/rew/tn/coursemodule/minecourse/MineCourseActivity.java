/*
 * Lists the signed-in user's courses in pages of 15 and lets the user delete them in an edit mode.
 * initView builds the page-1 URL and the adapter; initData loads page 1, and pull-to-refresh
 * reloads it. Load-more fetches the next page and appends it. listCourse and cklist are parallel
 * lists: cklist.get(i) is the checkbox state of listCourse.get(i), and every insert or removal is
 * mirrored. The static cktag selects normal (true) or edit (false) mode and is passed to the
 * adapter on each onnotify. An unsuccessful list response clears the saved account and password
 * and returns to LoginActivity.
 */
package cn.com.mivarel.rew.tn.coursemodule.minecourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MineCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_mine_view)
    RecyclerView recyclerMineView;
    @BindView(R.id.mine_course_back)
    ImageView mineCourseBack;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.manager_progress_bar)
    ProgressBar managerProgressBar;
    @BindView(R.id.clearing_btn)
    Button clearingBtn;
    @BindView(R.id.no_course_view)
    TextView noCourseView;
    private Button mEditTv;
    private Button mClearingBtn;
    private CheckBox checkboxAll;
    /**
     * true means normal mode and false means edit mode. Being static it outlives this activity, so
     * the back button and onDestroy reset it to true.
     */
    public static Boolean cktag = true;
    /**
     * One entry per row of listCourse, false when unchecked; must always be the same size as
     * listCourse.
     */
    private List<Boolean> cklist = new ArrayList<>();
    private List<UserCourseVO> listCourse = new ArrayList<>();
    private String mineUrl, deleteUrl, moreUrl;
    /**
     * Nothing in this class adds entries, so each delete is posted with an empty form.
     */
    private HashMap<String, String> fieldMap = new HashMap<>();
    private MineItemAdapter mineItemAdapter;
    private String token;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Page number the next load-more asks for. Page 1 comes from mineUrl, so it starts at 2, and
     * refresh resets it to 2.
     */
    private int PAGECURRENT_SIZE = 2;
    @BindView(R.id.manager_progress_layout)
    RelativeLayout managerProgressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar text; the ImmersionBar instance is destroyed in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setContentView(R.layout.activity_mine_course);
        ButterKnife.bind(this);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_refresh_layout);
        // initView must run before initData because it creates mineUrl and mineItemAdapter.
        initView();
        initData();
        initEvent();
        initRefresh();
    }

    private void initRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 2000 ms, reloads page 1, then ends the refresh animation as soon as
                // initData returns, without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGECURRENT_SIZE = 2;
                        initData();
                        // 结束刷新
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With PAGECURRENT_SIZE at 2 the URL asks for pageCurrent=2 followed by
                        // "&" and the stored token text as is; the next load-more asks for page 3.
                        moreUrl = new StringBuffer()
                                .append("http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/page?page.pageSize=15&page.pageCurrent=")
                                .append(PAGECURRENT_SIZE)
                                .append("&")
                                .append(token).toString();
                        // The counter advances before the response arrives, so a page whose
                        // request fails or returns no result is not requested again.
                        PAGECURRENT_SIZE++;
                        Log.e("PAGECURRENT_SIZE","PAGECURRENT_SIZE "+PAGECURRENT_SIZE);
                        OkHttpUtils.doAsyncGETRequest(moreUrl, new RequestNoUICallback() {
                            @Override
                            public void handleResponse(String mobileResponse) {
                                TransferVO tv = TransferVO.toTransfer(mobileResponse, UserCourseVO.class);
                                if (tv.isSuccess()) {
                                    // A missing page or missing result appends nothing and leaves
                                    // the lists as they were.
                                    if (tv.getPage() == null) {
                                    } else if (tv.getPage().getResult() == null) {
                                    } else {
                                        listCourse.addAll(tv.getPage().getResult());
                                        // Pads cklist with false for the newly appended rows; 15
                                        // loaded rows plus 15 new ones grow cklist from 15 to 30.
                                        while (cklist.size() < listCourse.size()) {
                                            cklist.add(false);
                                        }
                                        mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, MineCourseActivity.cktag, cklist);
                                    }
                                }else {
                                    // Any unsuccessful response is handled as an expired login:
                                    // saved credentials are cleared, LoginActivity is opened and
                                    // this screen is finished.
                                    Toast.makeText(MineCourseActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                                    PreferencesUtils.putString(MineCourseActivity.this, "use_account", null);
                                    PreferencesUtils.putString(MineCourseActivity.this, "user_password", null);
                                    Intent intent = new Intent(MineCourseActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                        // 结束加载
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }


    private void initView() {
        // The bar stays at 1 until the first successful page-1 load sets it to 100 and hides its
        // layout.
        managerProgressBar.setProgress(1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerMineView.setLayoutManager(mLayoutManager);
        // The adapter first receives the initial empty lists; initData later replaces the
        // listCourse reference, so the adapter sees new rows only through onnotify.
        mineItemAdapter = new MineItemAdapter(this, listCourse, cktag, cklist);
        recyclerMineView.setAdapter(mineItemAdapter);

        token = PreferencesUtils.getString(this, "token_key");
        // Page 1 with 15 rows; the stored token text is appended directly after "&".
        mineUrl = new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/page?page.pageSize=15&page.pageCurrent=")
                .append("1&")
                .append(token).toString();
    }

    private void initData() {
        OkHttpUtils.doAsyncGETRequest(mineUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String mobileResponse) {
                TransferVO tv = TransferVO.toTransfer(mobileResponse, UserCourseVO.class);
                if (tv.isSuccess()) {
                    if (tv.getPage() == null) {
                    } else if (tv.getPage().getResult() == null) {
                    } else {
                        // Replaces the list rather than appending, so a refresh drops any pages
                        // added by load-more.
                        listCourse = tv.getPage().getResult();
                        if (listCourse == null || listCourse.size() == 0) {
                            noCourseView.setVisibility(View.VISIBLE);
                        } else {
                            // Rebuilds cklist to the new size with every row unchecked, so
                            // reloading clears all selections.
                            cklist.clear();
                            for (int i = 0; i < listCourse.size(); i++) {
                                cklist.add(i, false);
                                Log.e("cklist", "cklist " + String.valueOf(cklist));
                            }
                            mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
                            // Set again on each successful load, replacing the previous listener.
                            mineItemAdapter.setClickListener(new MineItemAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Opens the chapter screen with the course name, duration,
                                    // cover URL and course id, plus the user-course id under both
                                    // "userCourseId" and "CourseListFragment".
                                    if (listCourse.get(position) != null) {
                                        Long courseListFragmentid = listCourse.get(position).getId();
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("nameKey", listCourse.get(position).getCourse().getName());
                                        // The duration shown is getLeanMinute followed by a mark
                                        // character.
                                        bundle.putString("durationKey", listCourse.get(position).getCourse().getLeanMinute() + "″");
                                        bundle.putString("imageKey", listCourse.get(position).getCourse().getCoverImageUrl());
                                        bundle.putLong("courseIdKey", listCourse.get(position).getCourseId());
                                        bundle.putLong("userCourseId", listCourse.get(position).getId());
                                        Log.e("userCourseId1", "userCourseId1" + listCourse.get(position).getId());
                                        Log.e("courseListFragmentid", "courseListFragmentid   " + listCourse.get(position).getId());
                                        bundle.putLong("CourseListFragment", courseListFragmentid);
                                        Log.e("courseListFragmentid2", "courseListFragmentid2   " + courseListFragmentid);
                                        intent.setClass(MineCourseActivity.this, CourseChapterActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(MineCourseActivity.this, "当前课程已不存在，已经为您自动删除", Toast.LENGTH_SHORT).show();
                                        Long id = listCourse.get(position).getId();
                                        // Removes from both parallel lists at the same index
                                        // before the delete request, so checkbox states stay
                                        // aligned with their rows.
                                        listCourse.remove(position);
                                        cklist.remove(position);
                                        deleteUrl = String.valueOf(new StringBuffer()
                                                .append("http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/delete/")
                                                .append(id)
                                                .append("?")
                                                .append(token));
                                        // OkHttp may call this Callback off the main thread, so
                                        // each Toast goes through runOnUiThread.
                                        OkHttpUtils.doAsyncPostForm(deleteUrl, fieldMap, new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(MineCourseActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            // OkHttp reaches onResponse for any completed HTTP
                                            // exchange, whatever its status code.
                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(MineCourseActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                        mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
                                    }
                                }
                            });
                        }

                        // Runs for an empty result as well, so the progress layout is hidden
                        // either way.
                        managerProgressBar.setProgress(100);
                        managerProgressLayout.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(MineCourseActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(MineCourseActivity.this, "use_account", null);
                    PreferencesUtils.putString(MineCourseActivity.this, "user_password", null);
                    Intent intent = new Intent(MineCourseActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        });

    }


    private void initEvent() {
        // The edit button, the delete button and the select-all checkbox all route to this
        // activity's onClick; mClearingBtn finds the same view as the bound clearingBtn.
        mEditTv = (Button) findViewById(R.id.edit_tv);
        mEditTv.setOnClickListener(this);
        mClearingBtn = (Button) findViewById(R.id.clearing_btn);
        mClearingBtn.setOnClickListener(this);
        checkboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        checkboxAll.setOnClickListener(this);
        mineCourseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the static mode flag so the next visit starts in normal mode.
                cktag = true;
                mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_tv:
                // Leaving edit mode reloads page 1, which also unchecks every row; entering it
                // shows the layout with the select-all and delete controls.
                if (!cktag) {
                    mEditTv.setText("编辑");
                    allLayout.setVisibility(View.GONE);
                    initData();
                } else {
                    mEditTv.setText("完成");
                    allLayout.setVisibility(View.VISIBLE);
                }
                // The flag is flipped after the branch, so the branch tests the mode being left.
                cktag = !cktag;
                mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
                break;
            case R.id.clearing_btn:
                // Walks backwards so removing index i leaves the unvisited lower indices in place.
                // With rows 1 and 3 of 5 checked, row 3 is removed, then row 1; walking forward
                // would shift old row 3 to index 2 after row 1 is removed.
                for (int i = listCourse.size() - 1; i >= 0; i--) {
                    if (cklist.get(i)) {
                        // Clears the preference stored under "course_key" followed by the course
                        // name.
                        if (listCourse.get(i).getCourse().getName() != null) {
                            PreferencesUtils.putString(MineCourseActivity.this, "course_key" + listCourse.get(i).getCourse().getName(), null);
                        }

                        // The id is read before the row is removed, since the delete URL needs it.
                        Long id = listCourse.get(i).getId();
                        listCourse.remove(i);
                        cklist.remove(i);
                        deleteUrl = String.valueOf(new StringBuffer()
                                .append("http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/delete/")
                                .append(id)
                                .append("?")
                                .append(token));
                        OkHttpUtils.doAsyncPostForm(deleteUrl, fieldMap, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MineCourseActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MineCourseActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        // The adapter is refreshed after each removed row, not once after the
                        // loop.
                        mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);


                        // The empty-state view is updated only when at least one row was removed.
                        if (listCourse.size() != 0) {
                            noCourseView.setVisibility(View.GONE);
                        } else {
                            noCourseView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.checkbox_all:
                // Rebuilds cklist at the current list size, all true or all false. The label is
                // set inside the loop, so with an empty list it is not changed.
                if (((CheckBox) v).isChecked()) {
                    cklist.clear();
                    for (int i = 0; i < listCourse.size(); i++) {
                        cklist.add(true);
                        checkboxAll.setText("取消");
                    }
                } else {
                    cklist.clear();
                    for (int i = 0; i < listCourse.size(); i++) {
                        cklist.add(false);
                        checkboxAll.setText("全选");
                    }
                }
                mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Resets the static flag so a later instance does not start in edit mode.
        cktag = true;
        mineItemAdapter.onnotify(MineCourseActivity.this, listCourse, cktag, cklist);
        finish();
    }
}
