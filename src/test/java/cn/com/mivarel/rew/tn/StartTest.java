/*
 * Drives the app from its sign-in screen through the main screen against the test backend,
 * checking the privacy terms dialog, sign-in validation and saved credentials. It also covers tab
 * switching, network loss, the back-key toast, task reminders, the home page entries and ticker,
 * pull-to-refresh, and an expired token. Each test seeds or changes backend records before
 * starting the screens, and then waits on the main looper until the asynchronous requests have
 * answered. Preferences are read through the application context to see what the screens stored.
 */
package cn.com.mivarel.rew.tn;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamCoverActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.CommunitysActivity;
import cn.com.mivarel.rew.tn.homepagemodile.knowledge.KnowledgeActivity;
import cn.com.mivarel.rew.tn.livebroadcastmodule.LiveFragment;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.SkyDriveActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.studymodule.SearchActivity;
import cn.com.mivarel.rew.tn.studymodule.StudyFragment;
import cn.com.mivarel.rew.tn.testcoursemodule.TestPaperActivity;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in cycle from the launcher: privacy terms, sign-in, the main tabs, the home page, an expired login. */
public class StartTest extends BackendTest {

    /**
     * The application context that the screens save their preferences into, so assertions read the
     * same store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The same LoginActivity is later used to sign in; the second instance only proves that the
     * terms dialog is not shown again once they are agreed.
     */
    @Test
    public void firstStartAsksForTheTermsOnceThenSignsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.action_agree).performClick();
        assertFalse(terms.isShowing());
        assertTrue(PreferencesUtils.getBoolean1(context, "isAgree"));
        // Reset the dialog record, so a null latest dialog afterwards means the second screen
        // opened no dialog at all.
        ShadowDialog.reset();
        open(LoginActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());

        signIn(login, "zhangsan", "123456");
        await(login::isFinishing);
        // The saved token keeps the query form the screens append to requests, starting with
        // "token=".
        assertTrue(PreferencesUtils.getString(context, "token_key").startsWith("token="));
        assertEquals("星光科技有限公司", PreferencesUtils.getString(context, "company_name"));
        assertEquals("小张", PreferencesUtils.getString(context, "user_nick_name"));
        next(login, MainActivity.class);
    }

    /**
     * Refusing the terms is expected to exit the process with status 0, so exit is intercepted by
     * a security manager that turns it into an exception instead of ending the test JVM.
     */
    @Test
    public void refusingTheTermsClosesTheApp() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check is allowed, so only the exit call is affected while the
            // manager is installed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.action_refuse).performClick();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so that later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        assertTrue(login.isFinishing());
        assertFalse(PreferencesUtils.getBoolean1(context, "isAgree"));
    }

    /**
     * Checks that empty or invalid input is refused with a toast, and that a wrong password is
     * refused after the server answers, leaving no token saved.
     */
    @Test
    public void signInFormRefusesWhatItMust() throws Exception {
        PreferencesUtils.putBoolean(context, "isAgree", true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Each row holds an account, a password and the toast expected; these checks are read
        // straight after the click, so they happen on the device before any request.
        String[][] cases = {{"", "123456", "用户名不能为空"}, {"zhang#san", "123456", "用户名不能包含特殊字符"},
                {"zhangsan", "", "密码不能为空"}};
        for (String[] c : cases) {
            signIn(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        signIn(login, "zhangsan", "wrong");
        // A wrong password needs a server round trip, so the test waits for its toast rather than
        // reading it at once.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(PreferencesUtils.getString(context, "token_key"));
    }

    /**
     * With a token already saved and the terms agreed, the sign-in screen moves on without user
     * input, though not straight away: nothing has started when it opens, and 1.5 s of looper time
     * is enough.
     */
    @Test
    public void aSavedLoginOpensTheMainScreenByItself() throws Exception {
        signIn();
        PreferencesUtils.putBoolean(context, "isAgree", true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }

    /**
     * Turning on taskTip for task receiver 2 is what makes the main screen schedule a reminder
     * alarm later in this test.
     */
    @Test
    public void mainScreenSwitchesTabsFollowsTheNetworkAndRemindsOfTippedTasks() throws Exception {
        backend.find("taskReceivers", 2).put("taskTip", true);
        MainActivity main = signInFromStart();
        main.findViewById(R.id.live_button).performClick();
        settle();
        onlyShown(main, LiveFragment.class);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network followed by the connectivity broadcast makes the main screen hide
        // its pages, show the no-network view and toast; a connected Wi-Fi network then reverses
        // both views.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_network).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_layout).getVisibility());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.no_network).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_layout).getVisibility());
        main.findViewById(R.id.study_button).performClick();
        settle();
        onlyShown(main, StudyFragment.class);

        // A single back press only warns with a toast; the screen is not expected to close on it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出培训", ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The reminder is scheduled after a request finishes, so the test waits for exactly one
        // alarm and then checks its trigger time, parsed in the default time zone.
        await(() -> alarms.getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-06-01 09:00:00").getTime(), alarm.getTriggerAtMs());
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's saved intent is handed to the receiver directly, standing in for the alarm
        // firing, and the notification it posts carries the task's name.
        new TaskTipReceiver().onReceive(context, reminder);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("年度制度复训考试", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    /** Of the tab pages (four, one set), only the given one is shown. */
    private static void onlyShown(MainActivity main, Class<?> shown) {
        int pages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                pages++;
                assertEquals(shown.isInstance(page), !page.isHidden());
            }
        }
        assertEquals(4, pages);
    }

    @Test
    public void homePageShowsItsModulesAndOpensItsEntries() throws Exception {
        MainActivity main = signInFromStart();
        View home = main.getWindow().getDecorView();
        // Waits for both a course and an exam name, since the home modules fill in from separate
        // requests.
        await(() -> texts(home).contains("企业文化与制度") && texts(home).contains("新员工入职考试"));
        assertTrue(texts(home).contains("新员工入职培训"));
        // 最新课程的每一行都排出来
        RecyclerView newest = home.findViewById(R.id.newest_recycler_view);
        // Two adapter items and two child views means every row of the newest-courses list was
        // laid out, not just counted.
        assertEquals(2, newest.getAdapter().getItemCount());
        assertEquals(2, newest.getChildCount());
        // Each pair is a home-page button id and the screen it must start; getNextStartedActivity
        // consumes the intent, so each iteration sees only the screen its own click started.
        Object[][] entries = {{R.id.search_btn, SearchActivity.class}, {R.id.information_view, MineNewsActivity.class},
                {R.id.sky_drive, SkyDriveActivity.class}, {R.id.inter_locution, CommunitysActivity.class},
                {R.id.knowledge, KnowledgeActivity.class}, {R.id.course_center, CourseActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }

        ViewGroup ticker = main.findViewById(R.id.alley_flipper);
        ticker.getChildAt(0).performClick();
        // peek leaves the intent in place for next to start the exam cover screen.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ExamCoverActivity cover = next(main, ExamCoverActivity.class);
        assertTrue(cover.getIntent().getStringExtra("examUrl").contains("startMyExamByTaskReceive?taskReceiveId=1"));
        // Checks that nothing logged while these screens ran contains the saved token.
        assertTokenNotLogged();
    }

    @Test
    public void homePageWithoutTheMessageModuleRefreshesByAPull() throws Exception {
        // Removing app module 3 changes how the home page is built; the page is then refreshed by
        // a downward drag on the refresh layout of the first tab page.
        backend.collection("appModules").remove(backend.find("appModules", 3));
        MainActivity main = signInFromStart();
        View pull = main.getSupportFragmentManager().findFragmentByTag("BaseFragment0").getView().findViewById(R.id.pull_study_refresh);
        drag(pull, 10, 10, 400);
        // The extra 1.1 s of looper time lets the refresh's delayed work run before the home texts
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("企业文化与制度"));

        // The network returns within the second after a pull: the rebuilt tabs replace the old page and its refresh
        drag(pull, 10, 10, 400);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        await(() -> texts(main.getWindow().getDecorView()).contains("企业文化与制度"));
    }

    @Test
    public void aTestTaskFromTheTickerOpensItsPaper() throws Exception {
        // A TEST-type task receiver with taskId 5 is added for user 1, and message 2 is pointed at
        // business 5, so the first ticker entry leads to this test task.
        backend.collection("taskReceivers").add(com.alibaba.fastjson.JSONObject.parseObject("{\"id\": 4, \"userId\": 1, "
                + "\"compId\": 1, \"taskId\": 5, \"taskType\": \"TEST\", \"businessId\": 1, \"state\": \"PROCESSING\"}"));
        backend.find("messages", 2).put("businessId", 5);
        MainActivity main = signInFromStart();
        ViewGroup ticker = main.findViewById(R.id.alley_flipper);
        await(() -> ticker.getChildCount() > 0);
        ticker.getChildAt(0).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        TestPaperActivity paper = next(main, TestPaperActivity.class);
        // The paper's title is filled in by a request, so the test waits for non-empty text before
        // comparing it.
        await(() -> text(paper.getWindow().getDecorView(), R.id.detail_text).length() > 0);
        assertEquals("企业文化课后测验", text(paper.getWindow().getDecorView(), R.id.detail_text));
    }

    @Test
    public void anExpiredLoginReturnsToTheSignIn() throws Exception {
        MainActivity main = signInFromStart();
        // An unknown token makes the next authenticated request fail, which is the expired-login
        // path.
        PreferencesUtils.putString(context, "token_key", "token=unknown&cid=1");
        // The sign-in clicks may be within a second of this one, so the double-click guard is
        // reset first or the tap would be ignored.
        noDoubleClickYet();
        main.findViewById(R.id.sky_drive).performClick();
        SkyDriveActivity drive = next(main, SkyDriveActivity.class);
        await(drive::isFinishing);
        assertEquals("登陆失效 网盘界面，请重新登陆", ShadowToast.getTextOfLatestToast());
        // The failed request must also clear the saved account before the drive screen finishes
        // and opens sign-in.
        assertNull(PreferencesUtils.getString(context, "use_account"));
        next(drive, LoginActivity.class);
    }
}
