/*
 * Exercises the course centre, the course search, course details and the my-courses list, starting
 * each test from a signed-in main screen against the test backend. Tests seed extra courses,
 * types, chapters, results or user courses in the backend, then drive the screens with clicks,
 * drags and key events and wait for the requests to show their effect. Course detail screens are
 * built through their own controllers, kept in a list so a test can pause and resume one, and
 * destroyed after each test. Backend records are read back at the end to check what deletions and
 * views the screens sent.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.AdvancedPlayActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseSectionActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.FilesSectionActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.VoiceActivity;
import cn.com.mivarel.rew.tn.coursemodule.minecourse.MineCourseActivity;
import cn.com.mivarel.rew.tn.livebroadcastmodule.LivePlayActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.TestPaperActivity;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ItemDragHelperCallback;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course centre, the course search, the course details and my courses, from the start. */
public class CourseJobsTest extends BackendTest {

    /**
     * Resets the double-click guard so this tap counts even right after another click, then waits
     * for the tab list the server sends.
     */
    private CourseActivity courseCentre(MainActivity main) throws Exception {
        noDoubleClickYet();
        main.findViewById(R.id.course_center).performClick();
        CourseActivity centre = next(main, CourseActivity.class);
        TabLayout tabs = centre.findViewById(R.id.course_tab_layout);
        await(() -> tabs.getTabCount() > 0);
        return centre;
    }

    /**
     * Joins the tab titles with commas and nothing around them, so three tabs give "A,B,C"; an
     * empty layout gives "".
     */
    private static String tabs(CourseActivity centre) {
        TabLayout tabs = centre.findViewById(R.id.course_tab_layout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return out.toString();
    }

    /** Scrolls the first page of 15 to its end and pulls it up, as a finger does: the second page makes 17. */
    private static void loadSecondPage(RecyclerView list) throws Exception {
        // Seeding sixteen copies beside one existing record gives 17 items, so the first page
        // holds 15 and the second adds 2.
        await(() -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        settle();
        // The drag goes upward on the list's parent, the pull-to-refresh layout, which asks for
        // the next page once the list is at its end.
        drag((View) list.getParent(), 10, 500, 100);
        await(() -> list.getAdapter().getItemCount() == 17);
    }

    @Test
    public void courseCentreShowsATabPerTypePagesItsCoursesAndOpensSearch() throws Exception {
        // Sixteen copies of course 2, with ids 100 to 115, put 17 courses under that course's
        // type, enough for two pages.
        for (int i = 0; i < 16; i++) {
            JSONObject course = (JSONObject) backend.find("courses", 2).clone();
            course.put("id", 100 + i);
            course.put("name", "销售课" + i);
            backend.collection("courses").add(course);
        }
        CourseActivity centre = courseCentre(signInFromStart());
        assertEquals("企业文化,销售技巧", tabs(centre));
        View page = centre.findViewById(R.id.course_tab_pager);
        await(() -> texts(page).contains("企业文化与制度"));
        ((android.support.v4.view.ViewPager) page).setCurrentItem(1);
        RecyclerView list = pageList(centre, 1);
        loadSecondPage(list);

        centre.findViewById(R.id.course_search_layout).performClick();
        next(centre, SearchActivity.class);
    }

    @Test
    public void theTabEditorReordersAndHidesTabsAndKeepsThemAfterARestart() throws Exception {
        // A third course type gives the tab editor three channels, so one can be moved and another
        // hidden.
        JSONObject type = new JSONObject(true);
        type.put("id", 3);
        type.put("name", "产品知识");
        backend.collection("courseTypes").add(type);
        MainActivity main = signInFromStart();
        CourseActivity centre = courseCentre(main);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.course_tab_pager)).setCurrentItem(2);
        settle();
        centre.findViewById(R.id.course_sort_menu).performClick();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView channels = editor.findViewById(R.id.rv_popup);
        settle();
        // The first click on this button opens editing; the later click saves the channels and
        // rebuilds the tabs.
        editor.findViewById(R.id.tv_popup).performClick();
        // 拖动第二个标签到第一个前面，再点掉第三个
        new ItemDragHelperCallback().onMove(channels, channels.findViewHolderForAdapterPosition(1),
                channels.findViewHolderForAdapterPosition(0));
        settle();
        channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv).performClick();
        settle();
        editor.findViewById(R.id.tv_popup).performClick();
        settle();
        assertEquals("销售技巧,企业文化", tabs(centre));

