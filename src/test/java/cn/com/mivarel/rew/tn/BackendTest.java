package cn.com.mivarel.rew.tn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.PreventDoubleClickUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric against the backend stand-in, which the proxy setting
 * puts behind every address the app calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Starts a screen as the system would; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Lets the main looper and the requests run until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Signs the seeded user in and saves the token as the sign-in screen does. */
    protected void signIn() {
        com.alibaba.fastjson.JSONObject session = backend.signIn(backend.find("users", 1));
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(context, "token_key", "token=" + session.getString("token") + "&cid=" + session.getString("cid"));
        PreferencesUtils.putString(context, "use_account", "zhangsan");
    }

    /** Starts the app from its launcher as a user does: the terms agreed, the seeded user signs in; returns the main screen. */
    protected MainActivity signInFromStart() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isAgree", true);
        // 存储权限已允许，主界面不再请求
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        LoginActivity login = open(LoginActivity.class, new Intent());
        signIn(login, "zhangsan", "123456");
        await(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        settle();
        return main;
    }

    /** Fails when a line of the device log holds the signed-in user's token. */
    protected static void assertTokenNotLogged() {
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token_key");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (String.valueOf(item.msg).contains(token)) {
                fail("token logged under " + item.tag);
            }
        }
    }

    /** Types the account and password on the sign-in screen and taps the button. */
    protected static void signIn(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        noDoubleClickYet();
        login.findViewById(R.id.login_btn).performClick();
    }

    /** The double-click guard ignores a second action within a second: the next one counts as the first. */
    protected static void noDoubleClickYet() throws Exception {
        java.lang.reflect.Field last = PreventDoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Drags a finger over the view from fromY to toY: down to refresh, up to load more. */
    protected static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The app's address for a path, with the saved token. */
    protected static String url(String path) {
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token_key");
        return "http://203.0.113.10:9080" + path + (path.contains("?") ? "&" : "?") + token;
    }

    /** Calls the backend directly (a JSON body when given), to set up what a test starts from. */
    protected static com.alibaba.fastjson.JSONObject call(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(url(path));
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return com.alibaba.fastjson.JSON.parseObject(response.body().string());
        }
    }

    /** Lets pending requests finish, for checks that nothing happened. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity the given one asked for, and returns it. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return open(expected, intent);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The question page at a position of an answer screen (exam, test, or their review). */
    public static Fragment page(FragmentActivity screen, int position) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.readerViewPager + ":" + position);
    }

    /** Whether that page is laid out with its options. */
    public static boolean shown(FragmentActivity screen, int position) {
        Fragment page = page(screen, position);
        return page != null && page.getView() != null && options(screen, position).getChildCount() > 0;
    }

    public static RecyclerView options(FragmentActivity screen, int position) {
        return page(screen, position).getView().findViewById(R.id.recycler_select);
    }

    /** A chosen option shows its letter in white. */
    public static boolean chosen(RecyclerView options, int option) {
        return ((TextView) options.getChildAt(option).findViewById(R.id.tv_exam_select)).getCurrentTextColor() == 0xFFFFFFFF;
    }

    /** Every text shown in the view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
