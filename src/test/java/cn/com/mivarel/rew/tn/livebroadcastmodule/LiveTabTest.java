/*
 * Robolectric tests of the Live tab in MainActivity. liveTab signs in from the start screen,
 * clicks the live button and settles, and the tests then read the tab's fragment, tagged
 * "BaseFragment2", or its views. The first test taps list rows: an ongoing course starts
 * LivePlayActivity with its extras, not-started and ended ones only show toasts, and one not in my
 * courses asks in a dialog, is stored in userCourses and then opens directly. The other tests pull
 * to refresh with a connectivity broadcast, and clear liveCourses before loading to get the empty
 * view.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Live tab from the start: banner, today's and all live courses, their states, adding one to my courses. */
public class LiveTabTest extends BackendTest {

    private MainActivity liveTab() throws Exception {
        MainActivity main = signInFromStart();
        main.findViewById(R.id.live_button).performClick();
        settle();
        return main;
    }

    /**
     * Idling after the click runs what the click posts, so toasts and started activities are there
     * for the next assertion.
     */
    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveCoursesOpenByTheirStateAndOneIsAddedToMyCourses() throws Exception {
        MainActivity main = liveTab();
        final RecyclerView today = main.findViewById(R.id.live_list);
        final RecyclerView all = main.findViewById(R.id.all_list);
        // Both lists load asynchronously: one course is live today and four appear in all.
        await(() -> today.getChildCount() == 1 && all.getChildCount() == 4);
        final View banner = main.getSupportFragmentManager().findFragmentByTag("BaseFragment2").getView().findViewById(R.id.banner_view);
        // The banner fills in separately, so its text is polled until today's course name shows.
        await(() -> texts(banner).contains("制度答疑直播"));
        assertEquals("制度答疑直播", text(today.getChildAt(0), R.id.live_name));

        tap(today, 0);
        // getNextStartedActivity also removes that Intent, so the later check in this test sees
        // only the next start.
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getStringExtra("playUrl").contains("studentEnterLiveRoom") && live.getStringExtra("playUrl").contains("id=122"));
        assertEquals(36, live.getIntExtra("personNumer", 0));
        assertEquals("李老师", live.getStringExtra("lecturerName"));

        // Rows 2 and 3 are courses that have not started and that have ended. Neither opens a
        // screen; each only shows its toast.
        tap(all, 2);
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        tap(all, 3);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());

        tap(all, 1);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the add request, and the success toast arrives
        // asynchronously.
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one record links user 1 to course 2, so confirming added the course once.
        assertEquals(1, backend.where("userCourses", "userId", 1, "courseId", 2).size());
        tap(all, 1);
        // Once the course is in my courses, the same row opens the player with no dialog.
        assertEquals(LivePlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNetworkReturningWithinASecondOfAPullRebuildsTheTab() throws Exception {
        MainActivity main = liveTab();
        View pull = main.getSupportFragmentManager().findFragmentByTag("BaseFragment2").getView().findViewById(R.id.pull_study_refresh);
        drag(pull, 10, 10, 400);
        // The broadcast signals the network coming back after the pull.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advancing the clock 1100 ms passes the one-second window after the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The fragment's view is looked up again after the rebuild, not reused from before the
        // pull.
        final View live = main.getSupportFragmentManager().findFragmentByTag("BaseFragment2").getView();
        await(() -> ((RecyclerView) live.findViewById(R.id.live_list)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void noLiveCoursesShowsTheEmptyView() throws Exception {
        // The courses are cleared before the tab loads, so the first load already finds none.
        backend.collection("liveCourses").clear();
        MainActivity main = liveTab();
        await(() -> main.findViewById(R.id.no_live_data).getVisibility() == View.VISIBLE);
        // The block holding the lists is hidden while the empty view shows.
        assertEquals(View.GONE, main.findViewById(R.id.data_block).getVisibility());
    }
}
