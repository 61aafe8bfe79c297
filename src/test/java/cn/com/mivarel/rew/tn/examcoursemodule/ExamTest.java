/*
 * Drives the exam screens with the seeded user signed in before each test. Each helper waits on
 * both sides of an action. choose clicks an option and waits until the backend's examAnswers
 * collection changes size. goTo steps the pager one page and waits until the target page shows its
 * options. Setup that a test needs only as a starting point, such as starting or handing in an
 * exam, goes straight to the backend through call rather than through the screens.
 */
package cn.com.mivarel.rew.tn.examcoursemodule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamCoverActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamResultCoverActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.MyExamActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule.ExamResultReadActivity;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExamTest extends BackendTest {
    /**
     * Shared prefix of the exam paths. START begins the exam with taskReceiveId 1, and its reply
     * carries entity.examResultId.
     */
    private static final String P = "/rest/au/newRetail/training/exam/";
    private static final String START = P + "userExamResult/startMyExamByTaskReceive?taskReceiveId=1";
    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * Opens the exam screen on a path made into a full address with the token by url, then waits
     * until question 1 is laid out with its options.
     */
    private ExamReadActivity openExam(String examUrl) throws Exception {
        final ExamReadActivity exam = open(ExamReadActivity.class,
                new Intent().putExtra("examUrl", url(examUrl)).putExtra("compId", 1L));
        await(() -> shown(exam, 0));
        return exam;
    }

    private void choose(final ExamReadActivity exam, int position, int option) throws Exception {
        // Counts before the click, so any change is caught, whether an answer is added or removed.
        // A click that changes nothing fails after 10 s.
        final int kept = backend.collection("examAnswers").size();
        options(exam, position).getChildAt(option).performClick();
        await(() -> backend.collection("examAnswers").size() != kept);
    }

    private void goTo(final ExamReadActivity exam, final int position) throws Exception {
        // The next and previous buttons move one page, so position must be adjacent to the current
        // item: from 0, goTo(exam, 2) only reaches 1 and the wait fails.
        exam.findViewById(position > ((ReaderViewPager) exam.findViewById(R.id.readerViewPager)).getCurrentItem()
                ? R.id.bt_next : R.id.bt_pre).performClick();
        await(() -> ((ReaderViewPager) exam.findViewById(R.id.readerViewPager)).getCurrentItem() == position
                && shown(exam, position));
    }

    private List<Long> keptItems(Object questionId) {
        List<Long> items = new ArrayList<>();
        // Item ids kept for one question, in the backend's order; empty when none is kept.
        for (JSONObject answer : backend.where("examAnswers", "questionId", questionId)) {
            items.add(answer.getLong("questionItemId"));
        }
        return items;
    }

    /** Starts the seeded exam, answers the given options of the four questions and hands it in. */
    private long handIn(long... items) throws Exception {
        long resultId = call(START, null).getJSONObject("entity").getLongValue("examResultId");
        // Question ids of the seeded paper in order. items[i] answers questions[i], so at most
        // four items can be given.
        long[] questions = {101, 102, 103, 104};
        for (int i = 0; i < items.length; i++) {
            // curtQuestionIndex is 1-based, and every answer is sent as SINGLE with one item.
            call(P + "userExamResult/submitMyExamAnswer?myExamResultId=" + resultId + "&curtQuestionIndex=" + (i + 1)
                    + "&curtQuestionType=SINGLE", "[{\"questionId\":" + questions[i] + ",\"questionItemId\":" + items[i] + "}]");
        }
        // An empty body, not null, makes call send a POST; the paper is handed in reporting 12
        // minutes used.
        call(P + "userExamResult/submitMyExamPaper?myExamResultId=" + resultId + "&consumeMinute=12", "");
        return resultId;
    }

    /**
     * The cover fills its texts from the paper detail; tapping it starts the exam screen and
     * finishes the cover.
     */
    @Test
    public void coverShowsThePaperAndStartsTheExam() throws Exception {
        final ExamCoverActivity cover = open(ExamCoverActivity.class, new Intent()
                .putExtra("coverUrl", url(P + "examPaper/detail?id=1"))
                .putExtra("examUrl", url(START)).putExtra("compId", 1L));
        await(() -> text(cover.getWindow().getDecorView(), R.id.detail_text).length() > 0);
        View root = cover.getWindow().getDecorView();
        assertEquals("新员工入职考试", text(root, R.id.detail_text));
        assertEquals("2单选题1多选题1判断题", text(root, R.id.cover_title_type));
        assertEquals("30分钟", text(root, R.id.cover_time_text));
        assertEquals("满分100,60分合格", text(root, R.id.cover_passed));
        assertEquals("企业文化与制度", text(root, R.id.cover_course));

        cover.findViewById(R.id.cover_layout).performClick();
        final ExamReadActivity exam = next(cover, ExamReadActivity.class);
        assertTrue(cover.isFinishing());
        await(() -> page(exam, 0) != null);
    }

    /**
     * Answers two of the four questions, with a return to page 0 to check the kept choice. Handing
     * in finishes the screen with a toast, and the backend is expected to score this 50 and mark
     * it FAILED.
     */
    @Test
    public void takingTheExamKeepsAnswersAndHandsIn() throws Exception {
        final ExamReadActivity exam = openExam(START);
        assertEquals("1. 公司规定的上班时间是几点？", text(page(exam, 0).getView(), R.id.tv_question));
        assertEquals("(单选)", text(page(exam, 0).getView(), R.id.detail_type));

        choose(exam, 0, 1);
        goTo(exam, 1);
        choose(exam, 1, 0);
        goTo(exam, 0);
        assertTrue(chosen(options(exam, 0), 1));
        assertEquals(2, backend.collection("examAnswers").size());

        final RecyclerView grid = exam.findViewById(R.id.list);
        await(() -> grid.getChildCount() == 4);
        // Grid cell 1 (question 2, answered) is white; cell 3 (question 4, unanswered) is not.
        assertEquals(0xFFFFFFFF, ((TextView) grid.getChildAt(1).findViewById(R.id.tv_id)).getCurrentTextColor());
        assertTrue(0xFFFFFFFF != ((TextView) grid.getChildAt(3).findViewById(R.id.tv_id)).getCurrentTextColor());
        // Unlike goTo, a grid cell can jump several pages, here from 0 straight to 3.
        grid.getChildAt(3).performClick();
        await(() -> ((ReaderViewPager) exam.findViewById(R.id.readerViewPager)).getCurrentItem() == 3);

        exam.findViewById(R.id.hand_over).performClick();
        await(exam::isFinishing);
        assertEquals("考试已结束", ShadowToast.getTextOfLatestToast());
        JSONObject result = (JSONObject) backend.collection("examResults").get(0);
        assertEquals("SUBMITTED", result.getString("submitState"));
        assertEquals(50f, result.getFloatValue("score"), 0f);
        assertEquals("FAILED", result.getString("passState"));
    }

    /**
     * Question 3 takes several options. Options 0 and 3 are both kept, and tapping option 0 again
     * removes only its answer, leaving item 1034.
     */
    @Test
    public void multipleChoiceSelectsAndUnselects() throws Exception {
        final ExamReadActivity exam = openExam(START);
        goTo(exam, 1);
        goTo(exam, 2);
        assertEquals("(多选)", text(page(exam, 2).getView(), R.id.detail_type));
        choose(exam, 2, 0);
        choose(exam, 2, 3);
        RecyclerView options = options(exam, 2);
        assertTrue(chosen(options, 0) && chosen(options, 3));
        await(() -> keptItems(103).size() == 2);

        // A plain click rather than choose, because the wait here is on this question's items
        // falling to one.
        options.getChildAt(0).performClick();
        await(() -> keptItems(103).size() == 1);
        assertTrue(!chosen(options, 0) && chosen(options, 3));
        assertEquals(Long.valueOf(1034), keptItems(103).get(0));
    }

    /**
     * One answer kept through the backend leaves the exam in progress at question 1 of 4. The list
     * row continues it by its result id, and the screen opens on the next question, with the kept
     * answer chosen on page 0.
     */
    @Test
    public void continuedExamShowsItsKeptAnswers() throws Exception {
        long resultId = call(START, null).getJSONObject("entity").getLongValue("examResultId");
        call(P + "userExamResult/submitMyExamAnswer?myExamResultId=" + resultId + "&curtQuestionIndex=1&curtQuestionType=SINGLE",
                "[{\"questionId\":101,\"questionItemId\":1012}]");

        final MyExamActivity mine = open(MyExamActivity.class, new Intent());
        await(() -> ((RecyclerView) mine.findViewById(R.id.loading_exm)).getChildCount() == 1);
        View row = ((RecyclerView) mine.findViewById(R.id.loading_exm)).getChildAt(0);
        assertEquals("进行至1题, 共4题", text(row, R.id.answer_progress));
        row.performClick();
        // getNextStartedActivity only returns the intent, so the test opens the screen with it
        // itself.
        Intent continued = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertTrue(continued.getStringExtra("examUrl").contains("continueMyExam?myExamResultId=" + resultId));

        final ExamReadActivity exam = open(ExamReadActivity.class, continued);
        await(() -> shown(exam, 1));
        assertEquals(1, ((ReaderViewPager) exam.findViewById(R.id.readerViewPager)).getCurrentItem());
        goTo(exam, 0);
        assertTrue(chosen(options(exam, 0), 1));
        assertTrue(!chosen(options(exam, 0), 0));
    }

    /**
     * The exam is marked as started 31 × 60000 = 1,860,000 ms ago, one minute past the 30-minute
     * limit the cover shows. So the countdown starts at zero, shows 00:00 and hands the paper in.
     */
    @Test
    public void countdownHandsInAtZero() throws Exception {
        long resultId = call(START, null).getJSONObject("entity").getLongValue("examResultId");
        backend.find("examResults", resultId).put("realStartTime", System.currentTimeMillis() - 31 * 60000L);

        final ExamReadActivity exam = openExam(P + "userExamResult/continueMyExam?myExamResultId=" + resultId);
        await(exam::isFinishing);
        assertEquals("00:00", text(exam.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("SUBMITTED", backend.find("examResults", resultId).getString("submitState"));
    }

    /**
     * After one hand-in, the screen is expected to show 2 exams, 1 completed, a 100% pass rate and
     * a 70.0 average. The handed-in row shows 70 points and opens the result cover.
     */
    @Test
    public void myExamsListStatisticsAndResults() throws Exception {
        handIn(1012, 1021, 1031, 1042);
        final MyExamActivity mine = open(MyExamActivity.class, new Intent());
        final RecyclerView done = mine.findViewById(R.id.complete_exm);
        await(() -> done.getChildCount() == 1 && text(mine.getWindow().getDecorView(), R.id.exm_number).length() > 0);
        View root = mine.getWindow().getDecorView();
        assertEquals("2", text(root, R.id.exm_number));
        assertEquals("1", text(root, R.id.complete_number));
        assertEquals("100.0%", text(root, R.id.rate_of_passing));
        assertEquals("70.0", text(root, R.id.average));
        assertEquals(View.GONE, mine.findViewById(R.id.loading_title).getVisibility());
        assertEquals("70分", text(done.getChildAt(0), R.id.answer_progress));

        done.getChildAt(0).performClick();
        next(mine, ExamResultCoverActivity.class);
    }

    /**
     * The same hand-in is reviewed. The cover expects 70 points, a pass and 3 of 4 right. The
     * review pages show the user's answer, the right answer and the analysis.
     */
    @Test
    public void resultReviewShowsAnswersAndAnalysis() throws Exception {
        long resultId = handIn(1012, 1021, 1031, 1042);
        final ExamResultCoverActivity cover = open(ExamResultCoverActivity.class, new Intent().putExtra("testId", resultId));
        await(() -> text(cover.getWindow().getDecorView(), R.id.user_score).length() > 0);
        View root = cover.getWindow().getDecorView();
        assertEquals("70分", text(root, R.id.user_score));
        assertEquals("合格", text(root, R.id.user_state));
        assertEquals("答对3题", text(root, R.id.user_true));
        assertEquals("共4题", text(root, R.id.user_number));

        cover.findViewById(R.id.cover_layout).performClick();
        final ExamResultReadActivity review = open(ExamResultReadActivity.class,
                org.robolectric.Shadows.shadowOf(cover).getNextStartedActivity());
        await(() -> shown(review, 0));
        View first = page(review, 0).getView();
        assertEquals("B", text(first, R.id.user_answer));
        assertEquals("B", text(first, R.id.right_answer));
        assertEquals("员工手册第三章规定上班时间为9:00。", text(first, R.id.tv_question_answer));

        review.findViewById(R.id.bt_next).performClick();
        await(() -> shown(review, 1));
        assertEquals("A", text(page(review, 1).getView(), R.id.right_answer));
        assertEquals("A", text(page(review, 1).getView(), R.id.user_answer));
    }

    @Test
    public void leavingTheExamBeforeItLoadsDoesNotCrash() throws Exception {
        // The paper is fetched first, so the slow route can later return it as a real reply.
        final JSONObject paper = call(START, null);
        final CountDownLatch left = new CountDownLatch(1);
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        final AtomicBoolean answered = new AtomicBoolean();
        // 试卷在用户离开考试页之后才到
        backend.route("/rest/au/slow/exam", req -> {
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            answered.set(true);
            return paper;
        });
        // The default handler is swapped to record exceptions from any thread, including the one
        // delivering the reply, and restored in finally.
        Thread.UncaughtExceptionHandler kept = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<ExamReadActivity> exam = Robolectric.buildActivity(ExamReadActivity.class,
                    new Intent().putExtra("examUrl", url("/rest/au/slow/exam")).putExtra("compId", 1L)).setup();
            exam.get().findViewById(R.id.exam_back).performClick();
            exam.pause().stop().destroy();
            left.countDown();
            // Waits until the route has replied; settle then lets the screen's callback run
            // against the destroyed activity.
            await(answered::get);
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(kept);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Paper id 99 gets no usable detail, so the title stays empty and no screen is started.
     */
    @Test
    public void refusedReplyLeavesTheCoverEmpty() throws Exception {
        final ExamCoverActivity cover = open(ExamCoverActivity.class, new Intent()
                .putExtra("coverUrl", url(P + "examPaper/detail?id=99"))
                .putExtra("examUrl", url(START)).putExtra("compId", 1L));
        // Uses settle rather than await, because the check is that nothing appears.
        settle();
        assertEquals("", text(cover.getWindow().getDecorView(), R.id.detail_text));
        assertNull(org.robolectric.Shadows.shadowOf(cover).getNextStartedActivity());
    }
}
