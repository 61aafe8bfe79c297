/*
 * Shows the user's tests in two vertical lists: results still in progress and completed results.
 * onCreate binds the views. initData then builds both adapters over empty lists and builds the two
 * request URLs. initInternet fetches each list and swaps it into its adapter, and initEvent wires
 * the back button and row taps. Tapping an in-progress row opens TestReadActivity with a continue
 * URL for that result. Tapping a completed row opens ResultCoverActivity with the result id under
 * the key testId.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestResultEO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.TestCompleteAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.TestLoadingAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考试
 */
public class MyTestActivity extends Activity {

    @BindView(R.id.test_back_btn)
    ImageView testBackBtn;
    @BindView(R.id.title_top)
    RelativeLayout titleTop;
    @BindView(R.id.loading_title)
    TextView loadingTitle;
    @BindView(R.id.loading_exm)
    RecyclerView loadingExm;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.complete_title)
    TextView completeTitle;
    @BindView(R.id.complete_exam_test)
    RecyclerView completeExm;
    @BindView(R.id.complete_layout)
    LinearLayout completeLayout;
    @BindView(R.id.nest_view)
    NestedScrollView nestView;
    @BindView(R.id.pull_study_refresh)
    CustomRefreshLayout pullStudyRefresh;
    private TestLoadingAdapter loadingAdapter;
    private TestCompleteAdapter completeAdapter;
    /**
     * Starts empty so the adapter built in initData has a list before any response arrives. The
     * in-progress callback replaces this field with the server's result list, and moveToContinnue
     * reads tapped positions from it.
     */
    private List<UserTestResultEO> loadingList = new ArrayList<>();
    /**
     * Same role for completed results: the completed-page callback replaces it, and moveToDetails
     * reads tapped positions from it.
     */
    private List<UserTestResultEO> completeList = new ArrayList<>();
    private String loadingUrl;
    private String completeUrl;
    private String myTestStrat;
    private String continueUrl;
    private String resultUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);

        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        StatusBarUtil.setDarkMode(this);
        // Must run before initData, which configures the bound RecyclerViews and refresh layout;
        // any earlier use would meet null view fields.
        ButterKnife.bind(this);

        // Order matters: initData creates the adapters and the URLs that initInternet requests
        // with, and the adapters that initEvent attaches listeners to.
        initData();
        initInternet();
        initEvent();

    }

    private void initEvent() {
        testBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTestActivity.this.finish();
            }
        });

        // The position comes from the adapter, which was last handed loadingList, so it indexes
        // the same list moveToContinnue reads.
        loadingAdapter.setClickListener(new TestLoadingAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                moveToContinnue(position);
            }
        });

        completeAdapter.setClickListener(new TestCompleteAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.e("testId","completeAdapter "+position);
                moveToDetails(position);
            }
        });
    }

    /**
     * Looks up the completed result at the tapped position and passes its id as a long extra named
     * testId, the key ResultCoverActivity.initData reads back.
     */
    private void moveToDetails(int position) {
        long testId = completeList.get(position).getId();
        Log.e("testId","testId "+testId);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, ResultCoverActivity.class);
        bundle.putLong("testId", testId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a tokenized continue URL from the id of the in-progress result at the tapped position
     * and hands it to TestReadActivity as the examUrl extra. The URL is rebuilt on every tap, so
     * continueUrl only holds the last one.
     */
    private void moveToContinnue(int position) {
        continueUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080//rest/au/newRetail/training/exam/userTestResult/continueMyTest?myTestResultId=" + loadingList.get(position).getId());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, TestReadActivity.class);
        bundle.putString("examUrl", continueUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fires both GETs back to back without waiting, so either list may fill first. Each callback
     * acts only when the response reports success; otherwise the list, title and adapter keep
     * their previous state. An empty result hides the section title but still passes the empty
     * list to the adapter, so no rows are shown.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(loadingUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                TransferVO transferVO = TransferVO.toTransfer(response, UserTestResultEO.class);
                if (transferVO.isSuccess()) {
                    Log.e("completeUrl", "loadingUrl loaded");
                    // Replaces the field instead of filling the old list, so the new reference
                    // must reach the adapter through onnotify for tap positions to keep matching.
                    loadingList = transferVO.getPage().getResult();
                    Log.e("completeUrl", "loadingList " + loadingList.size());
                    if (loadingList.size() != 0) {
                        loadingTitle.setVisibility(View.VISIBLE);
                        loadingAdapter.onnotify(MyTestActivity.this, loadingList);
                    } else {
                        loadingTitle.setVisibility(View.GONE);
                        loadingAdapter.onnotify(MyTestActivity.this, loadingList);
                    }

                }
            }
        });

        OkHttpUtils.doAsyncGETRequest(completeUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                TransferVO transferVO = TransferVO.toTransfer(response, UserTestResultEO.class);
                if (transferVO.isSuccess()) {
                    Log.e("completeUrl", "completeUrl loaded");
                    completeList = transferVO.getPage().getResult();
                    Log.e("completeUrl", "completeList " + completeList.size());
                    if (completeList.size() != 0) {
                        completeTitle.setVisibility(View.VISIBLE);
                        completeAdapter.onnotify(MyTestActivity.this, completeList);
                    } else {
                        completeTitle.setVisibility(View.GONE);
                        completeAdapter.onnotify(MyTestActivity.this, completeList);
                    }

                }
            }
        });
    }

    private void initData() {
        //禁用下拉刷新和上拉加载
        pullStudyRefresh.setCanRefresh(false);
        pullStudyRefresh.setCanLoadMore(false);
        // Each RecyclerView gets its own vertical manager, since one LayoutManager instance cannot
        // serve two RecyclerViews.
        LinearLayoutManager loadingManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        LinearLayoutManager completeManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        // Both lists stop dispatching nested scroll events to a parent, so their content scrolls
        // with the surrounding layout instead.
        loadingExm.setNestedScrollingEnabled(false);
        loadingAdapter = new TestLoadingAdapter(this, loadingList);
        loadingExm.setLayoutManager(loadingManager);
        loadingExm.setAdapter(loadingAdapter);

        completeExm.setNestedScrollingEnabled(false);
        completeAdapter = new TestCompleteAdapter(this, completeList);
        completeExm.setLayoutManager(completeManager);
        completeExm.setAdapter(completeAdapter);

        // Requests page 1 with pageSize 8; with load-more disabled above, no later page of
        // completed results is requested. The in-progress URL carries no paging parameters.
        completeUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/myCompletedTestPage?pageSize=8&pageCurrent=1");
        loadingUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/inTestPage");
    }

    /**
     * Pairs with the ImmersionBar setup done for this activity in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
