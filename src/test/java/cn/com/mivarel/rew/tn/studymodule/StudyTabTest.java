/*
 * One Robolectric test that seeds the fake backend, signs in from the start screen and opens the
 * Study tab. It seeds an exam that was started but not handed in, plus 600 seconds of course
 * viewing. It then checks the tab's sections, the course rows the app keeps in the SQLite file
 * course_cache.db, pull-to-refresh, the in-progress exam row and the activity each button starts.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.MyExamActivity;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.LearnProgressActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.MyTaskActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.MyTestActivity;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Study tab from the start: exams in progress, today's learning, my courses and the buttons. */
public class StudyTabTest extends BackendTest {

    /** The rows the Study tab keeps of a course in its cache. */
    private static long cached(String name) {
        // Opens the same database file the app writes, in private mode 0. It is closed in finally,
        // so each call releases it even when the query throws.
        android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("course_cache.db", 0, null);
        try {
            // Counts the rows whose name equals the course name. A count of 1 shows the cache
            // holds the course once and no more.
            return DatabaseUtils.queryNumEntries(db, "course_table", "name = ?", new String[]{name});
        } finally {
            db.close();
        }
    }

    @Test
    public void studyTabShowsExamsInProgressTodaysLearningMyCoursesAndOpensItsButtons() throws Exception {
        // 一场已开始未交卷的考试，今天学过 10 分钟
        signIn();
        // Starting the exam through the API leaves an exam result that is not handed in. The tab
        // later lists it as in progress.
        call("/rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?taskReceiveId=1", null);
        // Clears the stored token_key before the app is started, so the sign-in below does not
        // begin with a saved token.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token_key", null);
        JSONObject view = new JSONObject();
        view.put("userId", 1);
        view.put("courseViewHistory.courseId", "1");
        // 600 learned seconds is 600 / 60 = 10 minutes, which is the "10" awaited in today_time.
        // The dotted key names are stored as literal keys.
        view.put("courseViewHistory.learnSecond", "600");
        backend.collection("courseViewHistory").add(view);

        MainActivity main = signInFromStart();
        main.findViewById(R.id.study_button).performClick();
        // Running the main looper lets the tab switch complete before any views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View study = main.findViewById(R.id.my_study_recycler).getRootView();
        View tab = (View) main.findViewById(R.id.my_task).getParent();
        settle();
        // All three must hold together: the loading layout is visible, today's time reads 10, and
        // the study list has exactly one item.
        await(() -> main.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE
                && "10".equals(text(study, R.id.today_time)) && ((RecyclerView) main.findViewById(R.id.my_study_recycler)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_course_layout).getVisibility());
        assertEquals("1", text(study, R.id.time_number));
        assertEquals(1, cached("企业文化与制度"));

        // 下拉刷新再取我的课程，缓存里仍只有一条
        View pull = main.findViewById(R.id.pull_study_refresh);
        // Dragging from y 10 to y 400 pulls the refresh layout down. idleFor then moves the main
        // looper clock 1100 ms ahead, so delayed refresh work runs before the cache is counted.
        drag(pull, 10, 10, 400);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        settle();
        assertEquals(1, cached("企业文化与制度"));

        RecyclerView exams = main.findViewById(R.id.study_loading_exm);
        // The exam was started but not handed in, so its row must open ExamReadActivity with a
        // continueMyExam URL rather than a start URL.
        exams.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExamReadActivity exam = next(main, ExamReadActivity.class);
        assertTrue(exam.getIntent().getStringExtra("examUrl").contains("continueMyExam?myExamResultId="));

        // Each pair holds a view id and the activity class its click must start. The views are
        // looked up in the fragment tagged "BaseFragment1".
        Object[][] buttons = {{R.id.my_task, MyTaskActivity.class}, {R.id.examination, MyExamActivity.class},
                {R.id.my_test, MyTestActivity.class}, {R.id.study_count, LearnProgressActivity.class},
                {R.id.study_information_view, MineNewsActivity.class}, {R.id.search_btn, SearchActivity.class}};
        View fragment = main.getSupportFragmentManager().findFragmentByTag("BaseFragment1").getView();
        for (Object[] button : buttons) {
            fragment.findViewById((Integer) button[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the activity its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }
}
