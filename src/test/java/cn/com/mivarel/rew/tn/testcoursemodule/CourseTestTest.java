/*
 * Robolectric tests of the course test screens: TestPaperActivity, TestReadActivity,
 * MyTestActivity, ResultCoverActivity and TestResultReadActivity. They run against the fake
 * backend's testResults and testAnswers collections for paper 1, which has questions 201 to 203.
 * handIn calls the API directly to create finished results before a screen opens. Every test is
 * signed in by the @Before method.
 */
package cn.com.mivarel.rew.tn.testcoursemodule;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.MyTestActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.ResultCoverActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.TestReadActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.checkmodule.TestResultReadActivity;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTestTest extends BackendTest {
    private static final String P = "/rest/au/newRetail/training/exam/userTestResult/";
    private static final String START = P + "startMyTest?testPaperId=1";

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * Notes the testAnswers count, taps the option, then waits for the count to change. Each
     * answer is therefore stored before the next step, and a tap that stores nothing never
     * satisfies the wait.
     */
    private void choose(FragmentActivity test, int position, int option) throws Exception {
        final int kept = backend.collection("testAnswers").size();
        options(test, position).getChildAt(option).performClick();
        await(() -> backend.collection("testAnswers").size() != kept);
    }

    /**
     * Overloads the inherited next(activity, Class). Calls with an int go here: tap bt_next, then
     * wait until the pager is at that position and its page is shown. Calls with a class still
     * open the started activity.
     */
    private void next(final FragmentActivity test, final int position) throws Exception {
        test.findViewById(R.id.bt_next).performClick();
        await(() -> ((ReaderViewPager) test.findViewById(R.id.readerViewPager)).getCurrentItem() == position && shown(test, position));
    }

    /** Starts the seeded test, answers the given option of each question and hands it in. */
    private long handIn(long... items) throws Exception {
        // For example, handIn(2012, 2021, 2031) sends item 2012 for question 201 at index 1, 2021
        // for 202 at index 2 and 2031 for 203 at index 3. It then hands in with 8 minutes. Fewer
        // items leave later questions unanswered, and more than three overrun the questions array.
        long resultId = call(START, null).getJSONObject("entity").getLongValue("testResultId");
        long[] questions = {201, 202, 203};
        for (int i = 0; i < items.length; i++) {
            call(P + "submitMyTestAnswer?myTestResultId=" + resultId + "&curtQuestionIndex=" + (i + 1)
                    + "&curtQuestionType=SINGLE", "[{\"questionId\":" + questions[i] + ",\"questionItemId\":" + items[i] + "}]");
        }
        call(P + "submitMyTestPaper?myTestResultId=" + resultId + "&consumeMinute=8", "");
        return resultId;
    }

    @Test
    public void paperCoverStartsTheTest() throws Exception {
        final TestPaperActivity paper = open(TestPaperActivity.class, new Intent().putExtra("testPaperId", 1L));
        await(() -> text(paper.getWindow().getDecorView(), R.id.detail_text).length() > 0);
        View root = paper.getWindow().getDecorView();
        assertEquals("企业文化课后测验", text(root, R.id.detail_text));
        // Cover texts for the seeded paper: its name, the question types and the pass mark.
        assertEquals("1单选题1多选题1判断题", text(root, R.id.cover_title_type));
        assertEquals("满分100,60分合格", text(root, R.id.cover_passed));
        // With no result yet, the result area is INVISIBLE and restart is GONE.
        assertEquals(View.INVISIBLE, paper.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.restart_btn).getVisibility());

        paper.findViewById(R.id.cover_layout).performClick();
        assertTrue(paper.isFinishing());
        final TestReadActivity test = next(paper, TestReadActivity.class);
        await(() -> shown(test, 0));
    }

    @Test
    public void paperCoverWithAResultReviewsOrRestarts() throws Exception {
        // These three answers give 70 points, a pass and two correct answers, as the asserts below
        // show.
        long resultId = handIn(2012, 2021, 2031);
        final TestPaperActivity paper = open(TestPaperActivity.class, new Intent().putExtra("testPaperId", 1L));
        await(() -> text(paper.getWindow().getDecorView(), R.id.user_score).length() > 0);
        View root = paper.getWindow().getDecorView();
        assertEquals("70分", text(root, R.id.user_score));
        assertEquals("合格", text(root, R.id.user_state));
        assertEquals("答对2题", text(root, R.id.user_true));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.restart_btn).getVisibility());

        // Once a result exists, a cover tap opens the review of that result instead of starting a
        // test.
        paper.findViewById(R.id.cover_layout).performClick();
        Intent review = shadowOf(paper).getNextStartedActivity();
        assertEquals(TestResultReadActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(review.getStringExtra("examUrl").contains("myTestResultDetail?id=" + resultId));

        // Restart adds a second testResults record. Question 0 opens with option 1 unchosen, so a
        // new attempt starts without the earlier answers.
        paper.findViewById(R.id.restart_btn).performClick();
        final TestReadActivity again = next(paper, TestReadActivity.class);
        await(() -> shown(again, 0));
        assertEquals(2, backend.collection("testResults").size());
        assertTrue(!chosen(options(again, 0), 1));
    }

    @Test
    public void takingTheTestKeepsAnswersAndHandsIn() throws Exception {
        // Opens the test directly with the absolute START URL, skipping the cover.
        final TestReadActivity test = open(TestReadActivity.class, new Intent().putExtra("examUrl", url(START)));
        await(() -> shown(test, 0));
        assertEquals("1. 公司成立于哪一年？", text(page(test, 0).getView(), R.id.tv_question));
        choose(test, 0, 1);
        next(test, 1);
        assertEquals("(多选)", text(page(test, 1).getView(), R.id.detail_type));
        choose(test, 1, 0);
        choose(test, 1, 1);
        assertTrue(chosen(options(test, 1), 0) && chosen(options(test, 1), 1));
        next(test, 2);
        // Tapping next on the last page keeps the pager at position 2.
        test.findViewById(R.id.bt_next).performClick();
        assertEquals(2, ((ReaderViewPager) test.findViewById(R.id.readerViewPager)).getCurrentItem());

        // Hand-in finishes the screen. The stored result must be SUBMITTED with 70 points and
        // passState SUCCESS.
        test.findViewById(R.id.hand_over).performClick();
        await(test::isFinishing);
        JSONObject result = (JSONObject) backend.collection("testResults").get(0);
        assertEquals("SUBMITTED", result.getString("submitState"));
        assertEquals(70f, result.getFloatValue("score"), 0f);
        assertEquals("SUCCESS", result.getString("passState"));
    }

    @Test
    public void myTestsContinueOrShowResults() throws Exception {
        // These answers score 0. A second attempt is then started with only question 1 answered,
        // item 2012.
        long doneId = handIn(2011, 2023, 2032);
        long openId = call(START, null).getJSONObject("entity").getLongValue("testResultId");
        call(P + "submitMyTestAnswer?myTestResultId=" + openId + "&curtQuestionIndex=1&curtQuestionType=SINGLE",
                "[{\"questionId\":201,\"questionItemId\":2012}]");

        final MyTestActivity mine = open(MyTestActivity.class, new Intent());
        final RecyclerView loading = mine.findViewById(R.id.loading_exm);
        final RecyclerView done = mine.findViewById(R.id.complete_exam_test);
        await(() -> loading.getChildCount() == 1 && done.getChildCount() == 1);
        // The open attempt shows 1 of 3 answered, and the finished one shows its 0 score in the
        // color asserted below.
        assertEquals("进行至1题, 共3题", text(loading.getChildAt(0), R.id.answer_progress));
        assertEquals("0分", text(done.getChildAt(0), R.id.answer_progress));
        assertEquals(0xFFE53935, ((TextView) done.getChildAt(0).findViewById(R.id.answer_progress)).getCurrentTextColor());

        done.getChildAt(0).performClick();
        // A finished row passes its result id as the testId extra.
        assertEquals(doneId, shadowOf(mine).getNextStartedActivity().getLongExtra("testId", 0));

        // The open attempt resumes at position 1, its first unanswered question. Going back shows
        // the saved 2012 answer as option 1, with option 0 unchosen.
        loading.getChildAt(0).performClick();
        final TestReadActivity test = next(mine, TestReadActivity.class);
        await(() -> shown(test, 1));
        assertEquals(1, ((ReaderViewPager) test.findViewById(R.id.readerViewPager)).getCurrentItem());
        test.findViewById(R.id.bt_pre).performClick();
        await(() -> shown(test, 0));
        assertTrue(chosen(options(test, 0), 1) && !chosen(options(test, 0), 0));
    }

    @Test
    public void resultReviewShowsAnswersAndRetakes() throws Exception {
        long resultId = handIn(2012, 2021, 2031);
        final ResultCoverActivity cover = open(ResultCoverActivity.class, new Intent().putExtra("testId", resultId));
        await(() -> text(cover.getWindow().getDecorView(), R.id.user_score).length() > 0);
        assertEquals("共3题", text(cover.getWindow().getDecorView(), R.id.user_number));

        cover.findViewById(R.id.cover_layout).performClick();
        final TestResultReadActivity review = next(cover, TestResultReadActivity.class);
        await(() -> shown(review, 0));
        View first = page(review, 0).getView();
        // Item 2012 is answer B for question 1, so the user's answer and the right answer both
        // read B.
        assertEquals("B", text(first, R.id.user_answer));
        assertEquals("B", text(first, R.id.right_answer));
        assertEquals("公司成立于2012年。", text(first, R.id.tv_question_answer));

        final RecyclerView grid = review.findViewById(R.id.list);
        await(() -> grid.getChildCount() == 3);
        // The drawables are compared by resource id. The first cell uses bg_topic_right and the
        // second uses bg_topic_ok.
        assertEquals(R.drawable.bg_topic_right, shadowOf(grid.getChildAt(0).findViewById(R.id.tv_id).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_topic_ok, shadowOf(grid.getChildAt(1).findViewById(R.id.tv_id).getBackground()).getCreatedFromResId());

        review.findViewById(R.id.hand_over).performClick();
        // The retake button starts a new test of paper 1 through the startMyTest URL.
        Intent retake = shadowOf(review).getNextStartedActivity();
        assertEquals(TestReadActivity.class.getName(), retake.getComponent().getClassName());
        assertTrue(retake.getStringExtra("examUrl").contains("startMyTest?testPaperId=1"));
    }

    @Test
    public void tappingTheCoverOfAMissingPaperDoesNothing() throws Exception {
        // For paper 99 the cover tap must start nothing and must leave the screen open.
        final TestPaperActivity paper = open(TestPaperActivity.class, new Intent().putExtra("testPaperId", 99L));
        settle();
        paper.findViewById(R.id.cover_layout).performClick();
        assertNull(shadowOf(paper).getNextStartedActivity());
        assertTrue(!paper.isFinishing());
    }

    @Test
    public void tappingARefusedResultCoverDoesNothing() throws Exception {
        // Result 999 is refused with a toast. After that, neither the cover nor the hand-over tap
        // may start a screen or finish the cover.
        final ResultCoverActivity cover = open(ResultCoverActivity.class, new Intent().putExtra("testId", 999L));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        cover.findViewById(R.id.cover_layout).performClick();
        cover.findViewById(R.id.result_hand_over).performClick();
        assertNull(shadowOf(cover).getNextStartedActivity());
        assertTrue(!cover.isFinishing());
    }

    @Test
    public void refusedResultCoverShowsTheMessage() throws Exception {
        open(ResultCoverActivity.class, new Intent().putExtra("testId", 999L));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("成绩不存在", ShadowToast.getTextOfLatestToast());
    }
}
