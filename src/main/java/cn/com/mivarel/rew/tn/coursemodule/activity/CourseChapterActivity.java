/*
 * Shows one course. initData reads the course name, duration, image URL and ids from the launching
 * Intent, fills the header and builds the two server URLs. initNetwork creates one fragment per
 * tab title, passing those values as arguments, and then fetches the course. A successful fetch
 * hides the progress overlay and creates fieldMap, the form body that the add button posts.
 * Whether a course counts as added is kept locally under "course_key" plus the course name, a key
 * CourseSectionActivity also reads and writes.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import cn.com.mivarel.rew.tn.coursemodule.chapterFragment.CatalogFragment;
import cn.com.mivarel.rew.tn.coursemodule.chapterFragment.SynopsisFragment;
import cn.com.mivarel.rew.tn.coursemodule.chapterFragment.TestFragment;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, so they are null until that
 * call returns.
 */
public class CourseChapterActivity extends BaseActivity {
    @BindView(R.id.course_details)
    ImageView courseDetails;
    @BindView(R.id.course_details_back)
    ImageView courseDetailsBack;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.add_course_item)
    ImageView addCourseItem;
    @BindView(R.id.chapter_tab_layout)
    SlidingTabLayout chapterTabLayout;
    @BindView(R.id.chapter_tab_pager)
    ViewPager chapterTabPager;
    @BindView(R.id.chapter_progress_bar)
    ProgressBar chapterProgressBar;
    @BindView(R.id.chapter_progress_layout)
    RelativeLayout chapterProgressLayout;
    private Context mContext;
    /**
     * Tab titles in display order; initNetwork maps index 0 to the synopsis fragment, 1 to the
     * catalog and 2 to the test, so reordering these changes which fragment each title shows.
     */
    private List<String> listTab = new ArrayList<>();
    private ArrayList<Fragment> listFragment = new ArrayList<>();
    private String chapterUrl;
    private String duration;
    private String chapterName;
    /**
     * Read with Bundle.getLong, which returns 0 for an absent key, so after initData this holds 0
     * rather than null when the extra is missing.
     */
    private Long courseId;
    private String addCourseUrl;
    private Long userCourseId;
    private CourseVO courseChapter;
    /**
     * Stays null until the course GET succeeds with an entity; the add button's listener checks
     * this null to tell that the course is still loading.
     */
    private HashMap<String, String> fieldMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        setContentView(R.layout.activity_course_chapter);
        ButterKnife.bind(this);
        mContext = this;
        // The order matters: initData fills listTab, the ids and the URLs that initNetwork and
        // initPost read.
        initData();
        initNetwork();
        initEvent();
        initPost();
    }

    private void initNetwork() {
        for (int i = 0; i < listTab.size(); i++) {
            if (i == 0) {
                SynopsisFragment synopsisFragment = new SynopsisFragment();
                Bundle args = new Bundle();
                args.putString("duration", duration);
                args.putString("description", chapterName);
                synopsisFragment.setArguments(args);
                listFragment.add(synopsisFragment);
            } else if (i == 1) {
                CatalogFragment catalogFragment = new CatalogFragment();
                Bundle args = new Bundle();
                args.putString("chapterUrl", chapterUrl);
                args.putLong("courseId", courseId);
                args.putLong("userCourseId", userCourseId);
                args.putString("addCourseUrl", addCourseUrl);
                args.putString("chapterName", chapterName);
                catalogFragment.setArguments(args);
                listFragment.add(catalogFragment);
            } else if (i == 2) {
                TestFragment testFragment = new TestFragment();
                Bundle args = new Bundle();
                args.putString("chapterUrl", chapterUrl);
                args.putLong("courseId", courseId);
                args.putLong("userCourseId", userCourseId);
                args.putString("addCourseUrl", addCourseUrl);
                args.putString("chapterName", chapterName);
                testFragment.setArguments(args);
                listFragment.add(testFragment);
            }

            // The pager is bound with the titles and the fragments built so far; by the last pass
            // it holds all three of each.
            String[] tabTitles = listTab.toArray(new String[listTab.size()]);
            chapterTabLayout.setViewPager(chapterTabPager, tabTitles, this, listFragment);
            chapterTabLayout.setCurrentTab(0);
            // A limit equal to the tab count (3 here) keeps every tab page alive instead of
            // recreating pages that scroll out of range.
            chapterTabPager.setOffscreenPageLimit(listTab.size());
        }
        OkHttpUtils.doAsyncGETRequest(chapterUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                // The raw reply is parsed into a TransferVO whose entity, when present, is a
                // CourseVO.
                TransferVO vo = TransferVO.toTransfer(response, CourseVO.class);
                if (vo.isSuccess()) {
                    // A successful reply with no entity still hides the overlay but leaves
                    // fieldMap null, so the add button keeps showing its wait message.
                    if (vo.getEntity() != null) {
                        courseChapter = (CourseVO) vo.getEntity();
                        fieldMap = new HashMap<>();
                        // Form field names for the save request; the id goes as decimal text, e.g.
                        // 42 becomes "42".
                        fieldMap.put("userCourse.courseId", String.valueOf(courseId));
                        fieldMap.put("userCourse.courseName", chapterName);
                    }
                    chapterProgressBar.setProgress(100);
                    chapterProgressLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(CourseChapterActivity.this, "登陆失效 添加章节展示界面，请重新登陆", Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(CourseChapterActivity.this, "use_account", null);
                    PreferencesUtils.putString(CourseChapterActivity.this, "user_password", null);
                    Intent intent = new Intent(CourseChapterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void initEvent() {
        courseDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs from onCreate and again from every onResume (including the first one after onCreate),
     * so the icon reflects additions made on other screens; each call replaces the previous click
     * listener.
     */
    private void initPost() {
        // For a course named "Java" the key is "course_keyJava"; any non-empty stored value means
        // the course was added.
        final String courses = PreferencesUtils.getString(CourseChapterActivity.this, "course_key" + chapterName);
        if (!TextUtils.isEmpty(courses)) {
            addCourseItem.setImageResource(R.drawable.yitianjia);
            addCourseItem.setColorFilter(R.color.white);
        } else {
            addCourseItem.setImageResource(R.drawable.tianjia);
            addCourseItem.setColorFilter(R.color.white);
        }
        addCourseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fieldMap == null) {
                    Toast.makeText(CourseChapterActivity.this, "课程信息加载中，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The post is sent even when the course is already recorded as added; the stored
                // check happens only when the reply arrives.
                OkHttpUtils.doAsyncPostForm(addCourseUrl, fieldMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String response) {
                        // The already-added check uses the value read when initPost last ran and
                        // is tested before the reply's success flag.
                        if (!TextUtils.isEmpty(courses)) {
                            Toast.makeText(CourseChapterActivity.this, "您已经添加过本课程", Toast.LENGTH_SHORT).show();
                        } else if (!TransferVO.toTransfer(response, CourseVO.class).isSuccess()) {
                            Toast.makeText(CourseChapterActivity.this, "课程添加失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CourseChapterActivity.this, "课程添加成功", Toast.LENGTH_SHORT).show();
                            addCourseItem.setImageResource(R.drawable.yitianjia);
                            addCourseItem.setColorFilter(R.color.white);
                            // Recording the name under this key makes later initPost calls, here
                            // and in CourseSectionActivity, show the added icon.
                            PreferencesUtils.putString(CourseChapterActivity.this, "course_key" + chapterName, chapterName);
                        }
                    }
                });
            }
        });

    }

    private void initData() {
        // Starts the bar at 1 out of the default 100; the course GET sets it to 100 when it
        // succeeds.
        chapterProgressBar.setProgress(1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Log.d("课程信息1", JSON.toJSONString(bundle));
        }
        Log.d("课程信息2", JSON.toJSONString(bundle));
        //课程名
        chapterName = bundle.getString("nameKey");
        //课程时长
        duration = bundle.getString("durationKey");
        //图片
        String courseImageUrl = bundle.getString("imageKey");
        //用户课程id
        userCourseId = bundle.getLong("userCourseId");
        // Like userCourseId, this becomes 0 when the extra is absent; the value feeds both the
        // fetch URL and the save form.
        courseId = bundle.getLong("courseIdKey");
        Log.d("课程信息", JSON.toJSONString(bundle));
        listTab.add("简介");
        listTab.add("目录");
        listTab.add("测验");

        courseTitle.setText(chapterName);
        // Glide caches every image variant on disk, center-crops into the header and shows
        // no_picture when loading fails.
        Glide.with(this)
                .load(courseImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.no_picture)
                .into(courseDetails);
        // The course id ends the fetch path, e.g. id 42 gives ".../course/getById/42", before
        // AppendUrl.tokenUrl processes it.
        chapterUrl = AppendUrl.tokenUrl(CourseChapterActivity.this, new StringBuffer().append("http://203.0.113.10:9080/rest/au/newRetail/training/course/getById/").append(courseId).toString());
        // This save URL is used by the add button and also passed to the catalog and test
        // fragments.
        addCourseUrl = AppendUrl.tokenUrl(CourseChapterActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/userCourse/save");

    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示课程的状态(我们已经添加了我们就给他展示我们已经添加的课程，课程按钮显示为已经添加)
        initPost();
        //动态申请读写权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage permission is requested only while it is not yet granted, so the prompt
        // reappears on each resume until the user grants it.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up.
        ImmersionBar.with(this).destroy();
    }
}
