package cn.com.mivarel.rew.tn.coursemodule;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.coursemodule.adapter.ItemDragHelperCallback;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course centre, the course search, the course details and my courses, from the start. */
public class CourseJobsTest extends BackendTest {

    private CourseActivity courseCentre(MainActivity main) throws Exception {
        noDoubleClickYet();
        main.findViewById(R.id.course_center).performClick();
        CourseActivity centre = next(main, CourseActivity.class);
        TabLayout tabs = centre.findViewById(R.id.course_tab_layout);
        await(() -> tabs.getTabCount() > 0);
        return centre;
    }

    private static String tabs(CourseActivity centre) {
        TabLayout tabs = centre.findViewById(R.id.course_tab_layout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return out.toString();
    }

    /** Pulls the list up past its end, as a finger does. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void courseCentreShowsATabPerTypePagesItsCoursesAndOpensSearch() throws Exception {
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
        await(() -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        settle();
        pullUp((View) list.getParent());
        await(() -> list.getAdapter().getItemCount() == 17);

        centre.findViewById(R.id.course_search_layout).performClick();
        next(centre, SearchActivity.class);
    }

    @Test
    public void theTabEditorReordersAndHidesTabsAndKeepsThemAfterARestart() throws Exception {
        JSONObject type = new JSONObject(true);
        type.put("id", 3);
        type.put("name", "产品知识");
        backend.collection("courseTypes").add(type);
        MainActivity main = signInFromStart();
        CourseActivity centre = courseCentre(main);
        centre.findViewById(R.id.course_sort_menu).performClick();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView channels = editor.findViewById(R.id.rv_popup);
        settle();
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

        CourseActivity again = courseCentre(main);
        await(() -> tabs(again).equals("销售技巧,企业文化"));
    }

    @Test
    public void searchFindsCoursesKeepsTheWordsAndOpensACourse() throws Exception {
        MainActivity main = signInFromStart();
        main.findViewById(R.id.search_btn).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search(search, "销售");
        RecyclerView found = search.findViewById(R.id.recycler_search_view);
        await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertTrue(texts(found).contains("门店销售入门"));
        search(search, "不存在的课");
        await(() -> search.findViewById(R.id.none_search_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.recycler_layout).getVisibility());

        SearchActivity again = open(SearchActivity.class, new android.content.Intent());
        View history = again.findViewById(R.id.afl_cotent);
        assertTrue(texts(history).containsAll(java.util.Arrays.asList("销售", "不存在的课")));
        search(again, "企业");
        RecyclerView list = again.findViewById(R.id.recycler_search_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CourseChapterActivity details = next(again, CourseChapterActivity.class);
        assertEquals("企业文化与制度", text(details.getWindow().getDecorView(), R.id.course_title));
        again.findViewById(R.id.tv_clear).performClick();
        assertTrue(texts(history).isEmpty());
        assertTrue(texts(open(SearchActivity.class, new android.content.Intent()).findViewById(R.id.afl_cotent)).isEmpty());
    }

    private static void search(SearchActivity screen, String word) {
        android.widget.EditText field = screen.findViewById(R.id.et_search);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static RecyclerView pageList(CourseActivity centre, int position) {
        android.support.v4.app.Fragment page = centre.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.course_tab_pager + ":" + position);
        return page.getView().findViewById(R.id.course_recycler_view);
    }
}
