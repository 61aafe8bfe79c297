/*
 * Robolectric tests of the task screens, fed by the fake backend's taskReceivers records.
 * MyTaskActivity shows today's and future tasks, and a row opens TaskCoverActivity and from there
 * the exam. The tests also cover the tip switch posting its state, rows reloading on resume, and a
 * handed-in exam moving to CompleteActivity. Without sign-in the lists stay empty.
 * LearnProgressActivity's page is fetched separately with OkHttp to read its HTML.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.CompleteActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.LearnProgressActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.MyTaskActivity;
import cn.com.mivarel.rew.tn.studymodule.activity.TaskCoverActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends BackendTest {
    /**
     * Common prefix of the training API paths the tests call directly.
     */
    private static final String P = "/rest/au/newRetail/training/";

    /**
     * Opens the task screen and waits until the today and future lists show the given numbers of
     * rows.
     */
    private MyTaskActivity openTasks(final int today, final int future) throws Exception {
        final MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
        await(() -> rows(tasks, R.id.today_recycler) == today && rows(tasks, R.id.future_recycler) == future);
        return tasks;
    }

    private static int rows(android.app.Activity screen, int id) {
        // getChildCount counts attached row views rather than adapter items. It matches the item
        // count only while all rows fit on screen.
        return ((RecyclerView) screen.findViewById(id)).getChildCount();
    }

    @Test
    public void todaysExamTaskOpensItsCoverAndTheExam() throws Exception {
        signIn();
        MyTaskActivity tasks = openTasks(1, 1);
        // Row titles carry a "图 " prefix before the task name, while the cover shows the bare
        // name.
        assertTrue(texts(tasks.findViewById(R.id.today_recycler)).contains("图 新员工入职考试"));
        assertTrue(texts(tasks.findViewById(R.id.future_recycler)).contains("图 年度制度复训考试"));
        for (int id : new int[]{R.id.today_recycler, R.id.future_recycler}) {
            RecyclerView list = tasks.findViewById(id);
            // Each first row must be as wide as its list, so a row layout that does not fill the
            // width fails here.
            assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        }

        ((RecyclerView) tasks.findViewById(R.id.today_recycler)).getChildAt(0).performClick();
        TaskCoverActivity cover = next(tasks, TaskCoverActivity.class);
        assertEquals("新员工入职考试", text(cover.getWindow().getDecorView(), R.id.task_title));
        assertEquals("开始任务", text(cover.getWindow().getDecorView(), R.id.task_state));

        cover.findViewById(R.id.task_state).performClick();
        Intent exam = shadowOf(cover).getNextStartedActivity();
        assertEquals(ExamReadActivity.class.getName(), exam.getComponent().getClassName());
        // Both URLs carry a token parameter. The exam is started by task receive id 1 and the
        // cover shows paper id 1.
        assertTrue(exam.getStringExtra("examUrl").contains("startMyExamByTaskReceive?taskReceiveId=1&token="));
        assertTrue(exam.getStringExtra("coverUrl").contains("examPaper/detail?id=1&token="));
    }

    @Test
    public void theTipSwitchPostsItsState() throws Exception {
        signIn();
        MyTaskActivity tasks = openTasks(1, 1);
        // The future row's switch writes taskReceivers record 2. Two taps must set taskTip to true
        // and then back to false, and each wait reads the backend record.
        final View tip = ((RecyclerView) tasks.findViewById(R.id.future_recycler)).getChildAt(0).findViewById(R.id.mine_task_tip);
        tip.performClick();
        await(() -> backend.find("taskReceivers", 2).getBooleanValue("taskTip"));
        tip.performClick();
        await(() -> !backend.find("taskReceivers", 2).getBooleanValue("taskTip"));
    }

    @Test
    public void theTipOfATodayTaskMarksThatTask() throws Exception {
        signIn();
        // Record 1 is set to NOT_START before loading. The today row's switch must then change
        // record 1 only, leaving record 2 false.
        backend.find("taskReceivers", 1).put("state", "NOT_START");
        MyTaskActivity tasks = openTasks(1, 1);
        ((RecyclerView) tasks.findViewById(R.id.today_recycler)).getChildAt(0).findViewById(R.id.mine_task_tip).performClick();
        await(() -> backend.find("taskReceivers", 1).getBooleanValue("taskTip"));
        assertFalse(backend.find("taskReceivers", 2).getBooleanValue("taskTip"));
    }

    @Test
    public void backOnTheScreenTheRowsShowTheReloadedTitleAndState() throws Exception {
        signIn();
        backend.find("taskReceivers", 1).put("state", "NOT_START");
        // setup drives create, start and resume. Keeping the controller lets pause().resume()
        // repeat the resume, and finally tears the screen down even when an assertion fails.
        ActivityController<MyTaskActivity> screen = Robolectric.buildActivity(MyTaskActivity.class, new Intent()).setup();
        try {
            final MyTaskActivity tasks = screen.get();
            await(() -> rows(tasks, R.id.today_recycler) == 1 && rows(tasks, R.id.future_recycler) == 1);
            // These edits come after the first load. Seeing PROCESSING shown as 进行中… and the new
            // future title proves the rows are fetched again on resume.
            backend.find("taskReceivers", 1).put("state", "PROCESSING");
            backend.find("taskReceivers", 2).put("businessName", "年度安全复训考试");
            screen.pause().resume();
            await(() -> texts(tasks.findViewById(R.id.today_recycler)).contains("进行中…")
                    && texts(tasks.findViewById(R.id.future_recycler)).contains("图 年度安全复训考试"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aHandedInExamLeavesNoTaskTodayAndIsListedAsCompleted() throws Exception {
        signIn();
        // Starts the exam for task 1 and reads its examResultId. It then hands the exam in with
        // consumeMinute 5 and an empty body.
        long resultId = call(P + "exam/userExamResult/startMyExamByTaskReceive?taskReceiveId=1", null)
                .getJSONObject("entity").getLongValue("examResultId");
        call(P + "exam/userExamResult/submitMyExamPaper?myExamResultId=" + resultId + "&consumeMinute=5", "");

        // After hand-in, today has 0 rows and the future list keeps 1. Today's title is GONE while
        // the future title stays VISIBLE.
        MyTaskActivity tasks = openTasks(0, 1);
        assertEquals(View.GONE, tasks.findViewById(R.id.today_title_layout).getVisibility());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.future_title_layout).getVisibility());

        tasks.findViewById(R.id.load_more_btn).performClick();
        final CompleteActivity done = next(tasks, CompleteActivity.class);
        // The completed list has two rows, including the seeded 安全知识考试, and none of them may read
        // 进行中….
        await(() -> rows(done, R.id.complete_recycler) == 2);
        assertTrue(texts(done.findViewById(R.id.complete_recycler)).contains("图 安全知识考试"));
        assertTrue(!texts(done.findViewById(R.id.complete_recycler)).contains("进行中…"));
    }

    @Test
    public void aRefusedReplyLeavesTheListsEmpty() throws Exception {
        // No signIn here, so the reply is refused. settle is used because the expected result is
        // that nothing appears.
        MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
        settle();
        assertEquals(0, rows(tasks, R.id.today_recycler));
        assertEquals(0, rows(tasks, R.id.future_recycler));
    }

    @Test
    public void learningProgressLoadsItsPage() throws Exception {
        signIn();
        com.alibaba.fastjson.JSONObject view = new com.alibaba.fastjson.JSONObject();
        view.put("userId", 1);
        view.put("courseViewHistory.courseId", "1");
        view.put("courseViewHistory.learnSecond", "600");
        // 600 learned seconds make the "10分钟" the page must show for the course.
        backend.collection("courseViewHistory").add(view);
        LearnProgressActivity progress = open(LearnProgressActivity.class, new Intent());
        // The shadow WebView records the loaded URL but fetches nothing. The URL is also passed as
        // the assertion message.
        String loaded = shadowOf((WebView) progress.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/rest/au/newRetail/training/learnProgress/learnStatistics?token="));
        // The same URL is requested with OkHttp to read the HTML. try-with-resources closes the
        // response.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(loaded).build()).execute()) {
            assertTrue(page.body().string().contains("企业文化与制度：10分钟"));
        }
    }
}
