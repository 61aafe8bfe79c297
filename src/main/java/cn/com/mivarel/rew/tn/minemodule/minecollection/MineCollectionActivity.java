/*
 * Shows the user's favorite drive items in a list, opens an item in a viewer chosen by its type,
 * and lets the user select favorites and delete them. onCreate binds the views and calls initView,
 * which builds the adapter and the list URL, then fetches the list. The response replaces
 * listCollect, resets the parallel selection list cklist to all false, refreshes the adapter and
 * attaches the item click handler. The static cktag flag switches between browse and edit mode and
 * is passed to the adapter on each refresh. listCollect and cklist must stay the same length,
 * because the delete loop reads both by position.
 */
package cn.com.mivarel.rew.tn.minemodule.minecollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.FolderVoiceActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.ImageViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.VideoActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.x5filemanager.FileDisplayActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineCollectionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_collection_back)
    ImageView mineCollectionBack;
    @BindView(R.id.edit_collection)
    Button editCollection;
    @BindView(R.id.recycler_mine_view)
    RecyclerView recyclerMineView;
    @BindView(R.id.collection_layout)
    RelativeLayout collectionLayout;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.clearing_btn)
    Button clearingBtn;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.manager_progress_bar)
    ProgressBar managerProgressBar;
    @BindView(R.id.manager_progress_layout)
    RelativeLayout managerProgressLayout;
    @BindView(R.id.collect_no)
    RelativeLayout collectNo;
    private HashMap<String, String> fieldMap;
    private String mineUrl;
    private String token;
    private String queryUrl, moreUrl, deleteUrl;
    /**
     * Static, so it is shared by every instance. True means browse mode and false means edit mode,
     * and onDestroy sets it back to true.
     */
    public static Boolean cktag = true;
    /**
     * Holds one selection flag per entry of listCollect, matched by index. It is rebuilt as all
     * false on each load and kept aligned on delete by removing the same index from both lists.
     */
    private List<Boolean> cklist = new ArrayList<Boolean>();
    private CollectionItemAdapter itemAdapter;
    private List<FileVO> listCollect = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        ButterKnife.bind(this);
        initView();
        // Runs after initView, because the response handler uses the query URL and adapter built
        // there.
        initInternet();
    }

    /**
     * Installs the item click handler on the adapter. It is called after each list load, and each
     * call replaces the previous listener. The handler reads listCollect at click time, so it
     * always sees the current list.
     */
    private void initEvent() {
        itemAdapter.setClickListener(new CollectionItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Log.e("position", "position走了点击 "+position);
                Long  fodId= listCollect.get(position).getId();
                Bundle mBundle = new Bundle();
                Intent intent = new Intent();
                // An item without metadata or without a metadata name opens nothing and only shows
                // a short toast.
                if(listCollect.get(position).getMetaEO()!=null&&listCollect.get(position).getMetaEO().getName()!=null){
                    String type = listCollect.get(position).getType();
                    String sourceExtension = listCollect.get(position).getMetaEO().getSourceExtension();
                    String url = listCollect.get(position).getMetaEO().getUrl();
                    // Chooses a viewer from the item's type string. A type not matched below does
                    // nothing, and so does OTHER with any extension except html.
                    if (type.equals("FILE")) {
                        Log.e("setOnClickListener", "点击了文件");
                        String url_path = listCollect.get(position).getMetaEO().getUrl();
                        Long id=listCollect.get(position).getId();
                        intent.setClass(MineCollectionActivity.this, FileDisplayActivity.class);
                        mBundle.putString("path", url_path);
                        mBundle.putString("name", listCollect.get(position).getName());
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else if (type.equals("IMAGE")) {
                        String url_image = listCollect.get(position).getMetaEO().getUrl();
                        intent.setClass(MineCollectionActivity.this, ImageViewActivity.class);
                        mBundle.putString("url", url_image);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else if (type.equals("VIDEO")) { //视频
                        String url_video = listCollect.get(position).getMetaEO().getUrl();
                        String name = listCollect.get(position).getName();
                        intent.setClass(MineCollectionActivity.this, VideoActivity.class);
                        mBundle.putString("url", url_video);
                        mBundle.putString("name", name);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else if (type.equals("AUDIO")) { //音频
                        String url_voice = listCollect.get(position).getMetaEO().getUrl();
                        Log.e("htmlUrl", "htmlUrl " + url_voice);
                        String name = listCollect.get(position).getName();
                        intent.setClass(MineCollectionActivity.this, FolderVoiceActivity.class);
                        mBundle.putString("url", url_voice);
                        mBundle.putString("name", name);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else if (type.equals("NOTE")) {
                        // Notes open in the note editor with the item's own fields, not its
                        // metadata, plus flag 1 and a null group name.
                        Intent mIntent = new Intent(MineCollectionActivity.this, NewActivity.class);
                        mIntent.putExtra("groupName", (String) null);
                        mIntent.putExtra("flag", 1);
                        mIntent.putExtra("name", listCollect.get(position).getName());
                        mIntent.putExtra("id", listCollect.get(position).getId());
                        mIntent.putExtra("createTime", listCollect.get(position).getCreateTime());
                        mIntent.putExtra("content", listCollect.get(position).getContent());
                        mIntent.putExtra("directoryId", listCollect.get(position).getParentId());
                        startActivity(mIntent);
                    }else if(type.equals("OTHER")){
                        if("html".equals(sourceExtension)){
                            Log.e("html", "html "+url);
                            intent.setClass(MineCollectionActivity.this, WebViewActivity.class);
                            intent.putExtra("url",url);
                            startActivity(intent);
                        }
                    }
                }else{
                    Toast.makeText(MineCollectionActivity.this,
                            "当前文件异常",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Fetches the favorites list asynchronously. A successful reply replaces the list and rebuilds
     * the UI. An unsuccessful one leaves the current list, and the progress overlay, as they were.
     */
    private void initInternet(){
        //收藏夹列表
        OkHttpUtils.doAsyncGETRequest(queryUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String json) {
                TransferVO transfer = TransferVO.toTransfer(json, FileVO.class);
                if(transfer.isSuccess()){
                    // Replaces the list object itself, so initList passes the new list to the
                    // adapter through onnotify.
                    listCollect = transfer.getList();
                    initList();
                }
            }
        });
    }
    private void initList() {

        //初始化全部未选中
        if (listCollect != null && listCollect.size() != 0) {
            cklist.clear();
            for (int i = 0; i < listCollect.size(); i++) {
                // Adding at index i appends, because the list was just cleared. For 3 items,
                // cklist ends as [false, false, false].
                cklist.add(i, false);
                Log.e("cklist","cklist "+cklist);
            }
           itemAdapter.onnotify(this, listCollect,cktag,cklist);
        }
        visibility();
        // Fills the progress bar and hides its overlay once a successful response has been
        // handled.
        managerProgressBar.setProgress(100);
        managerProgressLayout.setVisibility(View.GONE);
        initEvent();

    }

    /**
     * Shows the empty-state view only when listCollect has no entries.
     */
    private void visibility() {
        if (listCollect.size() == 0) {
            collectNo.setVisibility(View.VISIBLE);
        } else {
            collectNo.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Starts the progress bar at 1 so it shows loading until initList sets it to 100.
        managerProgressBar.setProgress(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerMineView.setLayoutManager(layoutManager);
        // The adapter starts with the still-empty lists and gets the real data later through
        // onnotify.
        itemAdapter = new CollectionItemAdapter(this, listCollect,cktag,cklist);
        recyclerMineView.setAdapter(itemAdapter);
      // Builds the list URL through AppendUrl.tokenUrl, which receives this activity and the
      // endpoint.
      queryUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/favorite/list");

        checkboxAll.setOnClickListener(this);
        clearingBtn.setOnClickListener(this);
        editCollection.setOnClickListener(this);
        mineCollectionBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_collection_back:
                finish();
                break;
            case R.id.edit_collection://编辑
                // Leaving edit mode (cktag false) restores the label, hides the select-all bar and
                // reloads the list, and the reload resets every selection. Entering edit mode
                // shows the bar. The flag is flipped afterwards, and then the adapter is refreshed
                // with the new mode.
                if (!cktag) {
                    editCollection.setText("编辑");
                    allLayout.setVisibility(View.GONE);
                    initInternet();
                } else {
                    editCollection.setText("完成");
                    allLayout.setVisibility(View.VISIBLE);
                }
                cktag = !cktag;
                itemAdapter.onnotify(this, listCollect,cktag,cklist);
                break;
            case R.id.checkbox_all://全选
                // Rebuilds cklist to match the checkbox: all true when it is checked, all false
                // otherwise, with one entry per item. The label is set inside the loop, so with an
                // empty list it does not change.
                if (((CheckBox) v).isChecked()) {
                    cklist.clear();
                    for (int i = 0; i < listCollect.size(); i++) {
                        cklist.add(true);
                        checkboxAll.setText("取消");
                    }
                } else {
                    cklist.clear();
                    for (int i = 0; i < listCollect.size(); i++) {
                        cklist.add(false);
                        checkboxAll.setText("全选");
                    }
                }
                itemAdapter.onnotify(this, listCollect, cktag,cklist);
                break;
            case R.id.clearing_btn://清理

                initDelete();
                break;
        }
    }

    private void initDelete() {
        // Walks from the last index down, so that removing position i does not shift the positions
        // still to be checked. For example, with 4 items and selections at 1 and 3, index 3 is
        // removed first and index 1 still points at the same item.
        for (int i = listCollect.size() - 1; i >= 0; i--) {
            if (cklist.get(i)) {
                Long id = listCollect.get(i).getId();
                Log.e("intId", "intId " + id);
                fieldMap = new HashMap<String, String>();
                fieldMap.put("id", String.valueOf(id));
                Log.e("fieldMap", "fieldMap " + fieldMap);
                // The item is removed locally before the server replies. One delete request is
                // sent for each selected item, with the id both in the URL path and as a form
                // field.
                listCollect.remove(i);
                cklist.remove(i);
                //移除选中的收藏,然后刷新适配器
                deleteUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/favorite/delete/"+id);

                OkHttpUtils.doAsyncPostForm(deleteUrl, fieldMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String json) {
                        // Shown for every response received; the handler does not look at the
                        // response body.
                        Toast.makeText(MineCollectionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
                // The empty-state view and the adapter are refreshed after each removal, so they
                // follow the list as it shrinks.
                visibility();
                itemAdapter.onnotify(this, listCollect,cktag,cklist);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Puts the shared mode flag back to browse mode before the last adapter refresh, so the
        // next instance starts in browse mode.
        cktag = true;
        itemAdapter.onnotify(this, listCollect, cktag,cklist);
    }
}
