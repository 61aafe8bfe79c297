/*
 * Shows a course's chapter catalogue as a two-level expandable list and opens the matching player
 * or viewer when a chapter or section is tapped. initData reads the fragment arguments and fetches
 * the course with an async GET. On success, initList builds the group and item lists, the adapter
 * and the view-history field map. The click listeners call setChildBundle to fill a Bundle and
 * record the chosen id and name, then pick a section, voice, video, document or live activity by
 * category id. onPause stamps a start time, and a later onResume posts the elapsed seconds with
 * the map to the history service.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.course.ChildListVO;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.bean.course.SectionVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.AdvancedPlayActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseSectionActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.FilesSectionActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.VoiceActivity;
import cn.com.mivarel.rew.tn.coursemodule.adapter.MyBaseExpandableListAdapter;
import cn.com.mivarel.rew.tn.coursemodule.contants.Group;
import cn.com.mivarel.rew.tn.coursemodule.contants.Item;
import cn.com.mivarel.rew.tn.livebroadcastmodule.LivePlayActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.database.textcolordata.TextColorDB;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 详情 - 目录
 */

public class CatalogFragment extends BaseFragment {

    /**
     * Parallel lists built by initList: gData holds one Group per chapter, and iData at the same
     * index holds that chapter's section Items, or a single null entry when the chapter has no
     * section list.
     */
    private ArrayList<Group> gData = null;
    private ArrayList<ArrayList<Item>> iData = null;
    /**
     * Scratch list used per chapter inside initList; each pass assigns a fresh list before adding
     * it to iData.
     */
    private ArrayList<Item> lData = null;
    private MyBaseExpandableListAdapter myAdapter = null;

    /**
     * Course returned by the chapter request; it stays null until handleResponse succeeds, and
     * every click handler reads it.
     */
    private CourseVO courseChapter;
    Unbinder unbinder;
    @BindView(R.id.exlist_lol)
    ExpandableListView exlistLol;

    @BindView(R.id.no_course_text)
    TextView noCourseText;
    @BindView(R.id.no_course_layout)
    RelativeLayout noCourseLayout;

    private String chapterUrl;
    private String addCourseUrl;
    private String chapterName;
    private String enterUrl;
    private String lecturerName;
    private String tokenUrl;
    private String sectionName;
    /**
     * Id of the last tapped chapter or section, set by setChildBundle and reused to build the
     * live-room entry URL.
     */
    private Long idKey;
    private Long courseId;
    private Long userCourseId;

    /**
     * Passed to the live player as is; nothing here changes it from zero.
     */
    private Integer personNumer = 0;

    private Context mContext;
    private TextColorDB textColorDB;
    private HashMap<String, String> fieldMap;
    /**
     * History save URL with the token appended, built once in initData and posted to from
     * onResume.
     */
    private String saveLeanedMinute;
    /**
     * startDate is set in onPause and endDate in onResume; their difference is the time spent away
     * from this fragment.
     */
    private Date startDate = null;
    private Date endDate;
    private long timeDifference;
    private int second = 0;
    /**
     * Zero on the first onResume, when no onPause has set startDate yet; that resume only
     * increments it, so every later resume has a start time to subtract.
     */
    private int firstTime; //第一次进页面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog, container, false);
        // Binding comes before initData and initEvent because both use the bound views;
        // onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        textColorDB = new TextColorDB(getContext());

        initData();
        initEvent();

