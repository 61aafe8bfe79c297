/*
 * Batch-edit screen for a drive folder: it loads a file list from the URL passed in the intent,
 * shows it with one checkbox per row, and applies download, share, move or delete to the checked
 * rows. The checked state lives in cklist, which is kept index-aligned with editFileList, so every
 * action walks both lists together. The list arrives asynchronously, so the action buttons only
 * find rows once the request has filled both lists. A failed list request is treated as an expired
 * login: the stored credentials are cleared and the user is sent to LoginActivity.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.bean.drivebean.ShareRecordVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.EditFileAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.PreventDoubleClickUtil;
import cn.com.mivarel.rew.tn.widget.skydrive.ApkModel;
import cn.com.mivarel.rew.tn.widget.skydrive.downloadmanager.LogDownloadListener;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc  : 批量编辑界面
 */
public class EditFileActivity extends Activity implements View.OnClickListener {

    /**
     * Static reference to the most recently created instance, assigned in onCreate so other
     * classes can reach this screen.
     */
    public static EditFileActivity editFileActivity;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.batch_edit_recycler)
    RecyclerView batchEditRecycler;
    @BindView(R.id.edit_bottom_layout)
    LinearLayout editBottomLayout;
    @BindView(R.id.select_all_btn)
    CheckBox selectAllBtn;
    @BindView(R.id.edit_file_down)
    Button editFileDown;
    @BindView(R.id.edit_file_share)
    Button editFileShare;
    @BindView(R.id.edit_file_move)
    Button editFileMove;
    @BindView(R.id.edit_file_delete)
    Button editFileDelete;
    @BindView(R.id.view_file_down)
    TextView viewFileDown;
    @BindView(R.id.view_file_share)
    TextView viewFileShare;
    /**
     * Checked flag per row: index i belongs to editFileList index i, so both lists must always
     * grow and shrink together.
     */
    private List<Boolean> cklist = new ArrayList<>();
    private List<FileVO> editFileList = new ArrayList<>();
    private List<Boolean> moveList = new ArrayList<>();
    private String fileUrl;
    private EditFileAdapter fileAdapter;
    private LinearLayoutManager mLayoutManager;
    private String delteDirUrl;
    private HashMap<String,String> deleteMap;
    private List<String> nameList = new ArrayList<>();
    private Long isCompany;
    /**
     * Overwritten by moveTo with the parent id of the last checked item.
     */
    private Long parentId;
    /**
     * Comma-separated ids of the checked items, built by moveTo and passed to MoveToActivity as
     * fromIds.
     */
    private String moveString;
    /**
     * 初始化状态栏、绑定控件、读取传入参数并请求文件列表
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_file);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        // Views must be bound before initData, which sets listeners and the layout manager on
        // them.
        ButterKnife.bind(this);
        editFileActivity = this;
        // initData must run first because it reads fileUrl and creates fileAdapter, both used by
        // initInternet.
        initData();
        initInternet();
    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(fileUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, FileVO.class);
                if(transferVO.isSuccess()) {
                    // The list from the response replaces the one the adapter was built with, so
                    // onnotify below hands the new list to the adapter.
                    editFileList = transferVO.getList();
                    /*为每一项初始化未选中状态*/
                    for (int i = 0; i < editFileList.size(); i++) {
                            // cklist starts empty here, so each index-i insert appends, giving one
                            // false per file.
                            cklist.add(i,false);
                        Log.e("cklist","cklist " + cklist);
                    }
                    fileAdapter.onnotify(EditFileActivity.this, editFileList, cklist);
                    batchEditRecycler.setAdapter(fileAdapter);
                    fileAdapter.setClickListener(new EditFileAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            Log.e("cklist", "点击了 " + position);
                        }
                    });
                }else{
                    // The logout and redirect only happen when noDoubleClick returns true.
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        Toast.makeText(EditFileActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_SHORT)
                                .show();
                        PreferencesUtils.putString(EditFileActivity.this, "use_account", null);
                        PreferencesUtils.putString(EditFileActivity.this, "user_password", null);
                        Intent intent = new Intent(EditFileActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 设置fileAdapter的显示为竖直显示方式。
     */
    private void initData() {
        fileAdapter = new EditFileAdapter(this, editFileList, cklist);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        batchEditRecycler.setLayoutManager(mLayoutManager);
        Bundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 when the isCompany extra is absent; the value is only forwarded
        // to MoveToActivity.
        fileUrl = extras.getString("url");//接受上一个活动中所用的url
        isCompany = extras.getLong("isCompany");//接受上一个活动中是否为企业盘的判断参数
        Log.e("url111", "url");
        delteDirUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/netFile/file/directory/deleteDirsAndFiles");

        selectAllBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        editFileDown.setOnClickListener(this);
        editFileShare.setOnClickListener(this);
        editFileMove.setOnClickListener(this);
        editFileDelete.setOnClickListener(this);
        editBottomLayout.setOnClickListener(this);
    }

    /**
     * 处理下载、分享、移动、删除、全选和取消按钮的点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_file_move://如果移动文件按钮被点击
                moveTo();
                break;
            case R.id.edit_file_delete://如果删除文件按钮被点击
                // Walks backwards so that removing index i never shifts an index still to be
                // visited; with rows 1 and 3 checked out of 5, row 3 is removed first and row 1
                // keeps its position.
                for (int i = editFileList.size() - 1; i >= 0; i--) {
                    if(cklist.get(i)) {
                        initDeleteItem(i,delteDirUrl);
                    }
                }
                // The adapter is handed the shortened lists after all removals.
                fileAdapter.onnotify(EditFileActivity.this, editFileList, cklist);
                break;
            case R.id.edit_file_down://如果下载文件按钮被点击
                // Each checked row is queued separately, so three checked files give three toasts
                // and three download tasks.
                for (int i = 0; i < editFileList.size(); i++) {
                    if(cklist.get(i)) {
                        download(i);
                    }
                }
                break;

            case R.id.edit_file_share://如果分享文件按钮被点击
                int selectedCount = 0;
                String shareUrl = null;
                for (int i = 0; i < editFileList.size(); i++) {
                    if(cklist.get(i)) {
                        selectedCount+=1;
                        // Only the URL of the last checked item is kept; it is used only when
                        // exactly one item is checked.
                        shareUrl = AppendUrl.tokenIdUrl(this,
                                "http://203.0.113.10:9080/rest/au/netFile/share/fileShareRecord/getShareData",
                                editFileList.get(i).getId());
                    }
                }
                // With zero checked items the count stays 0 and shareUrl stays null, which is
                // still passed to initShare.
                if(selectedCount > 1){
                    Toast.makeText(this, "只能分享一个文件,请重新选择", Toast.LENGTH_SHORT).show();
                }else {
                    initShare(shareUrl);
                }
                break;
            /*如果全选按钮被点击*/
            case R.id.select_all_btn:
                boolean checked = ((CheckBox) view).isChecked();//判断全选按钮是否被选中
                // The view's own checked state decides the branch, and cklist is rebuilt to the
                // full list size in either case.
                if (checked) {
                    cklist.clear();
                    //循环遍历cklist集合给cklist添加true。
                    for (int i = 0; i < editFileList.size(); i++) {
                        cklist.add(true);
                        selectAllBtn.setText("取消");
                        // If any item is a folder, the download and share buttons are swapped for
                        // the placeholder text views.
                        if(editFileList.get(i).getDir()) {
                            initVisible();
                        }
                    }

                } else {
                    //如果全选按钮没有被选中，将清空cklist,然后重新循环给cklist添加false;
                    cklist.clear();
                    // The button text and initGone are applied inside the loop, so with an empty
                    // list none of them change.
                    for (int i = 0; i < editFileList.size(); i++) {
                        cklist.add(false);
                        selectAllBtn.setText("全选");
                        initGone();
                    }
                }
                //通知fileAdapter更新数据
                fileAdapter.onnotify(EditFileActivity.this, editFileList, cklist);
                break;
            /*如果取消按钮被点击*/
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    private void initShare(String shareUrl) {
        OkHttpUtils.doAsyncGETRequest(shareUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // The parsed share record is not stored or shown; only the request is made.
                TransferVO.toTransfer(jsonStr, ShareRecordVO.class);
            }
        });
    }

    //文件下载
    public void download(int i) {
        Toast.makeText(this, "已添加到文件下载列表", Toast.LENGTH_SHORT).show();
        // ApkModel carries the item's name, type and file URL and is attached to the download task
        // as its extra data.
        ApkModel apk = new ApkModel();
        apk.name = editFileList.get(i).getName();
        apk.type = editFileList.get(i).getType();
        apk.url=editFileList.get(i).getMetaEO().getUrl();
        GetRequest<File> request=OkGo.get(apk.url) ;
        request.headers("aaa", "111").params("bbb", "222");
        // The file URL doubles as the task tag; save() stores the task before start() begins it
        // with the logging listener.
        OkDownload.request(apk.url, request)
                .extra1(apk)
                .save()
                .register(new LogDownloadListener())
                .start();
    }

    private void initDeleteItem( int position,String delteDirUrl) {
        // The adapter is told about the removal before the item leaves editFileList, and the list
        // is handed over again after the loop in onClick.
        fileAdapter.notifyItemRemoved(position);//通知列表移除该项
        // A new map per call holds a single delIds entry, for example "dir_42" for folder id 42 or
        // "file_42" for a file.
        deleteMap = new HashMap<>();
        Long id = editFileList.get(position).getId();//根据删除文件的position获取相应的id
        /*根据是否为文件夹生成删除参数*/
        if ( editFileList.get(position).getDir()) {
            String type = "dir_";
            String s = type + id;
            deleteMap.put("delIds", s);
        } else {
            String type = "file_";
            String s = type + id;
            deleteMap.put("delIds", s);
        }
        // Both lists lose the same index, keeping the checked flags aligned with the files.
        editFileList.remove(position);
        cklist.remove(position);
        // The row is removed locally whatever the server answers; the response is only logged.
        OkHttpUtils.doAsyncPostForm(delteDirUrl, deleteMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "删除成功 ");
            }
        });
    }

    private void moveTo() {
        moveString = null;
        // A new list per call keeps only folder names, since files are not added.
        nameList = new ArrayList<>();
        for (int i =0; i < editFileList.size(); i++) {
            // Builds moveString in list order; checked folder 7 followed by file 9 gives
            // "dir_7,file_9". With nothing checked it stays null.
            if (cklist.get(i)) {
                //如果当前文件是文件夹
                if (editFileList.get(i).getDir()) {
                    // The toast is shown once for each checked folder.
                    Toast.makeText(this, "当前是文件夹", Toast.LENGTH_SHORT).show();
                    StringBuilder s = new StringBuilder();
                    String s2 = "dir_";
                    String s1 = s2 + editFileList.get(i).getId();
                    if (moveString != null) {
                        moveString = moveString + "," + s1;
                    } else {
                        s = s.append(s1);
                        moveString = s.toString();
                    }
                    parentId = editFileList.get(i).getParentId();
                    nameList.add(editFileList.get(i).getName());
                } else {
                    StringBuilder s = new StringBuilder();
                    String s2 = "file_";
                    String s1 = s2 + editFileList.get(i).getId();
                    if (moveString != null) {
                        moveString = moveString + "," + s1;
                    } else {
                        s = s.append(s1);
                        moveString = s.toString();
                    }
                    parentId = editFileList.get(i).getParentId();
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("fromIds", moveString);
        bundle.putLong("isCompany", isCompany);
        // The cast holds because nameList was assigned a new ArrayList at the start of this
        // method.
        bundle.putStringArrayList("name", (ArrayList<String>) nameList);
        intent.putExtras(bundle);
        // MoveToActivity is started on top of this screen, which stays open.
        intent.setClass(EditFileActivity.this, MoveToActivity.class);
        startActivity(intent);

    }

    /**
     * 显示viewFileDown和viewFileShare，隐藏下载和分享按钮
     */
    public void initVisible() {
        // Used by select-all when any item is a folder; initGone below is its exact reverse.
        viewFileDown.setVisibility(View.VISIBLE);
        viewFileShare.setVisibility(View.VISIBLE);
        editFileDown.setVisibility(View.GONE);
        editFileShare.setVisibility(View.GONE);
    }

    /**
     * 隐藏viewFileDown和viewFileShare，显示下载和分享按钮
     */
    public void initGone() {
        viewFileDown.setVisibility(View.GONE);
        viewFileShare.setVisibility(View.GONE);
        editFileDown.setVisibility(View.VISIBLE);
        editFileShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
