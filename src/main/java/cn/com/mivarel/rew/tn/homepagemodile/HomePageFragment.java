/*
 * Builds the home tab. After binding its views it sets up two vertical lists, then fetches a page
 * configuration whose module codes decide which sections load: banner carousel, quick-entry row, a
 * flipper of important messages, newest courses, and courses grouped by course type. Each server
 * reply arrives in a RequestCallback or RequestNoUICallback handler, which writes the parsed list
 * into a field and hands it to the matching adapter or view. URLs live in fields that earlier
 * steps fill and later methods read, so call order matters: initData before any request,
 * initMessage before a flipper tap, and the tap chain initBusiness then initTask.
 */
package cn.com.mivarel.rew.tn.homepagemodile;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.bean.homepage.AppModuleVO;
import cn.com.mivarel.rew.tn.bean.homepage.BannerVO;
import cn.com.mivarel.rew.tn.bean.homepage.CustomType;
import cn.com.mivarel.rew.tn.bean.homepage.MessageVO;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.bean.homepage.UserMessageVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamCoverActivity;
import cn.com.mivarel.rew.tn.homepagemodile.adapter.FlipperAdapter;
import cn.com.mivarel.rew.tn.homepagemodile.adapter.MoreTypeBean;
import cn.com.mivarel.rew.tn.homepagemodile.adapter.MulTypeAdapter;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.CommunitysActivity;
import cn.com.mivarel.rew.tn.homepagemodile.knowledge.KnowledgeActivity;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.SkyDriveActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;
import cn.com.mivarel.rew.tn.studymodule.adapter.NewStudyAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.TestPaperActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.GlideImageLoader;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.alibaba.fastjson.JSON;
import com.alley.flipper.AlleyFlipperView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.pull_study_refresh)
    CustomRefreshLayout pullStudyRefresh;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