        return view;
    }

    /**
     * Counts resumes so that the first one, which runs before the adapter exists, skips refreshing
     * the list.
     */
    private int counts = 0;

    private void initEvent() {
        //子类事件
        exlistLol.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {

                // Both lookups index the raw course model with the adapter's positions, relying on
                // gData and iData mirroring the childList order.
                long typeId = courseChapter.getChildList().get(groupPosition).getSectionList().get(childPosition).getCategoryId();
                SectionVO sectionGet = courseChapter.getChildList().get(groupPosition).getSectionList().get(childPosition);
                //节Id
                long sectionId = sectionGet.getId();
                //状态 0 未开始
                Integer liveType = sectionGet.getLiveStatus();

                // The section id is stored under a fixed key as the current section and also under
                // a key equal to the id itself.
                PreferencesUtils.putLong(getContext(), "SECTIONID", sectionId);
                PreferencesUtils.putLong(getContext(), String.valueOf(sectionId), sectionId);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // setChildBundle also updates idKey, sectionName and the history map, so this call
                // must come before the live case reads idKey.
                bundle = setChildBundle(groupPosition, childPosition);

                // Category id picks the target: 1 section page, 2 voice, 3 video, 4 document, 5
                // live; any other value opens nothing but the click is still reported as handled.
                switch ((int) typeId) {
                    case 1:
                        intent.setClass(getContext(), CourseSectionActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2://声音
                        String sectionVoice = sectionGet.getVoiceUrl();
                        String voiceId = sectionGet.getVoiceId();
                        bundle.putString("videoUrl", sectionVoice);
                        bundle.putString("voiceId", voiceId);
                        intent.setClass(getContext(), VoiceActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3://  视频路径
                        String sectionVideo = sectionGet.getVideoUrl();
                        bundle.putString("videoUrl", sectionVideo);
                        intent.setClass(getContext(), AdvancedPlayActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 4://pdf文件
                        String _sectionPDF = sectionGet.getDocFilePath(); //本地传递
                        String downSectionPDF = "http://203.0.113.10:9080/rest/au/newRetail/training/section/downFile?file=";
                        // The document path is URL-encoded as the file query value and the stored
                        // token string is appended after an ampersand; for a path "a b.pdf" the
                        // file value becomes a%20b.pdf.
                        String path = String.valueOf(new StringBuffer().append(downSectionPDF).append(Uri.encode(_sectionPDF)).append("&").append(tokenUrl));
                        bundle.putString("SectionPDF", _sectionPDF);//本地传递
                        bundle.putSerializable("path", path);
                        intent.setClass(getActivity(), FilesSectionActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 5://直播
                        // liveType is an Integer compared with equals: 0 shows the not-started
                        // toast, 1 enters the live room, and any other value shows the ended
                        // toast.
                        if (liveType.equals(0)) {
                            showToast("直播未开始");

                        } else if (liveType.equals(1)) {
                            // The entry URL carries the token and idKey, which setChildBundle has
                            // just set to this section's id.
                            enterUrl = AppendUrl.tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/liveCourse/studentEnterLiveRoom", idKey);
                            lecturerName = courseChapter.getCreateEmpName();

                            bundle.putString("playUrl", enterUrl);
                            bundle.putInt("personNumer", personNumer);
                            bundle.putString("lecturerName", lecturerName);
                            intent.setClass(getContext(), LivePlayActivity.class);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToast("直播已结束");
                        }
                        break;
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });

        //父类点击
        exlistLol.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Passing -1 makes setChildBundle take the id and name from the chapter itself
                // rather than from a section.
                bundle = setChildBundle(groupPosition, -1);

                // A chapter is opened directly only when it has no section items, meaning its list
                // is empty or holds the null placeholder from initList; otherwise false is
                // returned and the list expands the group normally.
                if (iData.get(groupPosition).size() == 0 || iData.get(groupPosition).get(0) == null) {

                    // A leaf chapter with a null category name has nothing to open, so the
                    // empty-content toast is shown and false is returned.
                    if (gData.get(groupPosition).getCategoryName() != null) {

                        long typeId = courseChapter.getChildList().get(groupPosition).getCategoryId();
                        ChildListVO childListVO = courseChapter.getChildList().get(groupPosition);
                        //节Id
                        long sectionId = childListVO.getId();
                        //状态 0 未开始
                        Integer liveType = childListVO.getLiveStatus();

                        PreferencesUtils.putLong(getContext(), "SECTIONID", sectionId);
                        PreferencesUtils.putLong(getContext(), String.valueOf(sectionId), sectionId);

                        switch ((int) typeId) {
                            case 1:
                                intent.setClass(getContext(), CourseSectionActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 2://声音
                                String sectionVoice = childListVO.getVoiceUrl();
                                String voiceId = childListVO.getVoiceId();
                                bundle.putString("videoUrl", sectionVoice);
                                bundle.putString("voiceId", voiceId);
                                intent.setClass(getContext(), VoiceActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 3://  视频路径
                                String sectionVideo = childListVO.getVideoUrl();
                                bundle.putString("videoUrl", sectionVideo);
                                intent.setClass(getContext(), AdvancedPlayActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 4://pdf文件
                                String _sectionPDF = childListVO.getDocFilePath(); //本地传递
                                String downSectionPDF = "http://203.0.113.10:9080/rest/au/newRetail/training/section/downFile?file=";
                                String path = String.valueOf(new StringBuffer().append(downSectionPDF).append(Uri.encode(_sectionPDF)).append("&").append(tokenUrl));
                                bundle.putString("SectionPDF", _sectionPDF); //本地传递
                                bundle.putSerializable("path", path);
                                intent.setClass(getActivity(), FilesSectionActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 5://直播
                                if (liveType.equals(0)) {
                                    showToast("直播未开始");

                                } else if (liveType.equals(1)) {
                                    enterUrl = AppendUrl.tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/liveCourse/studentEnterLiveRoom", idKey);
                                    lecturerName = courseChapter.getCreateEmpName();

                                    bundle.putString("playUrl", enterUrl);
                                    bundle.putInt("personNumer", personNumer);
                                    bundle.putString("lecturerName", lecturerName);
                                    intent.setClass(getContext(), LivePlayActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    showToast("直播已结束");
                                }
                                break;
                            // Unlike the child handler, an unknown category here shows an error
                            // toast.
                            default:
                                Toast.makeText(getContext(), "当前课程异常", Toast.LENGTH_SHORT).show();
                        }
                        // Consuming the click keeps a leaf chapter from trying to expand.
                        return true;

                    } else {
                        Toast.makeText(getContext(), "当前课程章节内容为空", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        //父类点击二级列表互斥
        exlistLol.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one chapter open at a time.
                for (int i = 0; i < gData.size(); i++) {
                    if (i != groupPosition) {
                        exlistLol.collapseGroup(i);
                    }
                }
            }
        });

    }

    //bundle 传递参数
    public Bundle setChildBundle(int groupPosition, int childPosition) {
        // Builds the extras shared by every target activity from the course-level fields and the
        // chosen chapter or section. It also overwrites idKey and sectionName and writes both into
        // fieldMap, so the next history post is attributed to this item.
        Bundle bundle = new Bundle();
        if (childPosition == -1) {
            idKey = courseChapter.getChildList().get(groupPosition).getId();
            sectionName = courseChapter.getChildList().get(groupPosition).getName();

        } else {
            idKey = courseChapter.getChildList().get(groupPosition).getSectionList().get(childPosition).getId();
            sectionName = courseChapter.getChildList().get(groupPosition).getSectionList().get(childPosition).getName();
        }

        bundle.putLong("sectionIdKey", idKey);
        bundle.putLong("courseId", courseId);
        bundle.putString("sectionName", sectionName);
        bundle.putString("chapterUrl", chapterUrl);
        bundle.putString("addCourseUrl", addCourseUrl);
        bundle.putString("chapterName", chapterName);

        // fieldMap is created in initList, so this relies on the course having loaded before any
        // click.
        fieldMap.put("courseViewHistory.sectionId", String.valueOf(idKey));
        fieldMap.put("courseViewHistory.sectionName", sectionName);

        return bundle;
    }

    private void initData() {

        // Arguments must be supplied by the host; getLong yields 0 for a missing id.
        Bundle arguments = getArguments();
        chapterUrl = arguments.getString("chapterUrl");
        courseId = arguments.getLong("courseId");
        userCourseId = arguments.getLong("userCourseId");
        addCourseUrl = arguments.getString("addCourseUrl");
        chapterName = arguments.getString("chapterName");

        // Raw token string, appended to document download URLs.
        tokenUrl = PreferencesUtils.getString(getContext(), "token_key");
        saveLeanedMinute = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/courseViewHistory/save");

        // The request is asynchronous; the list, the adapter and fieldMap stay null until
        // handleResponse runs, and the callback supplies the activity used for UI work.
        OkHttpUtils.doAsyncGETRequest(chapterUrl, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String response) {
                TransferVO<CourseVO> vo = TransferVO.toTransfer(response, CourseVO.class);
                if (vo.isSuccess()) {
                    if (vo.getEntity() != null) {
                        courseChapter = vo.getEntity();
                        // The chapter name from the server replaces the argument value and is
                        // later stored as the course name in fieldMap.
                        chapterName = courseChapter.getName();
                        // An empty chapter list shows the empty-course layout, but an empty
                        // adapter is still built.
                        if (courseChapter.getChildList().size() > 0) {
                            noCourseLayout.setVisibility(View.GONE);
                        } else {
                            noCourseLayout.setVisibility(View.VISIBLE);
                        }

                        //续接数据
                        gData = new ArrayList<>();
                        iData = new ArrayList<>();

                        initList();
                    }
                } else {
                    // Any unsuccessful result is treated as an expired login: the saved account
                    // and password are cleared, the login screen is opened and the host activity
                    // is finished.
                    Toast.makeText(getActivity(), "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(getActivity(), "use_account", null);
                    PreferencesUtils.putString(getActivity(), "user_password", null);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    //listView 展开初始化列表数据
    private void initList() {
        for (int i = 0; i < courseChapter.getChildList().size(); i++) {
            // One Group per chapter carries the name, number, category, state, id and live status
            // for the adapter.
            gData.add(new Group(courseChapter.getChildList().get(i).getName(), courseChapter.getChildList().get(i).getNum(), courseChapter.getChildList().get(i).getCategoryName()
                    , courseChapter.getChildList().get(i).getState(), courseChapter.getChildList().get(i).getId(), courseChapter.getChildList().get(i).getLiveStatus()));

            lData = new ArrayList<>();
            if (courseChapter.getChildList().get(i).getSectionList() != null && courseChapter.getChildList().size() > 0) {
                for (int j = 0; j < courseChapter.getChildList().get(i).getSectionList().size(); j++) {
                    lData.add(new Item(courseChapter.getChildList().get(i).getSectionList().get(j).getName(),
                            (courseChapter.getChildList().get(i).getSectionList().get(j).getNum()),
                            (courseChapter.getChildList().get(i).getSectionList().get(j).getCategoryName()),
                            (courseChapter.getChildList().get(i).getSectionList().get(j).getState()),
                            courseChapter.getChildList().get(i).getSectionList().get(j).getId(),
                            courseChapter.getChildList().get(i).getSectionList().get(j).getLiveStatus()));
                }
            } else {
                // The null placeholder keeps iData aligned with gData for chapters without a
                // section list; the group click handler checks for it.
                lData.add(null);
            }
            iData.add(lData);
        }

        // The adapter is given gData and iData, and notifyDataSetChanged in onResume redraws it.
        myAdapter = new MyBaseExpandableListAdapter(gData, iData, getContext());
        exlistLol.setAdapter(myAdapter);

        //初始化保存记录实体
        fieldMap = new HashMap<>();
        // Base fields for every history post; setChildBundle adds the section fields and onResume
        // adds the learned seconds.
        fieldMap.put("courseViewHistory.userCourseId", String.valueOf(userCourseId));
        fieldMap.put("courseViewHistory.courseId", String.valueOf(courseId));
        fieldMap.put("courseViewHistory.courseName", chapterName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the second resume on, the list is redrawn, for example after returning from a
        // player activity.
        if (counts > 0) {
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
        } else {
            counts++;
        }
        endDate = new Date(System.currentTimeMillis());
        // Clears the is_full preference each time the fragment resumes.
        PreferencesUtils.putString(getContext(), "is_full", null);
        if (firstTime == 0){
            firstTime ++;
        }else{
            // Away time is the resume time minus the last pause time; pausing at 10,000 ms and
            // resuming at 75,400 ms gives 65,400 ms, which integer division turns into 65 seconds.
            timeDifference = endDate.getTime() - startDate.getTime();
            // Gaps of one second or less are not posted, and nothing is posted before fieldMap
            // exists.
            if (timeDifference > 1000 && fieldMap != null) {
                second = (int) timeDifference / 1000;
                fieldMap.put("courseViewHistory.learnSecond", String.valueOf(second));
                OkHttpUtils.doAsyncPostForm(saveLeanedMinute, fieldMap, new RequestCallback() {
                    @Override
                    public FragmentActivity getUIActivity() {
                        return getActivity();
                    }
                    @Override
                    public void handleResponse(String response) {
                        // The response is only logged along with the posted map.
                        Log.e("Tag", "fieldMap"+ String.valueOf(fieldMap));
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the start of the away interval that the next onResume measures.
        startDate = new Date(System.currentTimeMillis());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