        // A newly opened centre shows the same order, so the edited tabs were saved on the device
        // rather than only in the first screen.
        CourseActivity again = courseCentre(main);
        await(() -> tabs(again).equals("销售技巧,企业文化"));
    }

    @Test
    public void aSavedTabWhoseTypeIsGoneFromTheServerIsLeftOut() throws Exception {
        MainActivity main = signInFromStart();
        CourseActivity centre = courseCentre(main);
        // 管理、完成：标签存入本地
        centre.findViewById(R.id.course_sort_menu).performClick();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        settle();
        // Two clicks, enter editing and finish, save the current tabs without changing them.
        editor.findViewById(R.id.tv_popup).performClick();
        editor.findViewById(R.id.tv_popup).performClick();
        settle();
        // Removing type 1 on the server after saving leaves a saved tab with no matching type,
        // which the reopened centre must drop.
        backend.collection("courseTypes").remove(backend.find("courseTypes", 1));

        CourseActivity again = courseCentre(main);
        await(() -> tabs(again).equals("销售技巧"));
        View page = again.findViewById(R.id.course_tab_pager);
        await(() -> texts(page).contains("门店销售入门"));
    }

    @Test
    public void searchFindsCoursesKeepsTheWordsAndOpensACourse() throws Exception {
        MainActivity main = signInFromStart();
        main.findViewById(R.id.search_btn).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // A word with one match fills the result list; a word with none shows the empty view and
        // hides the list.
        search(search, "销售");
        RecyclerView found = search.findViewById(R.id.recycler_search_view);
        await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertTrue(texts(found).contains("门店销售入门"));
        search(search, "不存在的课");
        await(() -> search.findViewById(R.id.none_search_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.recycler_layout).getVisibility());

        // A fresh search screen still lists both earlier words, so the history is stored beyond
        // the first screen.
        SearchActivity again = open(SearchActivity.class, new android.content.Intent());
        View history = again.findViewById(R.id.afl_cotent);
        assertTrue(texts(history).containsAll(java.util.Arrays.asList("销售", "不存在的课")));
        View tag = ((android.view.ViewGroup) history).getChildAt(0);
        assertEquals(View.GONE, tag.findViewById(R.id.iv_delete).getVisibility());
        // The delete icon on a history tag stays hidden until the tag is long-pressed.
        tag.performLongClick();
        assertEquals(View.VISIBLE, tag.findViewById(R.id.iv_delete).getVisibility());
        search(again, "企业");
        RecyclerView list = again.findViewById(R.id.recycler_search_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CourseChapterActivity details = next(again, CourseChapterActivity.class);
        assertEquals("企业文化与制度", text(details.getWindow().getDecorView(), R.id.course_title));
        again.findViewById(R.id.tv_clear).performClick();
        assertTrue(texts(history).isEmpty());
        // A further new screen also shows no history, so clearing removed the stored words, not
        // only the views.
        assertTrue(texts(open(SearchActivity.class, new android.content.Intent()).findViewById(R.id.afl_cotent)).isEmpty());
    }

    /**
     * Entering the text and sending an Enter key-down starts the search the same way the
     * keyboard's action does.
     */
    private static void search(SearchActivity screen, String word) {
        android.widget.EditText field = screen.findViewById(R.id.et_search);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Detail screens built by details() are not in the base class's list, so this list holds them
     * for closing after each test.
     */
    private final java.util.List<ActivityController<?>> paused = new java.util.ArrayList<>();

    @After
    public void closeDetails() {
        for (ActivityController<?> screen : paused) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the details a course list asked for, keeping hold of it to leave and come back. */
    private ActivityController<CourseChapterActivity> details(android.app.Activity from) {
        ActivityController<CourseChapterActivity> details = Robolectric.buildActivity(CourseChapterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        paused.add(details);
        return details;
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // Waits until the list has the position, scrolls to it and settles so a view holder exists
        // there before tapping.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void courseDetailsShowTheCourseOpenEachSectionLogItAndAddTheCourse() throws Exception {
        // A passed submission from user 2 on paper 1 is what makes the test row show one person
        // passing.
        backend.collection("testResults").add(JSONObject.parseObject("{\"userId\":2,\"testPaperId\":1,\"submitState\":\"SUBMITTED\",\"passState\":\"SUCCESS\"}"));
        CourseActivity centre = courseCentre(signInFromStart());
        tap(pageList(centre, 0), 0);
        ActivityController<CourseChapterActivity> controller = details(centre);
        CourseChapterActivity details = controller.get();
        View root = details.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("企业文化与制度", "预计时长: 45分钟", "简介", "目录", "测验")));
        assertEquals("http://203.0.113.10:9080/files/drive/logo.png", details.getIntent().getStringExtra("imageKey"));

        ExpandableListView catalogue = details.findViewById(R.id.exlist_lol);
        await(() -> catalogue.getExpandableListAdapter() != null);
        assertTrue(!texts(root).contains("暂无章节"));
        // Item click positions count group headers: with chapter 1 open, position 0 is its header
        // and 1 to 3 are its three sections, which open a text section, audio and video screen in
        // that order.
        catalogue.expandGroup(0);
        Class<?>[] screens = {CourseSectionActivity.class, VoiceActivity.class, AdvancedPlayActivity.class};
        for (int i = 0; i < 3; i++) {
            catalogue.performItemClick(null, 1 + i, 0);
            next(details, (Class<? extends android.app.Activity>) screens[i]);
        }
        catalogue.collapseGroup(0);
        // With only chapter 2 open, position 1 is its header and 2 to 5 its sections: a file, a
        // live session, one not started and one ended.
        catalogue.expandGroup(1);
        catalogue.performItemClick(null, 4, 0);
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        catalogue.performItemClick(null, 5, 0);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        catalogue.performItemClick(null, 3, 0);
        LivePlayActivity live = next(details, LivePlayActivity.class);
        assertTrue(live.getIntent().getStringExtra("playUrl").contains("liveCourse/studentEnterLiveRoom?id=122"));
        assertEquals("李老师", live.getIntent().getStringExtra("lecturerName"));
        catalogue.performItemClick(null, 2, 0);
        FilesSectionActivity pdf = next(details, FilesSectionActivity.class);
        assertTrue(pdf.getIntent().getStringExtra("path").contains("section/downFile?file=handbook.pdf"));
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "handbook.pdf");
        // The file section also downloads the file to external storage; the test waits until its
        // size matches the backend's copy.
        await(() -> saved.length() == new java.io.File(backend.getClass().getResource("drive/handbook.pdf").toURI()).length());

        // 离开再回来：记下学习时长，打开过的小节变灰，当前小节为蓝色
        controller.pause();
        Thread.sleep(1100);
        controller.resume();
        await(() -> backend.where("courseViewHistory", "courseViewHistory.sectionId", "121").size() == 1);
        settle();
        // The live section opened earlier is grey, and the file section, opened last, has the
        // current colour.
        assertEquals(0xff808080, sectionColour(catalogue, 1));
        assertEquals(-12350995, sectionColour(catalogue, 0));

        RecyclerView tests = details.findViewById(R.id.course_test_view);
        tap(tests, 0);
        assertTrue(texts(tests).contains("1分·1人通过测验"));
        assertEquals(TestPaperActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // 学习页已把我的课程记为已添加
        assertEquals(R.drawable.yitianjia, shadowOf(((ImageView) details.findViewById(R.id.add_course_item)).getDrawable()).getCreatedFromResId());
        details.findViewById(R.id.add_course_item).performClick();
        await(() -> ShadowToast.showedToast("您已经添加过本课程"));
        assertEquals(R.drawable.yitianjia, shadowOf(((ImageView) details.findViewById(R.id.add_course_item)).getDrawable()).getCreatedFromResId());
        assertTokenNotLogged();
    }

    /** The colour the catalogue gives a section of the second chapter. */
    private static int sectionColour(ExpandableListView catalogue, int section) {
        View row = catalogue.getExpandableListAdapter().getChildView(1, section, false, null, catalogue);
        return ((android.widget.TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    @Test
    public void myCoursesListTheAddedCourseOpenItAndDeleteOne() throws Exception {
        MainActivity main = signInFromStart();
        CourseActivity centre = courseCentre(main);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.course_tab_pager)).setCurrentItem(1);
        tap(pageList(centre, 1), 0);
        CourseChapterActivity details = details(centre).get();
        await(() -> texts(details.getWindow().getDecorView()).contains("测验"));
        // This course has no chapters, so the catalogue shows its empty text while the test list
        // still loads.
        assertTrue(texts(details.getWindow().getDecorView()).contains("暂无章节"));
        settle();
        details.findViewById(R.id.add_course_item).performClick();
        await(() -> ShadowToast.showedToast("课程添加成功"));
        assertEquals(R.drawable.yitianjia, shadowOf(((ImageView) details.findViewById(R.id.add_course_item)).getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.mine_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_course).performClick();
        MineCourseActivity mine = next(main, MineCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_mine_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(texts(list).contains("企业文化与制度"));
        assertEquals(View.GONE, mine.findViewById(R.id.no_course_view).getVisibility());
        tap(list, 1);
        assertTrue(texts(list).contains("门店销售入门"));
        assertEquals("门店销售入门", details(mine).get().getIntent().getStringExtra("nameKey"));

        // The delete button and select-all stay hidden until the edit button is tapped.
        assertTrue(!mine.findViewById(R.id.clearing_btn).isShown() && !mine.findViewById(R.id.checkbox_all).isShown());
        mine.findViewById(R.id.edit_tv).performClick();
        assertTrue(mine.findViewById(R.id.clearing_btn).isShown() && mine.findViewById(R.id.checkbox_all).isShown());
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_ck_course).performClick();
        mine.findViewById(R.id.clearing_btn).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the first row leaves only the user's record for course 2 on the server.
        assertEquals("2", backend.where("userCourses", "userId", 1).get(0).getString("courseId"));
        assertEquals(1, backend.where("userCourses", "userId", 1).size());
    }

    @Test
    public void myCoursesLoadTheNextPageAndDeleteACourseFromIt() throws Exception {
        // Sixteen copies of the user's first course, with ids 200 to 215 and course 2, give 17
        // entries, enough for a second page.
        for (int i = 0; i < 16; i++) {
            JSONObject mine = (JSONObject) backend.find("userCourses", 1).clone();
            mine.put("id", 200 + i);
            mine.put("courseId", 2);
            backend.collection("userCourses").add(mine);
        }
        MainActivity main = signInFromStart();
        main.findViewById(R.id.mine_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_course).performClick();
        MineCourseActivity mine = next(main, MineCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_mine_view);
        loadSecondPage(list);

        mine.findViewById(R.id.edit_tv).performClick();
        // Position 16 is the last entry loaded, which the backend check shows is the record with
        // id 215.
        list.scrollToPosition(16);
        settle();
        list.findViewHolderForAdapterPosition(16).itemView.findViewById(R.id.mine_ck_course).performClick();
        mine.findViewById(R.id.clearing_btn).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(backend.where("userCourses", "id", 215).isEmpty());
        assertEquals(16, backend.where("userCourses", "userId", 1).size());
    }

    @Test
    public void aChapterWithoutSectionsOpensEmpty() throws Exception {
        // A chapter with no sections is appended to course 2, so its catalogue has a group with no
        // children.
        JSONObject chapter = new JSONObject(true);
        chapter.put("id", 21);
        chapter.put("name", "第一章 门店入门");
        chapter.put("num", 1);
        chapter.put("state", "OPEN");
        backend.find("courses", 2).getJSONArray("childList").add(chapter);
        CourseActivity centre = courseCentre(signInFromStart());
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.course_tab_pager)).setCurrentItem(1);
        tap(pageList(centre, 1), 0);
        CourseChapterActivity details = details(centre).get();
        ExpandableListView catalogue = details.findViewById(R.id.exlist_lol);
        await(() -> catalogue.getExpandableListAdapter() != null);
        settle();
        assertTrue(texts(catalogue).contains("第一章 门店入门"));
        catalogue.performItemClick(null, 0, 0);
        // Tapping the empty chapter warns with a toast, and the group still counts as expanded
        // afterwards.
        assertEquals("当前课程章节内容为空", ShadowToast.getTextOfLatestToast());
        assertTrue(catalogue.isGroupExpanded(0));
        // 滑到展开的空章节下面
        catalogue.setSelection(1);
        await(() -> catalogue.getLastVisiblePosition() == 1);
    }

    /**
     * ViewPager pages are found by the fragment tag it gives them, built from the pager id and the
     * page position.
     */
    private static RecyclerView pageList(CourseActivity centre, int position) {
        android.support.v4.app.Fragment page = centre.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.course_tab_pager + ":" + position);
        return page.getView().findViewById(R.id.course_recycler_view);
    }
}
