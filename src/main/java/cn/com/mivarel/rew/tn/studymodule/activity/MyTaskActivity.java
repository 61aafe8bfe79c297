/*
 * Shows two lists of task entries, today's pending ones and upcoming ones, and lets the user
 * toggle a task's tip flag or open a task. Each list is fetched from its own server endpoint and
 * shown in its own RecyclerView. onCreate binds the views, then initData builds the token-appended
 * URLs and the adapters, and initInternet fetches both lists and hands them to the adapters.
 * initEvent attaches click listeners that read the same todayList and futureList fields the
 * adapters display. Tapping a task opens TaskCoverActivity with the task and two exam URLs,
 * toggling a tip flips the flag locally and posts it, and onResume fetches both lists again.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.studymodule.adapter.FutureTaskAdapter;
import cn.com.mivarel.rew.tn.studymodule.adapter.TodayTaskAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener only for the back button, which the binding class wires to
 * onClick.
 */
public class MyTaskActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.today_recycler)
    RecyclerView todayRecycler;
    @BindView(R.id.future_title)
    TextView futureTitle;
    @BindView(R.id.future_recycler)
    RecyclerView futureRecycler;
    @BindView(R.id.task_refresh)
    CustomRefreshLayout taskRefresh;
    @BindView(R.id.load_more_btn)
    TextView loadMoreBtn;
    @BindView(R.id.today_title_layout)
    LinearLayout todayTitleLayout;
    @BindView(R.id.future_title_layout)
    LinearLayout futureTitleLayout;
    /**
     * Built once in initData with AppendUrl.tokenUrl, so initInternet and the tip toggles depend
     * on initData having run first.
     */
    private String todayUrl;
    private String futureUrl;
    private String taskTipURL;
    private TodayTaskAdapter todayTaskAdapter;
    /**
     * Starts empty so the adapters can be built before any response arrives; initInternet later
     * replaces the whole list object, and the click handlers index into whichever list the field
     * currently holds, so positions match what the adapter was last given.
     */
    private List<TaskReceiverVO> todayList = new ArrayList<>();
    private FutureTaskAdapter futureTaskAdapter;
    private List<TaskReceiverVO> futureList = new ArrayList<>();
    /**
     * Form body for the tip update; a new map is created for each toggle rather than reused.
     */
    private HashMap<String, String> tipMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        // Order matters: the views are bound before initData uses them, and initData sets the URLs
        // and creates the adapters before initInternet and initEvent use them; initEvent on a null
        // adapter would throw.
        initData();
        initInternet();

        initEvent();
    }

    /**
     * Flips the tip flag of the upcoming task at position, redraws the list at once, then posts
     * taskReceiveId and the new flag to taskTipURL. For example, a task with id 42 and taskTip
     * true sends taskReceiveId=42 and taskTip=false, and the list shows the flag cleared before
     * the server answers. The response is only logged, so the local value stays toggled whatever
     * the server replies.
     */
    private void initChange(int position) {
        tipMap = new HashMap<>();
        boolean taskTip = futureList.get(position).getTaskTip();
        Long id = futureList.get(position).getId();
        if (taskTip) {//已标记
            tipMap.put("taskReceiveId", String.valueOf(id));
            tipMap.put("taskTip",String.valueOf(false));
            futureList.get(position).setTaskTip(false);
        } else {
            tipMap.put("taskReceiveId", String.valueOf(id));
            tipMap.put("taskTip",String.valueOf(true));
            futureList.get(position).setTaskTip(true);
        }
        futureTaskAdapter.notifyDataSetChanged();
        OkHttpUtils.doAsyncPostForm(taskTipURL, tipMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr","jsonStr "+jsonStr);
            }
        });
    }

    private void initEvent() {
        //今日待完成adapter的点击事件
        todayTaskAdapter.setOnMulTypeListener(new TodayTaskAdapter.onMulTypeListener() {
            @Override
            public void onClick(int position) {
                // Builds two URLs from the task: the paper detail URL from businessId and the
                // exam-start URL from the task's own id, each with the token appended by
                // AppendUrl.tokenUrl. businessId and compId are unboxed here, so a task missing
                // either throws.
                long id = todayList.get(position).getId();
                String examUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/examPaper/detail?id=" +
                        todayList.get(position).getBusinessId().longValue();
                String coverUrl = AppendUrl.tokenUrl(MyTaskActivity.this, examUrl);
                String examUrl2 = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?" +
                        "taskReceiveId=" + id;
                String examUrl3 = AppendUrl.tokenUrl(MyTaskActivity.this, examUrl2);
                Long compId = todayList.get(position).getCompId();
                // These logs show the URLs before the token is appended.
                Log.i("coverUrl", "coverUrl：" + examUrl);
                Log.i("examUrl", "examUrl：" + examUrl2);

                // TaskCoverActivity reads exactly these keys (examUrl, compId, coverUrl, taskVO),
                // so renaming one here breaks that screen.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(MyTaskActivity.this, TaskCoverActivity.class);
                bundle.putString("examUrl", examUrl3);
                bundle.putLong("compId", compId);
                bundle.putString("coverUrl", coverUrl);
                bundle.putSerializable("taskVO", todayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void tipClick(int position) {
                // Same toggle as initChange but for today's list: negate the flag, redraw, then
                // post the new value; the reply is only logged.
                TaskReceiverVO todayVO = todayList.get(position);
                boolean todayTip = !todayVO.getTaskTip();
                tipMap = new HashMap<>();
                tipMap.put("taskReceiveId", String.valueOf(todayVO.getId()));
                tipMap.put("taskTip", String.valueOf(todayTip));
                todayVO.setTaskTip(todayTip);
                todayTaskAdapter.notifyDataSetChanged();
                OkHttpUtils.doAsyncPostForm(taskTipURL, tipMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        Log.e("jsonStr","jsonStr "+jsonStr);
                    }
                });
            }

        });
        //即将完成的adapter的点击事件
        futureTaskAdapter.setOnMulTypeListener(new FutureTaskAdapter.onMulTypeListener() {
            @Override
            public void onClick(int position) {
                if (futureList.get(position).getState().equals("CLOSED")) {

                } else if (futureList.get(position).getState().equals("CANCELED")) {

                } else if (futureList.get(position).getState().equals("PROCESSING")) {

                } else if (futureList.get(position).getState().equals("NOT_START")) {

                }
                // Whatever its state, an upcoming task opens the cover screen the same way as a
                // today task; the cover screen decides from the state whether the exam can start.
                long id = futureList.get(position).getId();
                String examUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/examPaper/detail?id=" +
                        futureList.get(position).getBusinessId().longValue();
                String coverUrl = AppendUrl.tokenUrl(MyTaskActivity.this, examUrl);
                String examUrl2 = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?" +
                        "taskReceiveId=" + id;
                String examUrl3 = AppendUrl.tokenUrl(MyTaskActivity.this, examUrl2);
                Long compId = futureList.get(position).getCompId();
                Log.i("coverUrl", "coverUrl：" + examUrl);
                Log.i("examUrl", "examUrl：" + examUrl2);

                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(MyTaskActivity.this, TaskCoverActivity.class);
                bundle.putString("examUrl", examUrl3);
                bundle.putLong("compId", compId);
                bundle.putString("coverUrl", coverUrl);
                bundle.putSerializable("taskVO", futureList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void tipClick(int position) {
                // Delegates to initChange, which works on futureList.
                initChange(position);
            }
        });

        //点击加载更多的点击事件
        loadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CompleteActivity; nothing is loaded into this screen.
                Intent intent = new Intent();
                intent.setClass(MyTaskActivity.this, CompleteActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends both GET requests at once, and they complete independently, so either section may
     * update first. Each callback replaces its list only when TransferVO reports success, hides
     * the section header when the page is empty, and passes the new list to its adapter with
     * onnotify. A failed response leaves the old list and header as they were.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(todayUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, TaskReceiverVO.class);
                if (transferVO.isSuccess()) {
                    todayList = transferVO.getPage().getResult();
                    if (todayList.size() == 0) {
                        todayTitleLayout.setVisibility(View.GONE);
                    } else {
                        todayTitleLayout.setVisibility(View.VISIBLE);
                    }
                    // The adapter must receive the new list object here, because the field now
                    // points to it and the click handlers index into the field.
                    todayTaskAdapter.onnotify(MyTaskActivity.this, todayList);
                }
            }
        });

        OkHttpUtils.doAsyncGETRequest(futureUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, TaskReceiverVO.class);
                if (transferVO.isSuccess()) {
                    futureList = transferVO.getPage().getResult();
                    if (futureList.size() == 0) {
                        futureTitleLayout.setVisibility(View.GONE);
                    } else {
                        futureTitleLayout.setVisibility(View.VISIBLE);
                    }
                    futureTaskAdapter.onnotify(MyTaskActivity.this, futureList);
                }
            }
        });
    }

    /**
     * Disables pull-to-refresh and load-more on the refresh layout and builds the three endpoint
     * URLs. It also sets up both lists as vertical RecyclerViews with nested scrolling off, each
     * adapter given its still-empty list.
     */
    private void initData() {
        taskRefresh.setCanRefresh(false);
        taskRefresh.setCanLoadMore(false);
        todayUrl = AppendUrl.tokenUrl(MyTaskActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/todayWaitingPage");
        futureUrl = AppendUrl.tokenUrl(MyTaskActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/futureWaitingPage");
        taskTipURL = AppendUrl.tokenUrl(MyTaskActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/updateTaskTip");
        //今日待完成recycler
        todayRecycler.setNestedScrollingEnabled(false);
        todayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        todayTaskAdapter = new TodayTaskAdapter(MyTaskActivity.this, todayList);
        todayRecycler.setAdapter(todayTaskAdapter);
        //即将完成recycler
        futureRecycler.setNestedScrollingEnabled(false);
        futureRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        futureTaskAdapter = new FutureTaskAdapter(MyTaskActivity.this, futureList);
        futureRecycler.setAdapter(futureTaskAdapter);

    }

    /**
     * ButterKnife routes the back button here through the binding class; any other id is ignored.
     */
    @OnClick(R.id.my_task_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_task_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar state set up in onCreate.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        // Fetches both lists again each time the screen comes back, for example after returning
        // from a task, so state changes show. On first launch this runs right after the fetch in
        // onCreate.
        super.onResume();
        initInternet();
    }
}
