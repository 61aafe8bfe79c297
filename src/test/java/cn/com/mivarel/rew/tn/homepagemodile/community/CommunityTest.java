/*
 * Robolectric tests of the community feature: post lists per classify tab, a post's detail page
 * with comments, replies, collects and follows, and asking a new question with a topic and a cover
 * picture. A @Before signs in for every test. Helpers reach into the screens: page and posts find
 * tab fragments by the tag FragmentPagerAdapter gives them, popup and reply use reflection on the
 * detail screen's private field and its JavaScript bridge, and answer delivers a finished screen's
 * result to its caller. Some steps hold the monitor of backend, and the comments there rely on the
 * server's replies waiting on that monitor, so the test can act before data arrives.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.FutureTask;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.CommunityDetailActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.CommunitysActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.PutQustionsActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.QuestionsTypeActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.SelectTypeActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends BackendTest {
    /**
     * Every REST path in this class is built by appending to this prefix.
     */
    private static final String P = "/rest/au/newRetail/training/community/";

    @Before
    public void signedIn() {
        // Runs before each test, so every test starts signed in.
        signIn();
    }

    @Test
    public void eachClassifyListsItsPostsAndAnEmptyOneSaysSo() throws Exception {
        final CommunitysActivity community = open(CommunitysActivity.class, new Intent());
        // posts returns null until the tab's fragment and its view exist, so both the null check
        // and the row count are polled.
        await(() -> posts(community, 0) != null && posts(community, 0).getChildCount() == 2);
        View first = posts(community, 0).getChildAt(0);
        assertEquals("新人如何快速熟悉业务？", text(first, R.id.community_title));
        assertEquals("张三", text(first, R.id.author_name));
        // like_one and comment_number_one hold the first post's counts as text.
        assertEquals("1", text(first, R.id.like_one));
        assertEquals("12", text(first, R.id.comment_number_one));
        // 三张封面用三图布局
        await(() -> posts(community, 1) != null && posts(community, 1).getChildCount() == 1);
        assertEquals("年假可以分几次休？", text(posts(community, 1).getChildAt(0), R.id.community_title));
        assertTrue(posts(community, 1).getChildAt(0).findViewById(R.id.community_image3) != null);
        // The third tab (index 2) is a classify with no posts, so its no_list_View shows. The
        // first tab, which has posts, keeps it GONE.
        await(() -> page(community, 2).getView().findViewById(R.id.no_list_View).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(community, 0).getView().findViewById(R.id.no_list_View).getVisibility());
    }

    @Test
    public void aTappedPostShowsItsCountsTakesACommentAndACollect() throws Exception {
        final CommunitysActivity community = open(CommunitysActivity.class, new Intent());
        await(() -> posts(community, 0) != null && posts(community, 0).getChildCount() == 2);
        // Clicking the row starts the detail screen, and next returns that started activity.
        posts(community, 0).getChildAt(0).performClick();
        final CommunityDetailActivity detail = next(community, CommunityDetailActivity.class);
        // The counts arrive asynchronously, so the test waits on the comment count and then reads
        // the others directly.
        await(() -> text(detail.getWindow().getDecorView(), R.id.comment_count).equals("1"));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.collect_count));
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.follow_count));
        String body = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page is loaded with the post id, the reply method "clickComment" and a token
        // parameter. The full URL is passed as the failure message.
        assertTrue(body, body.contains("/communityPost/view?id=1&replyMethod=clickComment&token="));

        // comment_click opens the comment popup that send then fills and submits.
        detail.findViewById(R.id.comment_click).performClick();
        send(detail, "谢谢分享");
        // Index 1 is used because the post already had one comment (the count showed "1"), so the
        // new one is second.
        JSONObject comment = comments(1).get(1);
        assertEquals("POST", comment.getString("replyType"));
        assertEquals("1", comment.getString("targetId"));
        // The comment is also read back through the post's view endpoint, at the same index.
        assertEquals("谢谢分享", call(P + "communityPost/view?id=1", null).getJSONObject("entity").getJSONArray("commentList").getJSONObject(1).getString("commentContent"));

        detail.findViewById(R.id.collect_count).performClick();
        await(() -> text(detail.getWindow().getDecorView(), R.id.collect_count).equals("2"));
        // The counts refreshed after the collect also include the comment sent above: 1 + 1 = 2.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.comment_count));
        assertTokenNotLogged();
    }

    @Test
    public void aReplyGoesToItsCommentAndAReplyToAMissingOneIsRefused() throws Exception {
        CommunityDetailActivity detail = openDetail(1);
        // Comment 101 exists, so this reply is saved as type REPLY, with that comment as target
        // and its author's nickname copied.
        reply(detail, 101L);
        send(detail, "好的");
        JSONObject reply = comments(1).get(1);
        assertEquals("REPLY", reply.getString("replyType"));
        assertEquals("101", reply.getString("targetId"));
        assertEquals("小李", reply.getString("targetNickName"));

        // Comment 999 does not exist. The popup is filled and sent directly rather than through
        // send, because send waits for a save and a reload that never come here.
        reply(detail, 999L);
        ((EditText) popup(detail).findViewById(R.id.comment_popup_edit)).setText("没有这条");
        popup(detail).findViewById(R.id.send_comment_btn).performClick();
        settle();
        // Only the seeded comment and the reply above remain, so the refused reply stored nothing.
        assertEquals(2, comments(1).size());
    }

    @Test
    public void unCollectAndUnFollowUndoTheMarks() throws Exception {
        final CommunityDetailActivity detail;
        // While the monitor is held the details cannot load, so the two taps land on a screen
        // without data.
        synchronized (backend) {
            // Taps before the post's details arrive do nothing
            detail = detail(3);
            detail.findViewById(R.id.collect_count).performClick();
            detail.findViewById(R.id.follow_count).performClick();
        }
        // A filled comment count marks that the details have loaded and taps now take effect.
        await(() -> text(detail.getWindow().getDecorView(), R.id.comment_count).length() > 0);
        detail.findViewById(R.id.collect_count).performClick();
        // Each tap toggles the mark, so the count goes 0 → 1 → 0. If the early taps had counted,
        // these numbers would be off.
        await(() -> text(detail.getWindow().getDecorView(), R.id.collect_count).equals("1"));
        detail.findViewById(R.id.collect_count).performClick();
        await(() -> text(detail.getWindow().getDecorView(), R.id.collect_count).equals("0"));
        detail.findViewById(R.id.follow_count).performClick();
        await(() -> text(detail.getWindow().getDecorView(), R.id.follow_count).equals("1"));
        detail.findViewById(R.id.follow_count).performClick();
        await(() -> text(detail.getWindow().getDecorView(), R.id.follow_count).equals("0"));
        // After each mark is undone, the follow records are empty and one collect record remains,
        // so undo removes what the tap stored.
        assertTrue(backend.collection("communityCollects").size() == 1 && backend.collection("communityFollows").isEmpty());
    }

    @Test
    public void anAskedQuestionNeedsATopicAndAPictureAndShowsInItsClassify() throws Exception {
        // The image goes into the public Pictures folder so the image selector lists it.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        picture.getParentFile().mkdirs();
        // The relative path is resolved from the module directory, where the app's resources live.
        Files.copy(Paths.get("src/main/res/mipmap/no_picture.png"), picture.toPath());
        CommunitysActivity community = open(CommunitysActivity.class, new Intent());
        community.findViewById(R.id.put_questions).performClick();
        PutQustionsActivity ask = next(community, PutQustionsActivity.class);
        ((EditText) ask.findViewById(R.id.put_title)).setText("报销流程是怎样的？");
        ((EditText) ask.findViewById(R.id.put_content)).setText("出差回来如何报销？");
        // put_next moves on to the screen that picks the topic and cover and publishes the
        // question.
        ask.findViewById(R.id.put_next).performClick();
        final QuestionsTypeActivity post = next(ask, QuestionsTypeActivity.class);

        // Releasing without a topic is refused with a toast, and no request is checked here.
        post.findViewById(R.id.type_release).performClick();
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.select_type).performClick();
        final SelectTypeActivity topics = next(post, SelectTypeActivity.class);
        final RecyclerView rows = topics.findViewById(R.id.select_view);
        // The topic list shows three rows once loaded. The second one (index 1) is picked.
        await(() -> rows.getChildCount() == 3);
        rows.getChildAt(1).performClick();
        topics.findViewById(R.id.select_type_ok).performClick();
        // The result is delivered by hand, because the selection screen only finishes with a
        // result set.
        answer(post, topics);
        assertEquals("制度咨询", text(post.getWindow().getDecorView(), R.id.select_topic));
        post.findViewById(R.id.type_release).performClick();
        // With a topic chosen, the next refusal is for the missing cover picture.
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());

        final RecyclerView pictures = post.findViewById(R.id.select_recycler);
        // The test waits until the add cell has a width, because tap aims at the child's centre
        // and a zero-size child would put the touch at its edge.
        await(() -> pictures.getChildCount() == 1 && pictures.getChildAt(0).getWidth() > 0);
        tap(pictures, pictures.getChildAt(0));
        MultiImageSelectorActivity selector = next(post, MultiImageSelectorActivity.class);
        // The selector's ListView has no id used here, so it is found by searching the view tree.
        ListView list = findList(selector.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        // The count is taken first, so the upload this selection triggers is found at index metas.
        int metas = backend.collection("fileMetas").size();
        answer(post, selector);
        // One new file record and a second cell in the picture list show the upload finished and
        // the picture was added.
        await(() -> backend.collection("fileMetas").size() == metas + 1 && pictures.getChildCount() == 2);
        assertEquals("photo.png", ((JSONObject) backend.collection("fileMetas").get(metas)).getString("name"));

        post.findViewById(R.id.type_release).performClick();
        // Publishing finishes this screen asynchronously. The asking screen is finished with it,
        // as the next checks show.
        await(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        final CommunitysActivity again = open(CommunitysActivity.class, new Intent());
        // The new post appears first in the second tab, which grows from one to two posts.
        await(() -> posts(again, 1) != null && posts(again, 1).getChildCount() == 2);
        assertEquals("报销流程是怎样的？", text(posts(again, 1).getChildAt(0), R.id.community_title));
        assertEquals("出差回来如何报销？", text(posts(again, 1).getChildAt(0), R.id.text_detail));
        assertEquals("0", text(posts(again, 1).getChildAt(0), R.id.comment_number_one));
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void answer(Activity to, Activity from) {
        // A result only counts once the screen that set it has finished.
        assertTrue(from.isFinishing());
        // Passing from's own Intent lets the shadow match the result to the request that started
        // that screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling the main looper runs the work that onActivityResult posts, such as updating the
        // chosen topic's text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as the finger gives it (down, up) on a child of the list. */
    private static void tap(RecyclerView list, View child) throws Exception {
        // The child's left and top are in the list's coordinates, so these give the child's centre
        // in the coordinates the list's touch events use.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it counts as a tap, not a
        // long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // settle lets the click handler and what it posts run before the test goes on.
        settle();
    }

    /**
     * Searches depth-first in child order and returns the first ListView met, or null when there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike detail, this waits until the post's counts have loaded.
     */
    private CommunityDetailActivity openDetail(long id) throws Exception {
        final CommunityDetailActivity detail = detail(id);
        await(() -> text(detail.getWindow().getDecorView(), R.id.comment_count).length() > 0);
        return detail;
    }

    private CommunityDetailActivity detail(long id) {
        // "URL" carries the getById endpoint for the post, and "ID" carries the same id.
        return open(CommunityDetailActivity.class, new Intent()
                .putExtra("URL", url(P + "communityPost/getById?id=" + id)).putExtra("ID", id));
    }

    /** The page's script asks to reply to a comment, on the WebView's bridge thread. */
    private static void reply(CommunityDetailActivity detail, long commentId) throws Exception {
        // The bridge object is the one registered for the page's script under "clickComment".
        Object bridge = shadowOf((WebView) detail.findViewById(R.id.web_view)).getJavascriptInterface("clickComment");
        Method show = bridge.getClass().getDeclaredMethod("showAndroid", long.class);
        show.setAccessible(true);
        // showAndroid runs on a separate thread, as calls from a page's script do. call.get waits
        // for it and rethrows any failure wrapped in ExecutionException.
        FutureTask<Object> call = new FutureTask<>(() -> show.invoke(bridge, commentId));
        new Thread(call).start();
        call.get();
        // Idling runs the UI work the bridge call posted to the main thread, such as showing the
        // popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup(CommunityDetailActivity detail) throws Exception {
        // The popup view is read from the private field popupView, so renaming that field breaks
        // these helpers.
        java.lang.reflect.Field field = CommunityDetailActivity.class.getDeclaredField("popupView");
        field.setAccessible(true);
        return (View) field.get(detail);
    }

    private void send(CommunityDetailActivity detail, String text) throws Exception {
        // The counts are taken first so the wait below can tell a new save and exactly one reload
        // apart from earlier ones.
        final int kept = backend.collection("communityComments").size();
        final ShadowWebView page = shadowOf((WebView) detail.findViewById(R.id.web_view));
        final int reloads = page.getReloadInvocations();
        ((EditText) popup(detail).findViewById(R.id.comment_popup_edit)).setText(text);
        synchronized (backend) {
            // While the server has not saved the comment, the page is not reloaded
            popup(detail).findViewById(R.id.send_comment_btn).performClick();
            settle();
            assertEquals(reloads, page.getReloadInvocations());
        }
        // Once the monitor is released the server saves the comment, and the page is reloaded
        // exactly once after that.
        await(() -> backend.collection("communityComments").size() > kept && page.getReloadInvocations() == reloads + 1);
    }

    private List<JSONObject> comments(long postId) {
        // Returns the stored comments whose postId equals postId.
        return backend.where("communityComments", "postId", postId);
    }

    static Fragment page(CommunitysActivity community, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The lookup
        // gives null until that page has been created.
        return community.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.community_tab_pager + ":" + tab);
    }

    static RecyclerView posts(CommunitysActivity community, int tab) {
        Fragment page = page(community, tab);
        // Returns null while the fragment or its view is missing, so callers can poll until the
        // list exists.
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.community_recycler);
    }
}
