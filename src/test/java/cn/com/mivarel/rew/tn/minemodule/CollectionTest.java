package cn.com.mivarel.rew.tn.minemodule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.minemodule.minecollection.MineCollectionActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.ImageViewActivity;

import static org.junit.Assert.assertEquals;

public class CollectionTest extends BackendTest {

    @Test
    public void favouritesOpenInTheirViewerAndRemovedOnesLeaveTheList() throws Exception {
        signIn();
        // Favourites are saved through the API before the screen opens.
        call("/rest/au/netFile/file/favorite/save?fileId=21", null);
        call("/rest/au/netFile/file/favorite/save?fileId=11", null);
        MineCollectionActivity screen = open(MineCollectionActivity.class, new Intent());
        final RecyclerView rows = screen.findViewById(R.id.recycler_mine_view);
        await(() -> rows.getChildCount() == 2);
        assertEquals("公司标志.png", text(rows.getChildAt(0), R.id.content));
        assertEquals(View.GONE, screen.findViewById(R.id.collect_no).getVisibility());

        rows.getChildAt(0).performClick();
        ImageViewActivity image = next(screen, ImageViewActivity.class);
        // An image favourite opens ImageViewActivity with the file's full address.
        assertEquals("http://203.0.113.10:9080/files/drive/logo.png", image.getIntent().getStringExtra("url"));

        screen.findViewById(R.id.edit_collection).performClick();
        // Edit mode reveals the row check boxes; the wait covers the rebind.
        await(() -> rows.getChildAt(0).findViewById(R.id.mine_ck_course).getVisibility() == View.VISIBLE);
        rows.getChildAt(0).findViewById(R.id.mine_ck_course).performClick();
        assertEquals(true, ((CheckBox) rows.getChildAt(0).findViewById(R.id.mine_ck_course)).isChecked());
        screen.findViewById(R.id.clearing_btn).performClick();
        // Removing the checked favourite leaves one stored favourite and one row.
        await(() -> backend.collection("favorites").size() == 1 && rows.getChildCount() == 1);
        assertEquals("员工手册.txt", text(rows.getChildAt(0), R.id.content));
    }

    @Test
    public void aFavouriteFileWithoutAnExtensionIsListed() throws Exception {
        signIn();
        // File 11 loses its sourceExtension; its row must still show the same name.
        backend.find("driveFiles", 11).getJSONObject("metaEO").remove("sourceExtension");
        call("/rest/au/netFile/file/favorite/save?fileId=11", null);
        MineCollectionActivity screen = open(MineCollectionActivity.class, new Intent());
        final RecyclerView rows = screen.findViewById(R.id.recycler_mine_view);
        await(() -> rows.getChildCount() == 1);
        assertEquals("员工手册.txt", text(rows.getChildAt(0), R.id.content));
    }

    @Test
    public void noFavouritesShowsTheEmptyView() throws Exception {
        signIn();
        MineCollectionActivity screen = open(MineCollectionActivity.class, new Intent());
        // The progress layout hiding marks the end of the load, after which the empty view must
        // show.
        await(() -> screen.findViewById(R.id.manager_progress_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collect_no).getVisibility());
    }
}
