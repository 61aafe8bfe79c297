/*
 * Shows a live-course screen with a banner carousel, a list of today's live courses and a
 * two-column grid of all live courses, each filled by asynchronous GET requests through
 * OkHttpUtils. onCreateView binds the views, then initData builds the request URLs and adapters,
 * which initInternet and initBanner depend on. initInternet loads today's list and, only on
 * success, chains loadOtherData; that second request reads the static noAnyData flag set by the
 * first to choose which blocks and which empty-state layout to show. Tapping a course stores its
 * enter URL, viewer count and teacher name in fields, which moveToLive packs into the intent for
 * LivePlayActivity, or offers to add the course first through addDialog.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.homepage.BannerVO;
import cn.com.mivarel.rew.tn.bean.liveBean.LiveCourseVO;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.livebroadcastmodule.adapter.AllLiveListAdapter;
import cn.com.mivarel.rew.tn.livebroadcastmodule.adapter.LiveListAdapter;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.GlideImageLoader;
import cn.com.mivarel.rew.tn.widget.GridDecoration;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播
 */

public class LiveFragment extends BaseFragment {
    @BindView(R.id.study_information_view)
    ImageView studyInformationView;
    @BindView(R.id.search_btn)
    View searchBtn;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.study_toolbar)
    RelativeLayout studyToolbar;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.pull_study_refresh)
    CustomRefreshLayout pullStudyRefresh;


    /**
     * Request URLs; all except enterUrl and leaveUrl are built once in initData, and those two are
     * rebuilt on every course tap from that course's section id.
     */
    private String bannerUrl;
    private String todayLiveUrl;
    private String allLiveUrl;
    private String enterUrl;
    private String leaveUrl;
    private String addCourseUrl;
    /**
     * Set by the item click listeners just before moveToLive reads them, so they always describe
     * the most recently tapped course.
     */
    private Integer personNumer;
    private String lecturerName;
    private Boolean inUserCourse;
    private HashMap<String, String> fieldMap;
    /**
     * Also used when todayLiveUrl is built in initData, so that URL keeps the value liveId had at
     * that moment; later taps change liveId but do not rebuild it.
     */
    private long liveId;

    @BindView(R.id.live_list)
    RecyclerView liveList;
    @BindView(R.id.all_list)
    RecyclerView allList;

    private LiveListAdapter liveListAdapter;
    private AllLiveListAdapter allListAdapter;

    /**
     * Replaced wholesale by each successful response, so click positions index the list the
     * adapter was last notified with.
     */
    private List<LiveCourseVO> roomVOList = new ArrayList<>();
    private List<LiveCourseVO> allVOList = new ArrayList<>();

    private List<BannerVO> bannerList = new ArrayList<>();
    /**
     * Built in the same loop as bannerList, so index i of bannerList, imageList and titleList all
     * describe the same banner.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this fragment; initInternet sets it and
     * loadOtherData reads it.
     */
    static boolean noAnyData = true;

    Unbinder unbinder;
    @BindView(R.id.data_block)
    LinearLayout dataBlockLayout;
    private Long courseId;
    private String chapterName;
    @BindView(R.id.today_live_block)
    RelativeLayout todayLiveBlockLayout;
    @BindView(R.id.other_live_block)
    RelativeLayout otherLiveBlockLayout;
    @BindView(R.id.blockSpan)
    RelativeLayout blockSpan;
    @BindView(R.id.no_live_data)
    LinearLayout noLiveDataLayout;


    /**
     * Main-thread handler for the delayed refresh; onDestroyView clears its queue.
     */
    public final Handler uiHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_broadcast, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData must run first, because it creates the URLs and adapters that the following
        // calls use.
        initData();
        initInternet();
        initBanner();
        initRefresh();
        return view;
    }

    private void initRefresh() {
        // Only pull-down refresh is used, so the empty loadMore callback is never reached.
        pullStudyRefresh.setCanLoadMore(false);
        pullStudyRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // After a 1000 ms delay the lists are requested again; finishRefresh runs right
                // after the request is started, not when its response arrives.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initInternet();
                        pullStudyRefresh.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void loadMore() {

            }
        });
    }

    /**
     * Loads today's live courses; on a failed response nothing is changed and the all-courses
     * request is not sent.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(todayLiveUrl, new RequestCallback() {
            @Override
            public void handleResponse(String responseText) {
                TransferVO transferVO = TransferVO.toTransfer(responseText, LiveCourseVO.class);
                if (transferVO.isSuccess()) {
                    roomVOList = transferVO.getList();
                    Log.e("roomVOList", "roomVOList " + roomVOList);
                    // A null or empty list hides the data and today blocks but leaves the
                    // empty-state layout to loadOtherData, which knows whether the other list is
                    // empty too.
                    if (roomVOList == null || roomVOList.size() == 0) {
                        noAnyData = true;
                        dataBlockLayout.setVisibility(View.GONE);
                        todayLiveBlockLayout.setVisibility(View.GONE);
                    } else {
                        noAnyData = false;
                        noLiveDataLayout.setVisibility(View.GONE);
                        dataBlockLayout.setVisibility(View.VISIBLE);
                        todayLiveBlockLayout.setVisibility(View.VISIBLE);
                        liveListAdapter.onnotify(getContext(), roomVOList);
                    }
                    // Called only after today's result is known, so noAnyData is current when
                    // loadOtherData's response checks it.
                    loadOtherData();
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Loads all live courses and settles the final layout from both results.
     */
    private void loadOtherData() {
        OkHttpUtils.doAsyncGETRequest(allLiveUrl, new RequestCallback() {
            @Override
            public void handleResponse(String responseText) {
                TransferVO transferVO = TransferVO.toTransfer(responseText, LiveCourseVO.class);
                if (transferVO.isSuccess()) {
                    // This endpoint returns a paged result, so the items come from
                    // getPage().getResult() rather than getList().
                    allVOList = transferVO.getPage().getResult();
                    Log.e("roomVOList", "allVOList " + allVOList);
                    if (allVOList == null || allVOList.size() == 0) {
                        // The empty-state layout appears only when both lists are empty; if
                        // today's list had items, the data block stays visible with just the other
                        // block hidden.
                        if (noAnyData) {
                            noLiveDataLayout.setVisibility(View.VISIBLE);
                            dataBlockLayout.setVisibility(View.GONE);
                        }
                        otherLiveBlockLayout.setVisibility(View.GONE);
                    } else {
                        noLiveDataLayout.setVisibility(View.GONE);
                        dataBlockLayout.setVisibility(View.VISIBLE);
                        otherLiveBlockLayout.setVisibility(View.VISIBLE);

                        // Example: today has 2 items and all has 3, so blockSpan is shown; today
                        // is empty and all has 3, so blockSpan is hidden and only the grid shows.
                        if (noAnyData == false) {
                            blockSpan.setVisibility(View.VISIBLE);
                        } else {
                            blockSpan.setVisibility(View.GONE);
                        }

                        allListAdapter.onnotify(getContext(), allVOList);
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
     * Builds URLs and adapters; adapters start with the current lists and later receive new lists
     * via onnotify.
     */
    private void initData() {
        todayLiveUrl = AppendUrl.
                tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/myTodayLiveCourse",
                        liveId);
        bannerUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080//rest/au/newRetail/training/banner/getPageBanner?pageCode=LVB");
        allLiveUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/liveCourse/liveCoursePage");

        addCourseUrl = AppendUrl.tokenUrl(getContext(),
                "http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/save");

        // Nested scrolling is turned off so the NestedScrollView scrolls as a whole and the lists
        // do not scroll on their own.
        liveList.setNestedScrollingEnabled(false);
        liveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveList.setNestedScrollingEnabled(false);

        liveListAdapter = new LiveListAdapter(getContext(), roomVOList);
        liveList.setAdapter(liveListAdapter);

        allList.setNestedScrollingEnabled(false);
        // Two items per row in a vertical grid; the decoration below relies on this column count.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        allList.setLayoutManager(manager);
        int color = getResources().getColor(R.color.white);
        allList.addItemDecoration(new GridDecoration(getContext(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // Offset flags for the four sides in the order GridDecoration reads them; all
                // start unset.
                boolean[] booleen = new boolean[]{false, false, false, false};
                // Column is position modulo 2: position 4 gives 0 and sets entries 2 and 3,
                // position 5 gives 1 and sets entries 0 and 3.
                switch (position % 2) {
                    case 0:
                        booleen[2] = true;
                        booleen[3] = true;
                        break;
                    case 1:
                        booleen[0] = true;
                        booleen[3] = true;
                        break;
                }
                return booleen;
            }
        });
        allList.setNestedScrollingEnabled(false);

        allListAdapter = new AllLiveListAdapter(getContext(), allVOList);
        allList.setAdapter(allListAdapter);

        // pos indexes roomVOList, which matches the adapter only as long as every new list is
        // passed to onnotify.
        liveListAdapter.setClickListener(new LiveListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {

                liveId = roomVOList.get(pos).getSectionId();

                // Both room URLs are made for the tapped section before the status check, even
                // when the live has not started or has ended.
                enterUrl = AppendUrl.
                        tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/" +
                                        "training/liveCourse/studentEnterLiveRoom",
                                liveId);
                leaveUrl = AppendUrl.
                        tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/" +
                                        "training/liveCourse/studentLeaveLiveRoom",
                                liveId);
                personNumer = roomVOList.get(pos).getLiveMemberNum();
                lecturerName = roomVOList.get(pos).getTeacherName();

                // Status 0 shows a not-started toast, 1 means live, and any other value shows an
                // ended toast.
                if (roomVOList.get(pos).getLiveStatus().equals(0)) {
                    showToast( "直播未开始");

                } else if (roomVOList.get(pos).getLiveStatus().equals(1)) {
                    //判断是否属于我的课程
                    inUserCourse = roomVOList.get(pos).getInUserCourse();
                    // inUserCourse is unboxed here, so the item must report a non-null value.
                    if (inUserCourse) {
                      moveToLive();
                    } else {
                        addDialog(roomVOList, pos);
                    }
                } else {
                    showToast("直播已结束");
                }
            }
        });


        // Same flow as the today list, but indexes allVOList.
        allListAdapter.setClickListener(new AllLiveListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {

                Log.e("position", "position " + pos);

                liveId = allVOList.get(pos).getSectionId();

                enterUrl = AppendUrl.
                        tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/liveCourse/studentEnterLiveRoom",
                                liveId);
                leaveUrl = AppendUrl.
                        tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/liveCourse/studentLeaveLiveRoom",
                                liveId);
                personNumer = allVOList.get(pos).getLiveMemberNum();
                lecturerName = allVOList.get(pos).getTeacherName();

                if (allVOList.get(pos).getLiveStatus().equals(0)) {
                    showToast("直播未开始");
                } else if (allVOList.get(pos).getLiveStatus().equals(1)) {
                    //判断是否属于我的课程
                    inUserCourse = allVOList.get(pos).getInUserCourse();
                    if (inUserCourse) {
                        moveToLive();
                    } else {
                        //课程尚未加入，弹出对话框使用户自行添加
                        addDialog(allVOList, pos);
                    }
                } else {
                    showToast("直播已结束");
                }
            }
        });
    }

    /**
     * list and pos are captured by the listener, so the item updated on success is the one that
     * was tapped, even if the field list is replaced meanwhile.
     */
    private void addDialog(List<LiveCourseVO> list, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("需添加为我的课程？");
        // The dialog cannot be dismissed by back or an outside tap; only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The course id and name for the form are read only when the user confirms, not
                // when the dialog opens.
                courseId = list.get(pos).getId();
                chapterName = list.get(pos).getName();
                fieldMap = new HashMap<>();
                fieldMap.put("userCourse.courseId", String.valueOf(courseId));
                fieldMap.put("userCourse.courseName", chapterName);
                OkHttpUtils.doAsyncPostForm(addCourseUrl, fieldMap, new RequestCallback() {
                    @Override
                    public void handleResponse(String responseText) {
                        TransferVO transferVO = TransferVO.toTransfer(responseText, UserCourseVO.class);
                        if (transferVO.isSuccess()) {
                            // Marks the item locally so the next tap on it enters the room
                            // directly; success does not open the live itself.
                            list.get(pos).setInUserCourse(true);
                            showToast("添加成功");
                        }
                    }

                    @Override
                    public FragmentActivity getUIActivity() {
                        return getActivity();
                    }
                });
            }
        });
        // A null listener means the negative button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }



    /**
     * Relies on the click listener having just set enterUrl, personNumer and lecturerName.
     */
    private void moveToLive() {
        Bundle bu = new Bundle();
        Intent in = new Intent();
        in.setClass(getContext(), LivePlayActivity.class);
        bu.putString("playUrl", enterUrl);
        // putInt unboxes personNumer, so the course must carry a non-null member count.
        bu.putInt("personNumer", personNumer);
        bu.putString("lecturerName", lecturerName);
        in.putExtras(bu);
        startActivity(in);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A refresh still waiting would touch the views released below.
        uiHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Only the news icon is bound, so the id check always matches; other ids would start an empty
     * intent.
     */
    @OnClick({R.id.study_information_view})
    public void onViewClicked(View view) {
        Intent in = new Intent();
        if (view.getId() == R.id.study_information_view) {
            in.setClass(getContext(), MineNewsActivity.class);
            startActivity(in);
        }
    }

    /**
     * The banner is shown first and hidden once the response has no images; a failed response
     * leaves it visible and empty.
     */
    private void initBanner() {
        bannerView.setVisibility(View.VISIBLE);
        OkHttpUtils.doAsyncGETRequest(bannerUrl, new RequestCallback() {
            @Override
            public void handleResponse(String responseText) {
                TransferVO transferVO = TransferVO.toTransfer(responseText, BannerVO.class);
                if (transferVO.isSuccess()) {
                    bannerList = transferVO.getList();

                    // Adds to imageList and titleList without clearing them, which holds because
                    // this method runs only from onCreateView.
                    for (BannerVO banner : bannerList) {
                        imageList.add(banner.getBannerUrl());
                        titleList.add(banner.getBannerTitle());
                    }

                    if (imageList.size() == 0) {
                        bannerView.setVisibility(View.GONE);
                    } else {
                        bannerView.setVisibility(View.VISIBLE);
                    }

                    // The carousel is started even when there are no images; only its visibility
                    // changes.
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
     * Starts the carousel from imageList and titleList and routes clicks by the banner's resource
     * type.
     */
    private void initCarousel() {


            bannerView
                    .setImages(imageList)
                    .setBannerTitles(titleList)
                    .setBannerStyle(5)
                    .setImageLoader(new GlideImageLoader())
                    .start();

            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes bannerList, which lines up with the images because both
                    // were filled in the same loop; type must not be null for equals.
                    String type = bannerList.get(position).getResourceType();

                    Bundle bu = new Bundle();
                    Intent in = new Intent();
                    // OUT_LINK opens WebViewActivity only when a click URL exists; COURSE opens
                    // CourseChapterActivity; any other type does nothing.
                    if (type.equals("OUT_LINK")) {
                        //跳转外链
                        if (bannerList.get(position).getClickUrl() != null) {
                            in.setClass(getContext(), WebViewActivity.class);
                            bu.putString("url", bannerList.get(position).getClickUrl());
                            in.putExtras(bu);
                            startActivity(in);
                        }

                    } else if (type.equals("COURSE")) {
                        //跳转课程

                        bu.putString("nameKey", bannerList.get(position).getRelBusinessName());
                        // The duration extra is explicitly null; the course id comes from the
                        // related business id, and userCourseId is the banner's own id.
                        bu.putString("durationKey", null);
                        bu.putString("imageKey", bannerList.get(position).getBannerUrl());
                        bu.putLong("courseIdKey", bannerList.get(position).getRelBusinessId());
                        bu.putLong("userCourseId", bannerList.get(position).getId());

                        in.setClass(getActivity(), CourseChapterActivity.class);
                        in.putExtras(bu);
                        startActivity(in);

                    }

                }
            });

    }

    /**
     * When the fragment is shown again both live lists are reloaded, but the banner is not.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden", "hidden " + hidden);
        if (hidden) {
            //do nothing
        } else {
            initInternet();
        }
    }
}
