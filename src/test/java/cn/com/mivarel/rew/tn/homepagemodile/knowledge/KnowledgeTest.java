package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KnowledgeTest extends BackendTest {
    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void channelsAreTabsAndAnItemCountsItsClickAndOpens() throws Exception {
        final KnowledgeActivity knowledge = open(KnowledgeActivity.class, new Intent());
        await(() -> list(knowledge, 0) != null && list(knowledge, 0).getChildCount() == 1);
        // 首页频道在前，"精选"不显示
        assertEquals("[知识, 行业动态, 企业新闻]", texts(knowledge.getWindow().getDecorView()).subList(0, 3).toString());
        RecyclerView items = list(knowledge, 0);
        assertEquals("零售行业数字化趋势", text(items.getChildAt(0), R.id.title_three));
        assertEquals("7", text(items.getChildAt(0), R.id.tv_click_three));

        items.getChildAt(0).performClick();
        // The item showed 7 clicks; opening it raises the stored count to 8.
        await(() -> backend.find("infoItems", 2).getIntValue("clickCount") == 8);
        KnowDetailsActivity details = next(knowledge, KnowDetailsActivity.class);
        String url = shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/knowledge/infoItem/view?id=2&token="));
    }

    @Test
    public void noChannelsShowsNoData() throws Exception {
        // Cleared before the screen opens, so its first load finds no channels.
        backend.collection("infoChannels").clear();
        final KnowledgeActivity knowledge = open(KnowledgeActivity.class, new Intent());
        await(() -> knowledge.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, knowledge.findViewById(R.id.know_tab_layout).getVisibility());
    }

    private static RecyclerView list(KnowledgeActivity knowledge, int tab) {
        // Same pager tag format as the community tabs; null until the page and its view exist.
        Fragment page = knowledge.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.know_tab_pager + ":" + tab);
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.know_recycler);
    }
}
