/*
 * Shows the study home screen: today's learning stats, the user's exams in progress and the user's
 * course list, each filled from its own asynchronous GET request whose URL carries the login
 * token. onCreateView binds the views and then runs initData first, because initData creates the
 * adapters, request URLs and refresh layout that the later setup calls all use. Each course
 * response replaces courseList, updates the adapter and records every course name in preferences
 * and in the local course database. Tapping a released course opens its chapters; tapping any
 * other course drops it locally and sends a delete request. The course list is fetched again on
 * every resume and on every pull-to-refresh.
 */
package cn.com.mivarel.rew.tn.studymodule;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamResultVO;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.bean.study.MyLearingStatVO;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.MyExamActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.LoadingAdapter;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.LearnProgressActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.MyTaskActivity;
import cn.com.mivarel.rew.tn.studymodule.adapter.MyStudyAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.MyTestActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.database.CourseDB;
import cn.com.mivarel.rew.tn.widget.database.CourseObject;

import com.alibaba.fastjson.JSON;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 学习模块页面
 */

public class StudyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the generated StudyFragment_ViewBinding when onCreateView calls ButterKnife.bind;
     * unbind in onDestroyView nulls every bound field again.
     */
    @BindView(R.id.search_btn)
    View searchBtn;
    @BindView(R.id.time_number)
    TextView timeNumber;
    @BindView(R.id.today_time)
    TextView todayTime;
    @BindView(R.id.my_study_course)
    RelativeLayout myStudyCourse;
    @BindView(R.id.my_study_recycler)
    RecyclerView myStudyRecycler;
    @BindView(R.id.study_loading_exm)
    RecyclerView loadingRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.my_courses_text)
    TextView myCoursesText;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.study_information_view)
    ImageView studyInformationView;
    @BindView(R.id.my_course_layout)
    RelativeLayout myCourseLayout;

    private View rootView;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it once, and a second call would
     * throw.
     */
    Unbinder unbinder;
    private MyStudyAdapter itemAdapter;
    private LoadingAdapter loadingAdapter;
    /**
     * Raw token from preferences, appended directly after '?' in the delete URL, while every other
     * URL gets its token through AppendUrl.tokenUrl.
     */
    private String tokenUrl;
    /**
     * Replaced wholesale by each successful course response, so adapter positions index the latest
     * response; the course click handler also removes entries from it.
     */
    private List<UserCourseVO> courseList = new ArrayList<>();
    private List<CourseVO> newList = new ArrayList<>();
    private String myStudyUrl;
    private String studyExamUrl;
    private String myStudyTime;
    /**
     * Replaced by each successful in-exam response; moveToContinnue reads the exam id at the
     * tapped position from this list.
     */
    private List<UserExamResultVO> loadingList = new ArrayList<>();
    private String resultCoverUrl;
    private int weekLearnTime;
    private int todayLearnTime;
    private String learnProgress;
    private CourseDB courseDB;
    private String netWorkTypes;
    private CustomRefreshLayout pullToRefreshLayout;
    private String deleteUrl;
    /**
     * Form body for the delete POST; nothing in this class puts entries into it, so the form is
     * sent empty.
     */
    private HashMap<String, String> fieldMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_study, container, false);
        // Binding must happen before initData, which uses progressBar, myStudyRecycler and
        // loadingRecycler.
        unbinder = ButterKnife.bind(this, rootView);
        PreferencesUtils.getString(getContext(), "use_account");
        courseDB = new CourseDB(getContext());
        // Reads from the static main activity instance, so that instance must exist before this
        // fragment's view is created.
        netWorkTypes = MainActivity.mMainActivity.getNetWorkType();
        // initData must run first: it builds the request URLs and creates itemAdapter,
        // loadingAdapter and pullToRefreshLayout, which the following init calls dereference.
        initData();
        initMyCourse();
        initLoading();
        initTime();
        initEvent();
        initRefresh();
        return rootView;
    }

    /**
     * 加载正在进行的考试
     */
    private void initLoading() {
        // The request runs asynchronously, so the click listener below is attached before any
        // response arrives.
        OkHttpUtils.doAsyncGETRequest(studyExamUrl, new RequestCallback() {
            @Override
            public void handleResponse(String json) {
                TransferVO<UserExamResultVO> userExamResultVO = TransferVO.toTransfer(json, UserExamResultVO.class);
                if (userExamResultVO.isSuccess()) {
                    loadingList = userExamResultVO.getList();
                    // A non-empty list shows the in-exam section and hands the new list to the
                    // adapter; an empty list hides the section and leaves the adapter with its
                    // previous items.
                    if (loadingList.size() != 0) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingAdapter.onnotify(getContext(), loadingList);
                    } else {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
        loadingAdapter.setClickListener(new LoadingAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                moveToContinnue(position);
            }
        });
    }

    /**
     * 继续考试接口
     */
    private void moveToContinnue(int position) {
        // Continuing an exam builds a URL from the id of the in-exam result at the tapped
        // position, adds the token through AppendUrl.tokenUrl and passes the result to
        // ExamReadActivity as the "examUrl" extra.
        String resultURL = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/continueMyExam?myExamResultId=" + loadingList.get(position).getId();
        resultCoverUrl = AppendUrl.tokenUrl(getContext(), resultURL);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getContext(), ExamReadActivity.class);
        bundle.putString("examUrl", resultCoverUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initData() {
        // The progress indicator starts at 1; the surrounding progressLayout is hidden only by a
        // course response that carries a page.
        progressBar.setProgress(1);
        pullToRefreshLayout = (CustomRefreshLayout) rootView.findViewById(R.id.pull_study_refresh);
        tokenUrl = PreferencesUtils.getString(getContext(), "token_key");
        // Each endpoint URL gets the login token through AppendUrl.tokenUrl once, here, and every
        // later request reuses it, refreshes included.
        studyExamUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/inExam?maxCount=4");
        myStudyTime = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/learnProgress/todayLearnStat");
        learnProgress = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080//rest/au/newRetail/training/learnProgress/learnStatistics");
        myStudyRecycler.setNestedScrollingEnabled(false);
        myStudyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myStudyRecycler.setNestedScrollingEnabled(false);
        // Both adapters start with the empty lists created at field initialisation; later
        // responses replace those lists and pass them in through onnotify.
        itemAdapter = new MyStudyAdapter(getContext(), courseList);
        myStudyRecycler.setAdapter(itemAdapter);
        myStudyUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/page");
        loadingAdapter = new LoadingAdapter(getContext(), loadingList);
        loadingRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        loadingRecycler.setAdapter(loadingAdapter);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Only pull-down refresh is used; load-more is switched off, and its callback just closes
        // the indicator after 800 ms.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 下拉刷新，重新加载我的课程
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initMyCourse();
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 800);
            }
        });
    }

    private void initTime() {
        OkHttpUtils.doAsyncGETRequest(myStudyTime, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String json) {
                TransferVO<MyLearingStatVO> transferVO = TransferVO.toTransfer(json, MyLearingStatVO.class);
                // A failed request or one with no entity changes nothing, so the previous values
                // stay on screen.
                if (transferVO.isSuccess() && transferVO.getEntity() != null) {
                    // The numbers are concatenated into strings because TextView.setText(int)
                    // would treat a bare int as a string resource id.
                    todayTime.setText("" + transferVO.getEntity().getTodayLearnMinute());
                    timeNumber.setText("" + transferVO.getEntity().getTodayLearnCourseCount());
                }
            }
        });
    }

    /**
     * 请求我的课程
     */
    private void initMyCourse() {
        OkHttpUtils.doAsyncGETRequest(myStudyUrl, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String json) {
                TransferVO<UserCourseVO> transferVO = TransferVO.toTransfer(json, UserCourseVO.class);
                Log.d("学习Fragment", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    // A successful response without a page or result list is reported with a
                    // toast; an unsuccessful response changes nothing.
                    if (transferVO.getPage() != null && transferVO.getPage().getResult() != null) {
                        progressLayout.setVisibility(View.GONE);
                        courseList = transferVO.getPage().getResult();

                        // Both branches push the new list to the adapter, so an empty response
                        // also clears the shown rows; only the visible container differs.
                        if (courseList.size() != 0) {
                            myCourseLayout.setVisibility(View.VISIBLE);
                            myCoursesText.setVisibility(View.GONE);
                            itemAdapter.onnotify(getContext(), courseList);
                        } else {
                            myCourseLayout.setVisibility(View.GONE);
                            myCoursesText.setVisibility(View.VISIBLE);
                            itemAdapter.onnotify(getContext(), courseList);
                        }
                        // Each entry whose course is non-null is recorded twice. The first is a
                        // preference keyed "course_key" plus the name, e.g. "course_keyMath"
                        // holding "Math". The second is a CourseDB row, inserted only when no row
                        // with that name exists, so repeated loads add no duplicates by name.
                        for (int i = 0; i < courseList.size(); i++) {
                            if (courseList.get(i).getCourse() != null) {
                                String courseName = courseList.get(i).getCourse().getName();
                                PreferencesUtils.putString(getActivity(), "course_key" + courseName, courseName);
                                if (!courseDB.isExistName(courseName)) {
                                    CourseObject course = new CourseObject();
                                    course.setName(courseName);
                                    course.setCoverImageUrl(courseList.get(i).getCourse().getCoverImageUrl());
                                    course.setLeanMinute(courseList.get(i).getCourse().getLeanMinute());
                                    course.setId(courseList.get(i).getCourse().getId());
                                    courseDB.insert(course);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "获取数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * All six ids reach this one method through the debounced listeners in
     * StudyFragment_ViewBinding; each case opens one screen with an explicit intent and passes no
     * extras.
     */
    @OnClick({R.id.search_btn, R.id.study_information_view, R.id.my_task, R.id.examination, R.id.my_test, R.id.study_count})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.search_btn://进入搜索页面
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.study_information_view:
                intent.setClass(getContext(), MineNewsActivity.class);
                startActivity(intent);
                break;

            case R.id.my_task://我的任务
                intent.setClass(getContext(), MyTaskActivity.class);
                startActivity(intent);
                break;

            case R.id.examination://我的考试
                intent.setClass(getContext(), MyExamActivity.class);
                startActivity(intent);
                break;

            case R.id.my_test://我的测试
                intent.setClass(getContext(), MyTestActivity.class);
                startActivity(intent);
                break;
            case R.id.study_count://学习进度
                intent.setClass(getContext(), LearnProgressActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void initEvent() {
        itemAdapter.setClickListener(new MyStudyAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only a released course opens; a null course or an unreleased one goes to the
                // removal branch below.
                if (courseList.get(position).getCourse() != null && courseList.get(position).getCourse().getRelease()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // CourseChapterActivity receives these values under these keys: the display
                    // name, the duration in minutes as a string, the cover URL, the course id and
                    // the user-course record id.
                    bundle.putString("nameKey", courseList.get(position).getCourseName());
                    bundle.putString("durationKey", "" + courseList.get(position).getCourse().getLeanMinute());
                    bundle.putString("imageKey", courseList.get(position).getCourse().getCoverImageUrl());
                    bundle.putLong("courseIdKey", courseList.get(position).getCourseId());
                    bundle.putLong("userCourseId", courseList.get(position).getId());
                    intent.setClass(getActivity(), CourseChapterActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (courseList.get(position).getCourse() != null && !courseList.get(position).getCourse().getRelease()) {
                        Toast.makeText(getActivity(), "当前课程已下架，已经为您自动删除", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "当前课程已不存在，已经为您自动删除", Toast.LENGTH_SHORT).show();
                    }
                    String courseName = courseList.get(position).getCourseName();
                    // Writing null under the same course_key entry that initMyCourse set clears
                    // the name stored for this course.
                    PreferencesUtils.putString(getActivity(), "course_key" + courseName, null);
                    // The id sent to delete is the user-course record id from getId, the same
                    // value passed as "userCourseId" above, not the course's own id.
                    Long courseId = courseList.get(position).getId();
                    // The entry is removed locally before the server answers, and the adapter is
                    // refreshed at the end of this branch whether or not the delete succeeds.
                    courseList.remove(position);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/delete/").append(courseId).append("?").append(tokenUrl);
                    deleteUrl = String.valueOf(buffer);
                    // Each callback returns early when getActivity is null, meaning the fragment
                    // is detached; otherwise it posts its toast through runOnUiThread so the toast
                    // is shown on the main thread.
                    OkHttpUtils.doAsyncPostForm(deleteUrl, fieldMap, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    itemAdapter.onnotify(getContext(), courseList);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field and removes the click listeners set by the binding.
        unbinder.unbind();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The course list is requested on every resume, so returning from another screen shows the
        // server's current list; on first display this runs in addition to the request from
        // onCreateView.
        initMyCourse();
    }
}
