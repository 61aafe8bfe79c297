/*
 * Shows the courses of one course type as a paged list with pull-to-refresh and load-more, and
 * opens a chapter screen when an item is tapped. On view creation the bound views and adapter are
 * set up, the page-1 URL is built from the type id and the stored token, and the first page is
 * requested. Refresh asks for page 1 again and load-more asks for the next page number. Responses
 * fill the shared courseList that the adapter shows. A failed response clears the saved account
 * and password and sends the user to the login screen.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.coursemodule.adapter.CourseItemAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//课程列表的显示
public class CourseListFragment extends BaseFragment {

    private View rootView;
    /**
     * Shared with the adapter and the click handler; click positions index into this list, so it
     * has to hold what the adapter is showing.
     */
    private List<CourseVO> courseList = new ArrayList<>();
    private String courseMore;
    private String courseListUrl;
    private String courseToken;
    private Long courseId;
    /**
     * Next page number for load-more. Page 1 is fetched by initInternet, so this starts at 2, is
     * reset to 2 on refresh, and goes 2, 3, 4 with each load-more.
     */
    private int PAGECURRENT_SIZE = 2;
    private PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.course_recycler_view)
    RecyclerView courseRecyclerView;
    @BindView(R.id.no_course_view)
    RelativeLayout noCourseView;
    @BindView(R.id.course_progress_bar)
    ProgressBar courseProgressBar;
    @BindView(R.id.course_progress_layout)
    RelativeLayout courseProgressLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    //实现RecyclerView的条目点击事件  和 刷新
    private LinearLayoutManager linearLayout;
    private CourseItemAdapter itemAdapter;

    /**
     * Also the argument key under which the course type id is passed to this fragment.
     */
    public static final String TAG = "CourseListFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_course_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initData must run first because it creates itemAdapter, which initEvent uses, and builds
        // courseListUrl, which initInternet requests.
        initData();
        initInternet();
        initEvent();
        initRefresh();
        return rootView;
    }

    private void initEvent() {
        // Copies the tapped course's name, learning minutes as text, cover URL and id into extras
        // under fixed keys, then starts CourseChapterActivity with them.
        itemAdapter.setClickListener(new CourseItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Long courseID = courseList.get(postion).getId();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //名称
                String name = courseList.get(postion).getName();
                bundle.putString("nameKey", name);
                //时长
                String duration = courseList.get(postion).getLeanMinute() + "";
                bundle.putString("durationKey", duration);
                //图片
                String image = courseList.get(postion).getCoverImageUrl();
                bundle.putString("imageKey", image);
                //id
                bundle.putLong("courseIdKey", courseList.get(postion).getId());
                intent.setClass(getActivity(), CourseChapterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The bar starts at 1 here and is set to 100 once the first page arrives.
        courseProgressBar.setProgress(1);
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        courseRecyclerView.setLayoutManager(linearLayout);
        itemAdapter = new CourseItemAdapter(getActivity(), courseList);
        courseRecyclerView.setAdapter(itemAdapter);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_refresh_list);
        // getArguments() must be non-null, so the fragment has to be created with arguments; if
        // the key is absent, getLong yields 0.
        courseId = getArguments().getLong(CourseListFragment.TAG);
        // The stored token is appended unchanged as the last query part, after an "&".
        courseToken = PreferencesUtils.getString(getContext(), "token_key");
        // Page-1 URL with 15 courses per page. It is built only once, so every refresh requests
        // page 1 again.
        courseListUrl = new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/")
                .append("course/page?page.pageSize=15&page.pageCurrent=").append(1)
                .append("&course.typeId=").append(courseId)
                .append("&").append(courseToken).toString();
    }

    private void initRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Each refresh waits 500 ms on a new Handler before it re-fetches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is reset before re-fetching, so the next load-more asks for
                        // page 2 again instead of continuing from the old list.
                        PAGECURRENT_SIZE = 2;
                        // The list is emptied first so the page-1 result does not sit on top of
                        // the previous pages.
                        courseList.clear();
                        initInternet();
                        // The indicator is closed right after the request is queued, so it does
                        // not wait for the response.
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This URL matches page 1 except for the page number. For example, after
                        // one earlier load-more PAGECURRENT_SIZE is 3, so this requests
                        // page.pageCurrent=3.
                        StringBuffer buffer = new StringBuffer()
                                .append("http://203.0.113.10:9080/rest/au/newRetail/training/")
                                .append("course/page?page.pageSize=15&page.pageCurrent=")
                                .append(PAGECURRENT_SIZE).append("&course.typeId=").append(courseId)
                                .append("&").append(courseToken);
                        courseMore = String.valueOf(buffer);
                        // The counter advances when the request is sent, not when it succeeds, so
                        // each load-more asks for a new page.
                        PAGECURRENT_SIZE++;
                        OkHttpUtils.doAsyncGETRequest(courseMore, new RequestCallback() {
                            @Override
                            public FragmentActivity getUIActivity() {
                                return getActivity();
                            }

                            @Override
                            public void handleResponse(String response) {
                                TransferVO<CourseVO> transferVO = TransferVO.toTransfer(response, CourseVO.class);
                                Log.d("每种类型课程下对应的课程", JSON.toJSONString(transferVO));
                                if (transferVO.isSuccess()) {
                                    // A missing page or result means there is nothing to add, so
                                    // the list and the view stay as they are.
                                    if (transferVO.getPage() == null || transferVO.getPage().getResult() == null) {
                                        return;
                                    }
                                    // New results are appended, so earlier pages stay above them.
                                    courseList.addAll(transferVO.getPage().getResult());
                                    if (courseList != null && courseList.size() != 0) {
                                        // The adapter is updated through the host activity's UI
                                        // thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                itemAdapter.onnotify(getContext(), courseList);
                                            }
                                        });
                                    }
                                } else {
                                    // Any non-success response is treated as an expired login. The
                                    // stored account and password are cleared, the login screen
                                    // opens, and the host activity finishes.
                                    Toast.makeText(getContext(), "登陆失效课程列表，请重新登陆", Toast.LENGTH_LONG).show();
                                    PreferencesUtils.putString(getContext(), "use_account", null);
                                    PreferencesUtils.putString(getContext(), "user_password", null);
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        });
                        // Like refresh, the load-more indicator ends once the request is queued.
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
    }

    //获取网络数据
    private void initInternet() {
        // Requests page 1. It is called from onCreateView and from refresh.
        OkHttpUtils.doAsyncGETRequest(courseListUrl, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String response) {
                TransferVO<CourseVO> voTransferVO = TransferVO.toTransfer(response, CourseVO.class);
                if (voTransferVO.isSuccess()) {
                    if (voTransferVO.getPage() != null && voTransferVO.getPage().getResult() != null) {
                        // The list is replaced with the returned one rather than appended to, so
                        // after this courseList holds only page 1. The click handler and load-more
                        // then use this new list.
                        courseList = voTransferVO.getPage().getResult();
                    }
                    // The empty view is shown when the page is missing or holds no courses. It is
                    // hidden again below only when courseList is non-empty.
                    if (voTransferVO.getPage() == null || voTransferVO.getPage().getResult() == null || voTransferVO.getPage().getResult().size() == 0) {
                        noCourseView.setVisibility(View.VISIBLE);
                    }
                    if (courseList != null && courseList.size() != 0) {
                        itemAdapter.onnotify(getContext(), courseList);
                        noCourseView.setVisibility(View.GONE);
                    }
                    // The progress overlay is hidden after any successful response, whether or not
                    // courses came back.
                    courseProgressBar.setProgress(100);
                    courseProgressLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getContext(), "登陆失效 课程列表Fragment，请重新登陆", Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(getContext(), "use_account", null);
                    PreferencesUtils.putString(getContext(), "user_password", null);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound view fields; pullToRefreshLayout, found with findViewById, is not
        // among them.
        unbinder.unbind();
        initRefresh();
    }
}
