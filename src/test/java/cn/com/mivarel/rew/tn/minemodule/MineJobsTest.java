package cn.com.mivarel.rew.tn.minemodule;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.coursemodule.minecourse.MineCourseActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamCoverActivity;
import cn.com.mivarel.rew.tn.maillistmodule.activity.SelectDeptActivity;
import cn.com.mivarel.rew.tn.minemodule.minecollection.MineCollectionActivity;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.minemodule.userdata.RenameUserActivity;
import cn.com.mivarel.rew.tn.minemodule.userdata.SelectSexActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's jobs from the start: profile, feedback, messages, collection and courses, contacts. */
public class MineJobsTest extends BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in from the start and shows the Mine tab; returns its view. */
    private View mineTab(MainActivity main) throws Exception {
        main.findViewById(R.id.mine_button).performClick();
        settle();
        return tab(main, 3);
    }

    private static View tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("BaseFragment" + index).getView();
    }

    /** Taps an entry of a tab and opens the screen it asks for. */
    private <T extends android.app.Activity> T tap(MainActivity main, View tab, int entry, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(entry).performClick();
        return next(main, screen);
    }

    private static boolean dot(View mine) {
        return mine.findViewById(R.id.mine_news_dot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileChangesShowOnTheTabAndAtTheNextSignInSignOutAsksForTheSignInAgain() throws Exception {
        MainActivity main = signInFromStart();
        View mine = mineTab(main);
        await(() -> dot(mine));
        assertEquals("小张", text(mine, R.id.mine_name));
        assertEquals("星光科技有限公司", text(mine, R.id.mine_company));
        assertEquals(main.getString(R.string.sex_male), text(mine, R.id.mine_sex));

        RenameUserActivity rename = tap(main, mine, R.id.mine_nick_name_layout, RenameUserActivity.class);
        ((EditText) rename.findViewById(R.id.rename_edit)).setText("阿张");
        rename.findViewById(R.id.save_name_btn).performClick();
        await(rename::isFinishing);
        SelectSexActivity sex = tap(main, mine, R.id.mine_sex_layout, SelectSexActivity.class);
        sex.findViewById(R.id.sex_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sex.findViewById(R.id.save_sex_btn).performClick();
        await(sex::isFinishing);
        main.findViewById(R.id.file_button).performClick();
        mineTab(main);
        assertEquals("阿张", text(mine, R.id.mine_name));
        assertEquals(main.getString(R.string.sex_female), text(mine, R.id.mine_sex));

        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.mine_logout).performClick();
        await(main::isFinishing);
        assertNull(PreferencesUtils.getString(context, "token_key"));
        LoginActivity login = next(main, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(login).getNextStartedActivity());

        signIn(login, "zhangsan", "123456");
        await(login::isFinishing);
        assertEquals("阿张", PreferencesUtils.getString(context, "user_nick_name"));
        assertEquals("Female", PreferencesUtils.getString(context, "user_sex"));
    }

    @Test
    public void feedbackPostsTheChosenCategoryAndRefusesAnEmptyText() throws Exception {
        MainActivity main = signInFromStart();
        FeedBackActivity feedback = tap(main, mineTab(main), R.id.mine_feedback, FeedBackActivity.class);
        GridView grid = feedback.findViewById(R.id.grideview);
        await(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("功能建议", "内容问题", "其他"), texts(grid));

        feedback.findViewById(R.id.feedback_btn_commit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.collection("userFeedbacks").isEmpty());

        grid.getChildAt(1).findViewById(R.id.feedback_radio).performClick();
        await(() -> ((RadioButton) grid.getChildAt(1).findViewById(R.id.feedback_radio)).isChecked());
        assertFalse(((RadioButton) grid.getChildAt(0).findViewById(R.id.feedback_radio)).isChecked());
        ((EditText) feedback.findViewById(R.id.edit_text_feed)).setText("课程视频希望能倍速播放");
        feedback.findViewById(R.id.feedback_btn_commit).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject kept = (JSONObject) backend.collection("userFeedbacks").get(0);
        assertEquals("课程视频希望能倍速播放", kept.getString("userFeedback.msgContent"));
        assertEquals("内容问题", kept.getString("userFeedback.categoryName"));
    }

    @Test
    public void contactServiceAsksForTheCallPermissionThenShowsItsDialog() throws Exception {
        MainActivity main = signInFromStart();
        FeedBackActivity feedback = tap(main, mineTab(main), R.id.mine_feedback, FeedBackActivity.class);
        feedback.findViewById(R.id.contact_customer_service).performClick();
        assertEquals("当前权限未开启", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // 拒绝授权
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals("由于拨打电话权限未开启，暂时无法拨打客服电话，请您及时开启权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        feedback.findViewById(R.id.contact_customer_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("000-00000000", text(dialog.getWindow().getDecorView(), R.id.phone_number));
        dialog.findViewById(R.id.ok).performClick();
        Intent call = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }

    /** The page of the messages screen at a tab, once it is laid out. */
    private static RecyclerView list(MineNewsActivity news, int tab, int recycler) throws Exception {
        ViewPager pager = news.findViewById(R.id.news_pager);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        await(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(recycler)).getChildCount() > 0);
        return page.getView().findViewById(recycler);
    }

    @Test
    public void messagesListByCategoryOpenATasksExamAndClearTheUnreadMarker() throws Exception {
        // 任务通知多于一页；系统消息四条同一天
        for (int i = 0; i < 18; i++) {
            JSONObject message = new JSONObject();
            message.put("id", 100 + i);
            message.put("msgCategoryCode", i < 15 ? "TASK" : "SYSTEM");
            message.put("msgTitle", "课程提醒" + i);
            message.put("sendTime", i < 15 ? "2026-10-01 09:00:00" : "2026-11-01 09:00:00");
            backend.collection("messages").add(message);
            JSONObject mine = new JSONObject();
            mine.put("id", 100 + i);
            mine.put("userId", 1);
            mine.put("msgId", 100 + i);
            mine.put("readState", 1);
            backend.collection("userMessages").add(mine);
        }
        // 已结束的考试任务的消息
        JSONObject closed = new JSONObject();
        closed.put("id", 3);
        closed.put("msgCategoryCode", "TASK");
        closed.put("msgTitle", "安全知识考试");
        closed.put("sendTime", "2026-11-10 09:00:00");
        closed.put("businessId", 3);
        backend.collection("messages").add(closed);
        backend.collection("userMessages").add(JSONObject.parseObject("{\"id\": 3, \"userId\": 1, \"msgId\": 3, \"readState\": 1}"));
        MainActivity main = signInFromStart();
        View mine = mineTab(main);
        await(() -> dot(mine));
        MineNewsActivity news = tap(main, mine, R.id.mine_news, MineNewsActivity.class);
        RecyclerView system = list(news, 0, R.id.system_recycler);
        assertTrue(texts(news.findViewById(R.id.news_tab)).containsAll(Arrays.asList("系统消息", "任务通知")));
        assertEquals("欢迎使用企业培训", text(system.getChildAt(0), R.id.message_title));
        assertEquals(4, system.getAdapter().getItemCount());
        assertEquals(1, texts(system).stream().filter(t -> t.endsWith("11月01日")).count());

        // 普通消息：只设为已读，不打开别的界面
        system.getChildAt(0).performClick();
        settle();
        assertNull(shadowOf(news).getNextStartedActivity());
        assertEquals(0, backend.find("userMessages", 2).getIntValue("readState"));

        RecyclerView tasks = list(news, 1, R.id.store_recycler);
        assertEquals("新员工入职考试", text(tasks.getChildAt(0), R.id.message_title));
        View pull = news.findViewById(R.id.pull_refresh_store);
        drag(pull, 100, 400, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        await(() -> tasks.getAdapter().getItemCount() == 17);

        tasks.getChildAt(1).performClick();
        await(() -> "考试任务已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(news).getNextStartedActivity());

        // 任务消息：设为已读并打开考试封面
        tasks.getChildAt(0).performClick();
        await(() -> shadowOf(news).peekNextStartedActivity() != null);
        ExamCoverActivity cover = next(news, ExamCoverActivity.class);
        assertTrue(cover.getIntent().getStringExtra("examUrl").contains("startMyExamByTaskReceive?taskReceiveId=1"));
        await(() -> backend.find("userMessages", 2).getIntValue("readState") == 1);
        main.findViewById(R.id.file_button).performClick();
        mineTab(main);
        await(() -> !dot(mine));
        assertTokenNotLogged();
    }

    @Test
    public void aRefreshThatFindsNoSystemMessagesLeavesNoOldRows() throws Exception {
        signIn();
        MineNewsActivity news = open(MineNewsActivity.class, new Intent());
        RecyclerView system = list(news, 0, R.id.system_recycler);
        backend.collection("userMessages").remove(backend.find("userMessages", 1));
        View pull = news.findViewById(R.id.pull_refresh);
        drag(pull, 10, 10, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        await(() -> news.findViewById(R.id.system_default).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(0, system.getChildCount());
    }

    @Test
    public void pagesMessagesIconsOpenTheMessages() throws Exception {
        MainActivity main = signInFromStart();
        Object[][] icons = {{0, R.id.information_view}, {1, R.id.study_information_view}, {2, R.id.study_information_view}};
        for (Object[] icon : icons) {
            MineNewsActivity news = tap(main, tab(main, (Integer) icon[0]), (Integer) icon[1], MineNewsActivity.class);
            list(news, 0, R.id.system_recycler);
        }
    }

    @Test
    public void anExpiredLoginOnTheMessagesReturnsToTheSignIn() throws Exception {
        MainActivity main = signInFromStart();
        View mine = mineTab(main);
        PreferencesUtils.putString(context, "token_key", "token=unknown&cid=1");
        MineNewsActivity news = tap(main, mine, R.id.mine_news, MineNewsActivity.class);
        await(news::isFinishing);
        assertEquals("登陆失效，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertNull(PreferencesUtils.getString(context, "use_account"));
        next(news, LoginActivity.class);
    }

    @Test
    public void collectionCoursesAndContactsOpenWithTheUsersData() throws Exception {
        MainActivity main = signInFromStart();
        call("/rest/au/netFile/file/favorite/save?fileId=21", null);
        View mine = mineTab(main);

        MineCollectionActivity collection = tap(main, mine, R.id.mine_collection, MineCollectionActivity.class);
        RecyclerView favourites = collection.findViewById(R.id.recycler_mine_view);
        await(() -> favourites.getChildCount() == 1);
        assertEquals("公司标志.png", text(favourites.getChildAt(0), R.id.content));

        MineCourseActivity courses = tap(main, mine, R.id.mine_course, MineCourseActivity.class);
        RecyclerView mineCourses = courses.findViewById(R.id.recycler_mine_view);
        await(() -> mineCourses.getChildCount() > 0);
        assertEquals("企业文化与制度", text(mineCourses.getChildAt(0), R.id.mine_course_choose_text));

        SelectDeptActivity contacts = tap(main, mine, R.id.mine_contacts, SelectDeptActivity.class);
        ViewGroup depts = contacts.findViewById(R.id.select_recycler);
        await(() -> depts.getChildCount() == 3);
        assertEquals("总经办", text(depts.getChildAt(0), R.id.dept_name));
    }
}