@BindView(R.id.search_btn)
View searchBtn;
    @BindView(R.id.information_view)
    ImageView informationView;
    @BindView(R.id.quick_entity)
    LinearLayout quickEntity;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.alley_flipper)
    AlleyFlipperView alleyFlipper;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept as a field so onDestroyView can remove its pending callbacks; only runnables posted to
     * this handler (the pull-to-refresh reload) are removed there.
     */
    private final Handler uiHandler = new Handler();
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.newest_recycler_view)
    RecyclerView newestRecyclerView;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommendRecycler;

    /**
     * Filled in parallel with titleList from bannerList in initBanner, so index n in both lists
     * describes banner n.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Replaced wholesale by initNewsCourse; the newest-list click handler reads from it by adapter
     * position.
     */
    private List<CourseVO> newList = new ArrayList<>();
    private List<AppModuleVO> moduleVOList = new ArrayList<>();
    private List<MoreTypeBean> recommendList = new ArrayList<>();
    private List<BannerVO> bannerList = new ArrayList<>();
    /**
     * Replaced by initMessage; the flipper click handler reads from it by position.
     */
    private List<UserMessageVO> messageList = new ArrayList<>();
    /**
     * Course types from initRecommend; initRcdDetails later appends course rows to it as well.
     */
    private List<CourseVO> courseTypeVOList = new ArrayList<>();
    private List<CourseVO> courseVOList = new ArrayList<>();
    /**
     * Flattened rows for the recommend list: one type 0 header per course type with courses, then
     * each course as type 1 (has a second cover image) or type 2 (has none).
     */
    private List<CustomType> typeList = new ArrayList<>();

    private NewStudyAdapter newestRecyclerAdapter;
    /**
     * MulTypeAdapter for the recommend list, built in initData over courseTypeVOList, courseVOList
     * and typeList and refreshed through onnotify.
     */
    private MulTypeAdapter adapter;

    /**
     * Each URL field is built with AppendUrl and read by the method that issues its request; a
     * field left unset means that request was never prepared.
     */
    private String bannerUrl;
    private String importUrl;
    private String messageUrl;
    private String taskUrl;
    private String examUrl;
    private String newCourseUrl;
    private String recommendUrl;
    private String newStudyUrl;
    private String homePageUrl;
    private String setReadState;
    /**
     * Task receiver id written by initTask and used to build examUrl; initTask also declares a
     * local with the same name for the paper id.
     */
    private Long businessId;
    private Long compId;

    /**
     * Module codes compared against AppModuleVO.getCode() in initConfigTrue; each selects one
     * section to load.
     */
    public final static String HOME_QUICK_ENTITY = "homeQuickEntry";//首页快捷入口;
    public final static String HOME_MASSAGE = "homeImportMessage";//首页重要信息
    public final static String HOME_NEW_COURSE = "homeNewstCourse";//首页最新课程
    public final static String HOME_BANNER = "homeBanner";//首页Banner
    public final static String HOME_COURSE_MODULE = "homeCourseByModule";//首页课程-按模块

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before initData, which dereferences the bound RecyclerViews and
        // ProgressBar.
        unbinder = ButterKnife.bind(this, view);
        // Must run first: it sets newCourseUrl and homePageUrl and creates both adapters, which
        // the following calls use.
        initData();
        initConfigTrue();//获取当前页面配置的方法集合
        // Loads newest courses from the default URL right away; if the config later contains
        // HOME_NEW_COURSE, initConfigTrue replaces newCourseUrl and loads again.
        initNewsCourse();
        initEvent();
        initRefresh();
        initMutTypeClick();
        return view;
    }

    /**
     * Wires the recommend-list adapter's item and "more" callbacks to course screens.
     */
    private void initMutTypeClick() {
        // The Intent and Bundle are created once and reused by every item click; each click
        // overwrites the same keys, so the extras always describe the latest row.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();

        adapter.setOnMulTypeListener(new MulTypeAdapter.onMulTypeListener() {
            @Override
            public void onClick(int position) {

                // Reads the tapped row from typeList by position; header rows (type 0) are built
                // without coverImageUrl, so imageKey is whatever that field holds by default.
                bundle.putString("nameKey", typeList.get(position).name);
                // Appending an empty string turns the minute count into text, because
                // CourseChapterActivity receives the duration as a String.
                bundle.putString("durationKey", typeList.get(position).leanMinute + "");
                bundle.putString("imageKey", typeList.get(position).coverImageUrl);

                bundle.putLong("courseIdKey", typeList.get(position).id);
                intent.setClass(getActivity(), CourseChapterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onMore(int position) {
                // Ignores position; every "more" tap opens the full course list.
                Intent intent = new Intent();
                intent.setClass(getContext(), CourseActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Requests the page module list from homePageUrl and, for each entry, prepares that section's
     * URL and starts loading it; entries matching none of the five codes are skipped.
     */
    private void initConfigTrue() {
        OkHttpUtils.doAsyncGETRequest(homePageUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, AppModuleVO.class);
                Log.d("当前页面配置请求数据", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    // Replaces the list with the server's modules; the loop below handles them in
                    // server order.
                    moduleVOList = transferVO.getList();
                    for (AppModuleVO appModuleVO : moduleVOList) {
                        String code = appModuleVO.getCode();
                        if (code.equals(HOME_BANNER)) {
                            String resultUrl = appModuleVO.getUrl();
                            // A server-supplied url goes through AppendUrl.tokenBaseUrl, while
                            // fixed URLs elsewhere go through tokenUrl.
                            bannerUrl = AppendUrl.tokenBaseUrl(getContext(), resultUrl);
                            Log.d("请求Banner URL", "bannerUrl");
                            initBanner();
                        } else if (code.equals(HOME_QUICK_ENTITY)) {
                            // The quick-entry row needs no request; its buttons are already bound
                            // to onClick.
                            initQuick();
                        } else if (code.equals(HOME_MASSAGE)) {
                            String resultUrl = appModuleVO.getUrl();
                            // Stored in a field because pull-to-refresh reloads messages only when
                            // importUrl is non-null.
                            importUrl = AppendUrl.tokenBaseUrl(getContext(), resultUrl);
                            initMessage();
                            //信息
                        } else if (code.equals(HOME_NEW_COURSE)) {
                            // Overwrites the default from initData, so later refreshes also use
                            // the configured URL.
                            newCourseUrl = AppendUrl.tokenBaseUrl(getContext(), appModuleVO.getUrl());
                            initNewsCourse();
                        } else if (code.equals(HOME_COURSE_MODULE)) {
                            // This module uses a fixed request path rather than the url carried by
                            // the module entry.
                            String recommendRequestUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/courseType/list";
                            recommendUrl =  AppendUrl.tokenUrl(getContext(), recommendRequestUrl);
                            initRecommend();
                        }
                    }
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    private void initQuick() {
        quickEntity.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the list of course types, then schedules one course request per type through
     * initRcdDetails.
     */
    private void initRecommend() {
        OkHttpUtils.doAsyncGETRequest(recommendUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, CourseVO.class);
                Log.d("课程记录-类型推荐", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    //源数据
                    courseTypeVOList = transferVO.getList();
                    // Starts at -1 and is incremented before use, so the first type gets 0; with
                    // three types the calls receive 0, 1 and 2.
                    int count = -1;
                    for (CourseVO courseTypeVO : courseTypeVOList) {
                        String newRequestUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/course/byModule?maxCount=4&courseTypeId=" + courseTypeVO.getId();
                        String url = AppendUrl.tokenUrl(getContext(), newRequestUrl);
                        count++;
                        // Every type gets a new Handler and the same 30 ms delay, so the per-type
                        // requests are posted together; rows are appended in the order their
                        // replies are handled, not necessarily the order of courseTypeVOList.
                        initRcdDetails(new Handler(), 30, count, url, courseTypeVO);
                        // Runs inside the loop, so with an empty type list the progress layout
                        // stays visible.
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Posts, after i milliseconds, a request for the courses of one type, and flattens the reply
     * into typeList rows.
     */
    private void initRcdDetails(Handler handler, int i, final int count, final String url, final CourseVO courseTypeVO) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("第二个列表 -URL", "url");
                OkHttpUtils.doAsyncGETRequest(url, new RequestCallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        TransferVO transferVOs = TransferVO.toTransfer(jsonStr, CourseVO.class);
                        Log.d("第二个列表 -内容", JSON.toJSONString(transferVOs));
                        if (transferVOs.isSuccess()) {

                            // A header row is added only when the type returned at least one
                            // course, so empty types produce no rows at all.
                            if (transferVOs.getList() != null && transferVOs.getList().size() > 0) {
                                // Courses are appended to both courseVOList and courseTypeVOList,
                                // the two source lists the adapter receives next to typeList.
                                courseVOList.addAll(transferVOs.getList());
                                courseTypeVOList.addAll(transferVOs.getList());

                                //自定义Bean
                                CustomType customType = new CustomType();
                                // Type 0 marks a section header, filled from the course type
                                // rather than from a course.
                                customType.type = 0;
                                customType.name = courseTypeVO.getName();
                                customType.typeName = courseTypeVO.getTypeName();
                                customType.leanMinute = courseTypeVO.getLeanMinute();
                                customType.id = courseTypeVO.getId();
                                typeList.add(customType);
                            }

                            // Each course becomes one row. For example, a type with three courses,
                            // one with a non-empty coverImageUrl2, adds a header, one type 1 row
                            // and two type 2 rows, four rows in all.
                            for (CourseVO bean : (List<CourseVO>) transferVOs.getList()) {

                                // Both null and the empty string count as having no second cover
                                // image.
                                if (bean.getCoverImageUrl2() != null && !bean.getCoverImageUrl2().equals("")) {
                                    CustomType customType = new CustomType();
                                    customType.type = 1;
                                    customType.name = bean.getName();
                                    customType.typeName = bean.getTypeName();
                                    customType.leanMinute = bean.getLeanMinute();
                                    customType.id = bean.getId();
                                    customType.coverImageUrl = bean.getCoverImageUrl();
                                    customType.coverImageUrl2 = bean.getCoverImageUrl2();
                                    customType.coverImageUrl3 = bean.getCoverImageUrl3();
                                    typeList.add(customType);
                                } else {
                                    CustomType customType = new CustomType();
                                    customType.type = 2;
                                    customType.name = bean.getName();
                                    customType.typeName = bean.getTypeName();
                                    customType.id = bean.getId();
                                    customType.leanMinute = bean.getLeanMinute();
                                    customType.coverImageUrl = bean.getCoverImageUrl();
                                    customType.coverImageUrl2 = bean.getCoverImageUrl2();
                                    customType.coverImageUrl3 = bean.getCoverImageUrl3();

                                    typeList.add(customType);
                                }

                            }

                            // Called after every type's reply, so the recommend list grows section
                            // by section as replies arrive.
                            adapter.onnotify(getContext(), courseTypeVOList, courseVOList, typeList);
                        }
                    }

                    @Override
                    public FragmentActivity getUIActivity() {
                        return getActivity();
                    }
                });

            }
        }, i);
    }

    /**
     * Loads important messages into the flipper, hiding it when the reply has none, and sets the
     * flipper's click handler; pull-to-refresh calls this again.
     */
    private void initMessage() {
        OkHttpUtils.doAsyncGETRequest(importUrl, new RequestCallback() {

            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, UserMessageVO.class);
                Log.d("课程-重要消息", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    messageList = transferVO.getList();
                    // A null and an empty list are treated alike: the flipper is hidden.
                    if (messageList == null || messageList.size() == 0) {
                        alleyFlipper.setVisibility(View.GONE);
                    } else {
                        alleyFlipper.setVisibility(View.VISIBLE);
                        setSubView();
                    }
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
        // Registered on every call of initMessage, including each refresh that has an importUrl.
        alleyFlipper.setOnFlipperViewItemClickListener(new AlleyFlipperView.OnFlipperViewItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                String newURL = "http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/getMessageById?id=";
                // The message URL uses the entry's msgId, while the read-state URL below uses its
                // id; the two are different fields of the same entry.
                newURL += messageList.get(position).getMsgId();
                messageUrl = AppendUrl.tokenUrl(getContext(), newURL);
                String systemURL = "http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/setReadState/";
                systemURL += messageList.get(position).getId();
                setReadState = AppendUrl.tokenUrl(getContext(), systemURL);
                Log.e("setReadState", "setReadState");
                Log.e("setReadState", "importUrl");
                // Both requests read the URL fields set just above; they are issued one after the
                // other without waiting, so marking as read and loading the linked task run
                // independently.
                initSetting();
                initBusiness();
            }

        });

    }

    /**
     * Sends the read-state request; the reply is only logged.
     */
    private void initSetting() {
        // 设置已读
        OkHttpUtils.doAsyncGETRequest(setReadState, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr ", "jsonStr " + jsonStr);

            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Loads the tapped message, uses its businessId as a task id to build taskUrl, and passes that
     * on to initTask.
     */
    private void initBusiness() {
        OkHttpUtils.doAsyncGETRequest(messageUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, MessageVO.class);
                if (transferVO.isSuccess()) {
                    MessageVO entity = (MessageVO) transferVO.getEntity();
                    String taskUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/getByTaskId?taskId=" + entity.getBusinessId();
                    // HomePageFragment.this is needed because the local taskUrl above hides the
                    // field.
                    HomePageFragment.this.taskUrl = AppendUrl.tokenUrl(getContext(), taskUrl);
                    initTask(HomePageFragment.this.taskUrl);
                }
            }
        });
    }

    /**
     * Loads the task receiver record and, if the task is still open, opens the exam cover or test
     * paper screen for it.
     */
    private void initTask(String url) {
        Log.i("taskUrl", "taskUrl");
        OkHttpUtils.doAsyncGETRequest(url, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, TaskReceiverVO.class);
                if (transferVO.isSuccess()) {
                    TaskReceiverVO entity = (TaskReceiverVO) transferVO.getEntity();
                    // The receiver id selects which receiver's exam is started; with id 42 the URL
                    // below ends in taskReceiveId=42 before AppendUrl adds its part.
                    businessId = entity.getId();
                    //获取id,得到不同的taskReceiverId
                    String urlPort = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?taskReceiveId=";

                    examUrl = AppendUrl.tokenUrl(getContext(), urlPort + String.valueOf(businessId));
                    compId = entity.getCompId();
                    // From here businessId refers to this local paper id, not the field set above.
                    Long businessId = entity.getBusinessId();//考试或测验对应的试卷ID

                    // A CLOSED task only shows a toast; an open task with a type other than EXAM
                    // or TEST opens nothing.
                    if (!entity.getState().equals("CLOSED")) {
                        //如果是考试
                        if (entity.getTaskType().equals("EXAM")) {
                            // The cover request uses the paper id, while examUrl uses the receiver
                            // id; ExamCoverActivity gets both URLs.
                            String newRequestUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/examPaper/detail?id=" + businessId;
                            String coverUrl = AppendUrl.tokenUrl(getContext(), newRequestUrl);
                            Log.i("coverUrl", "coverUrl");
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ExamCoverActivity.class);
                            bundle.putString("examUrl", examUrl);
                            // compId is a Long and is unboxed by putLong.
                            bundle.putLong("compId", compId);
                            bundle.putString("coverUrl", coverUrl);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else if (entity.getTaskType().equals("TEST")) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), TestPaperActivity.class);
                            // A test opens directly with the paper id, with no cover or start URL.
                            bundle.putLong("testPaperId", businessId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        showToast("考试任务已结束");
                    }
                } else if (transferVO.getStatusCode().equals(300)) {
                    showToast(transferVO.getMessage());
                }

            }

        });

    }

    /**
     * Shows the banner before its data arrives, then requests the banner list from bannerUrl.
     */
    private void initBanner() {
        bannerView.setVisibility(View.VISIBLE);
        Log.d("请求Banner URL", "bannerUrl");
        OkHttpUtils.doAsyncGETRequest(bannerUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, BannerVO.class);
                Log.d("请求Banner", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    // bannerList is kept because the click handler in initCarousel looks up the
                    // tapped banner by position.
                    bannerList = transferVO.getList();
                    for (BannerVO bean : bannerList) {
                        imageList.add(bean.getBannerUrl());
                        titleList.add(bean.getBannerTitle());
                    }
                    // Starts the carousel only after imageList and titleList hold every banner of
                    // the reply.
                    initCarousel();
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Opens the chapter screen for a tapped newest-course row, using the row's fields as extras.
     */
    private void initEvent() {
        newestRecyclerAdapter.setClickListener(new NewStudyAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Position indexes newList, the list most recently passed to the adapter by
                // initNewsCourse.
                bundle.putString("nameKey", newList.get(position).getName());
                bundle.putString("durationKey", newList.get(position).getLeanMinute() + "");
                bundle.putString("imageKey", newList.get(position).getCoverImageUrl());
                bundle.putLong("courseIdKey", newList.get(position).getId());
                intent.setClass(getActivity(), CourseChapterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh reloads newest courses and messages; load-more is disabled.
     */
    private void initRefresh() {
        pullStudyRefresh.setCanLoadMore(false);
        pullStudyRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 1000 ms delay the reloads start; banner, recommend list and page
                // configuration are not reloaded.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initNewsCourse();
                        // importUrl is set only when the configuration contained HOME_MASSAGE, so
                        // without it the message reload is skipped.
                        if (importUrl != null) {
                            initMessage();
                        }

                        // Runs right after the requests are started, so the refresh indicator ends
                        // before their replies arrive.
                        pullStudyRefresh.finishRefresh();
                    }
                }, 1000);
            }

            //刷新中加载更多，不算调用的方法，写上没有什么影响
            @Override
            public void loadMore() {
                // Load-more only closes its indicator after 800 ms; nothing is loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullStudyRefresh.finishLoadMore();
                    }
                }, 800);
            }
        });
    }

    /**
     * Gives the flipper a new FlipperAdapter over the current messageList and sets a 3000 ms flip
     * interval with bottom push animations.
     */
    private void setSubView() {
        FlipperAdapter adapter = new FlipperAdapter(getContext(), messageList);
        alleyFlipper.setAdapter(adapter);
        alleyFlipper.setFlipInterval(3000);
        alleyFlipper.setInAnimation(getContext(), R.anim.push_bottom_in);
        alleyFlipper.setOutAnimation(getContext(), R.anim.push_bottom_out);
    }

    /**
     * Prepares the default URLs and both RecyclerViews with their adapters; the adapters start on
     * the empty field lists.
     */
    private void initData() {
        progressBar.setProgress(1);
        newCourseUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/course/page";
        newCourseUrl = AppendUrl.tokenUrl(getContext(), newCourseUrl);
        // The RecyclerView does not take part in nested scrolling with its scrolling parent.
        newestRecyclerView.setNestedScrollingEnabled(false);
        newestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty newList; onnotify later supplies the replacement list.
        newestRecyclerAdapter = new NewStudyAdapter(getContext(), newList);
        newestRecyclerView.setAdapter(newestRecyclerAdapter);
        // homePageUrl must be set here because initConfigTrue, called right after initData,
        // requests it.
        homePageUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/downNaviConf/getPageModule?downNaviCode=HOME";
        homePageUrl = AppendUrl.tokenUrl(getContext(), homePageUrl);
        Log.d("当前页面配置 URL", "homePageUrl");

        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //多种类需要的适配器
        adapter = new MulTypeAdapter(getContext(), courseTypeVOList, courseVOList, typeList);

        recommendRecycler.setAdapter(adapter);
    }

    //第一个列表初始化方法
    private void initNewsCourse() {
        // Requests newCourseUrl, replaces newList with the reply and passes it to the newest-list
        // adapter.
        Log.d("第一个列表 URL", "newCourseUrl");
        OkHttpUtils.doAsyncGETRequest(newCourseUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, CourseVO.class);
                Log.d("第一个列表 内容", JSON.toJSONString(transferVO));
                if (transferVO.isSuccess()) {
                    newList = transferVO.getList();
                    newestRecyclerAdapter.onnotify(getContext(), newList);
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    //轮播图处理
    private void initCarousel() {
        // Images, titles and the Glide loader are set before start(), which begins the carousel.
        bannerView.setImages(imageList).setBannerTitles(titleList).setBannerStyle(5)
                .setImageLoader(new GlideImageLoader())
                .start();
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // resourceType selects the action: OUT_LINK opens a web view when clickUrl is
                // non-null, COURSE opens the chapter screen, any other type does nothing.
                String resourceType = bannerList.get(position).getResourceType();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                Log.d("课程信息-链接类型", JSON.toJSONString(bannerList.get(position)));
                if (resourceType.equals("OUT_LINK")) {
                    if (bannerList.get(position).getClickUrl() != null) {
                        intent.setClass(getContext(), WebViewActivity.class);
                        // The title is put on the Intent directly, while the url goes in through
                        // the bundle; both end up in the same extras.
                        intent.putExtra("title", bannerList.get(position).getBannerTitle());
                        bundle.putString("url", bannerList.get(position).getClickUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } else if (resourceType.equals("COURSE")) {
                    bundle.putString("nameKey", bannerList.get(position).getRelBusinessName());
                    // A banner has no duration, so durationKey is passed as null.
                    bundle.putString("durationKey", null);
                    bundle.putString("imageKey", bannerList.get(position).getBannerUrl());
                    bundle.putLong("courseIdKey", bannerList.get(position).getRelBusinessId());
                    // COURSE banners also pass the banner's own id as userCourseId, which the
                    // newest and recommend lists don't send.
                    bundle.putLong("userCourseId", bannerList.get(position).getId());
                    intent.setClass(getActivity(), CourseChapterActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Quick-entry and header buttons; course_center and study_course_more share one case and both
     * open the course list.
     */
    @OnClick({R.id.search_btn, R.id.information_view, R.id.sky_drive, R.id.inter_locution, R.id.knowledge, R.id.course_center, R.id.study_course_more})
    @Override
    public void onClick(View view) {
        // One Intent per click; ids without a case start nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.search_btn:
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.information_view:
                intent.setClass(getContext(), MineNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.sky_drive:
                intent.setClass(getActivity(), SkyDriveActivity.class);
                startActivity(intent);
                break;
            case R.id.inter_locution:
                intent.setClass(getActivity(), CommunitysActivity.class);
                startActivity(intent);
                break;
            case R.id.knowledge:
                intent.setClass(getActivity(), KnowledgeActivity.class);
                startActivity(intent);
                break;
            case R.id.course_center:
            case R.id.study_course_more:
                intent.setClass(getActivity(), CourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A refresh still waiting would touch the views released below.
        uiHandler.removeCallbacksAndMessages(null);
        // Unbinding follows the removal of pending refresh callbacks, so no queued reload runs
        // against released views.
        unbinder.unbind();
    }
}
