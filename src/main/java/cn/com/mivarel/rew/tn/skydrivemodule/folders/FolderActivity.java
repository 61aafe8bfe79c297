/*
 * Shows the contents of one cloud-drive folder and lets the user browse deeper, open items,
 * upload, download, rename, move, share, favorite and delete. Every server call goes through
 * OkHttpUtils with URLs built in initData, and each listing reply replaces folderList and is
 * handed to whichever of two adapters the saved view preference selects. Navigation state is
 * parentId plus two index-aligned lists, urlList and crumbsList: opening a folder pushes onto
 * both, while Back and breadcrumb taps pop them. initData must run before any request or listener
 * setup, because it builds the URLs and adapters the other methods use. Uploads are checked by MD5
 * first, sent through OkUpload, and registered in the shown folder when they finish.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.folders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.CrumbsVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileMetaVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.bean.drivebean.MessageVO;
import cn.com.mivarel.rew.tn.bean.drivebean.ShareRecordVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.EditFileActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.MoveToActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.FolderVoiceActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.ImageViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.VideoActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.CrumbsAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.FolderAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.LocalFileAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.SortDelDemoAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.fileutils.MD5Util;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.PreventDoubleClickUtil;
import cn.com.mivarel.rew.tn.widget.fileutils.BitmapUtil;
import cn.com.mivarel.rew.tn.widget.fileutils.FileUtils;
import cn.com.mivarel.rew.tn.widget.popuputils.CustomPopWindow;
import cn.com.mivarel.rew.tn.widget.skydrive.ApkModel;
import cn.com.mivarel.rew.tn.widget.skydrive.downloadmanager.LogDownloadListener;
import cn.com.mivarel.rew.tn.widget.x5filemanager.FileDisplayActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.task.XExecutor;
import com.lzy.okserver.upload.UploadListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件夹内部
 */
public class FolderActivity extends Activity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    /**
     * Toolbar back button; onClick routes it to initBack, which steps up one level before it ever
     * closes the screen.
     */
    @BindView(R.id.folder_back)
    ImageView folderBack;
    @BindView(R.id.folder_add_view)
    ImageView folderAddView;
    @BindView(R.id.folder_more_view)
    ImageView folderMoreView;
    @BindView(R.id.folder_in_recycler)
    RecyclerView folderInRecycler;
    /**
     * Horizontal breadcrumb strip, filled from crumbsList by initCrumbs.
     */
    @BindView(R.id.list_choose)
    RecyclerView listChoose;
    @BindView(R.id.folder_line)
    View folderLine;
    @BindView(R.id.folder_search)
    RelativeLayout folderSearch;
    /**
     * Empty-state view, shown whenever the latest listing has no items.
     */
    @BindView(R.id.no_folder)
    RelativeLayout noFolder;
    @BindView(R.id.pull_refresh)
    CustomRefreshLayout pullRefresh;

    /**
     * Both managers are created once in initData and put on folderInRecycler together with their
     * matching adapter; the grid one has four columns.
     */
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mGrideManager;
    /**
     * Listing URL of the folder now shown; reloads and sort requests all target it, and navigation
     * replaces it with an entry from urlList.
     */
    private String folderUrl;
    private String createFolderUrl;
    private FolderAdapter deleteAdapter;
    /**
     * Items of the shown folder as last received; adapter positions index straight into it, and
     * each listing replaces it with the server's whole new list.
     */
    private List<FileVO> folderList = new ArrayList<>();
    /**
     * Entry i always belongs to crumbsList entry i, so both lists must be pushed and popped
     * together.
     */
    private List<String> urlList = new ArrayList<>();//文件夹路径
    private PopupWindow createPopWindow;
    private CrumbsAdapter crumbsAdapter;
    private HashMap<String, String> fieldMap;
    /**
     * Id of the folder now shown; sent as the target directory when creating folders, notes and
     * saving uploads, and updated on every navigation step.
     */
    private Long parentId;
    /**
     * Listing URL without the folder id; appending an id gives the listing URL of that folder.
     */
    private String urlString;
    /**
     * Chooses between the company and personal space: it picks the base URLs, the preference keys
     * and the isCompany value sent in forms.
     */
    private Boolean isCompany;
    private FileMetaVO upData;
    private String uploadUrl;
    private String checkFileUrl;
    private String saveUrl;
    /**
     * Request bodies live in fields because one method builds them and another sends them, for
     * example saveMap filled in onFinish and posted by initSave.
     */
    private HashMap<String, String> checkMap;
    private String currentName;

    private HashMap<String, String> saveMap;
    private LocalFileAdapter localFileAdapter;
    private String moveString;
    /**
     * Row whose More menu was opened; every action in handleSelect and the rename dialog reads it,
     * so onMore sets it before selectDetailPop runs.
     */
    private int positionMore;
    /**
     * Set to the running instance in onCreate so other code can reach this screen.
     */
    public static FolderActivity folderInActivity;
    /**
     * Loaded from preferences by sortView and showPopMenu; isSort true means sort by time was last
     * chosen, and isView true means list view rather than grid.
     */
    private Boolean isSort;
    private Boolean isView;
    private HashMap<String, String> collectMap;
    private String collectionSave;
    private RecyclerView localRecycler;
    private CustomPopWindow mCustomPopWindow;
    private ImageView sortTimeImage;
    private ImageView sortTimeImage2;
    private ImageView sortNameImage;
    private ImageView sortNameImage2;
    private ImageView listViewImage;
    private ImageView thumbnailViewImage;
    /**
     * Direction toggles kept only in memory: timeSort true means the next time sort asks for
     * ascending, nameSort false means the next name sort asks for ascending.
     */
    private Boolean timeSort = true;
    private Boolean nameSort = false;
    private HashMap<String, String> sortMap;
    /**
     * Content view of the create or rename dialog; getPopupWindowInstance compares it with
     * createPopWindow's content to decide whether to build a new window.
     */
    private View popupWindow;
    private Button cancelBtn;
    private Button checkBtn;
    private EditText createEditEext;
    /**
     * Starts with the space root crumb and the crumb of the folder this screen was opened on.
     */
    private List<CrumbsVO> crumbsList = new ArrayList<>();
    private String delteDirUrl;
    private HashMap<String, String> deleteMap;
    private HashMap<String, String> reNameMap;
    private int company;
    private SortDelDemoAdapter sortDelDemoAdapter;
    /**
     * Files found by showPopLocal; the local list's item clicks index into it.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * Reads parentId, isCompany and currentName from the launching intent, which therefore must
     * carry extras. initData has to come first: initInternet needs folderUrl and initDelDown needs
     * deleteAdapter, both created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_in);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        StatusBarUtil.setDarkMode(this);

        Bundle extras = getIntent().getExtras();
        folderInActivity = this;
        parentId = extras.getLong("parentId");
        isCompany = extras.getBoolean("isCompany");
        currentName = extras.getString("currentName");
        initData();
        initInternet();

        initDelDown();
        initRefresh();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // Pull-to-refresh only; loading more is turned off, so loadMore stays empty.
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 500 ms a new listing request is sent and the spinner is closed at once,
                // without waiting for that reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initInternet();
                        pullRefresh.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void loadMore() {

            }
        });
    }

    /**
     * 列表项的删除、下载、分享、更多和点击
     */
    private void initDelDown() {
        // Wires swipe actions and row taps on the list adapter; the grid adapter gets no listener
        // here. Each handler first closes any swipe menu SwipeMenuLayout still holds open, so the
        // row does not stay slid out.
        deleteAdapter.setOnDelListener(new FolderAdapter.onSwipeListener() {

            @Override
            public void onDel(int pos) {//删除
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }

                // Only an index inside the current folderList is deleted; the row is removed
                // later, in initDeleteItem's reply callback.
                if ((pos >= 0) && (pos < folderList.size())) {
                    Toast.makeText(FolderActivity.this, "删除:" + pos, Toast.LENGTH_SHORT).show();
                    initDeleteItem(pos, delteDirUrl);
                    if (folderList.size() == 0) {
                        noFolder.setVisibility(View.VISIBLE);
                    } else {
                        noFolder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDown(int pos) {//下载
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // download reads folderList at pos directly, so pos must be a valid row.
                download(pos);
            }

            @Override
            public void onShare(int pos) {//分享
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // The item id is attached to the share URL through AppendUrl.tokenIdUrl and the
                // reply is parsed in initShare.
                long fileId = folderList.get(pos).getId();
                String sharedUrl = AppendUrl.tokenIdUrl(FolderActivity.this,
                        "http://203.0.113.10:9080/rest/au/netFile/share/fileShareRecord/getShareData", fileId);
                Log.e("shared", "shared");
                initShare(sharedUrl);
            }

            @Override
            public void onMore(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // Remembers the row so the bottom-sheet actions can still find it after the swipe
                // menu closes.
                positionMore = pos;
                selectDetailPop();
            }

            @Override
            public void onClick(int pos) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                // A folder tap descends: URL, breadcrumb and parentId are all updated before the
                // reload. Example: with two entries in each list, opening a folder with id 15
                // appends urlString plus 15 to urlList and a crumb to crumbsList, both reaching
                // size 3, and parentId becomes 15.
                if (folderList.get(pos).getDir()) {
                    Long fileFolderId = folderList.get(pos).getId();
                    folderUrl = AppendUrl.tokenUrl(FolderActivity.this, urlString + fileFolderId);
                    String fileName = folderList.get(pos).getName();
                    crumbsList.add(new CrumbsVO(fileName, folderUrl, fileFolderId));

                    urlList.add(folderUrl);

                    parentId = folderList.get(pos).getId();

                    initInternet();
                    initCrumbs();
                } else {
                    // Other items open by their server type string; a type other than FILE, IMAGE,
                    // VIDEO, AUDIO, NOTE or OTHER does nothing. The suffix is read for every such
                    // item, so a null meta object would throw here even for a note.
                    String type = folderList.get(pos).getType();
                    String fileSuffix = folderList.get(pos).getMetaEO().getSourceExtension();
                    folderList.get(pos).getMetaEO().getUrl();

                    if (type.equals("FILE")) {
                        // FILE items go to FileDisplayActivity with the remote URL as path plus
                        // the display name.
                        String x5Url = folderList.get(pos).getMetaEO().getUrl();
                        intent.setClass(FolderActivity.this, FileDisplayActivity.class);
                        bundle.putString("path", x5Url);
                        bundle.putString("name", folderList.get(pos).getName());
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }else if(type.equals("IMAGE")) {
                            String imageUrl = folderList.get(pos).getMetaEO().getUrl();
                            bundle.putString("url", imageUrl);
                            intent.setClass(FolderActivity.this, ImageViewActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                    } else if (type.equals("VIDEO")) {
                        String pathUri = folderList.get(pos).getMetaEO().getUrl();
                        String name = folderList.get(pos).getName();
                        intent.setClass(FolderActivity.this, VideoActivity.class);
                        bundle.putString("url", pathUri);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (type.equals("AUDIO")) {
                        String audioPathUri = folderList.get(pos).getMetaEO().getUrl();
                        String audioName = folderList.get(pos).getName();
                        intent.setClass(FolderActivity.this, FolderVoiceActivity.class);
                        bundle.putString("url", audioPathUri);
                        bundle.putString("name", audioName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (type.equals("NOTE")) {
                        // Notes open NewActivity with flag 1 and the note's id, name, text,
                        // creation time and parent directory; handleLogic uses flag 0 for a new
                        // note.
                        Intent intentNote = new Intent(FolderActivity.this, NewActivity.class);
                        intentNote.putExtra("groupName", (String) null);
                        intentNote.putExtra("flag", 1);
                        intentNote.putExtra("name", folderList.get(pos).getName());
                        intentNote.putExtra("id", folderList.get(pos).getId());
                        intentNote.putExtra("createTime", folderList.get(pos).getCreateTime());
                        intentNote.putExtra("content", folderList.get(pos).getContent());
                        intentNote.putExtra("directoryId", folderList.get(pos).getParentId());
                        intentNote.putExtra("isCompany", isCompany);
                        startActivity(intentNote);
                    } else if (type.equals("OTHER")) {
                        // Among OTHER items only a suffix equal to html, case-sensitive, opens in
                        // WebViewActivity, so HTML would not match; anything else gets a
                        // not-supported toast.
                        if (fileSuffix.equals("html")) {
                            String htmlPathUri = folderList.get(pos).getMetaEO().getUrl();
                            intent.setClass(FolderActivity.this, WebViewActivity.class);
                            bundle.putString("url", htmlPathUri);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(FolderActivity.this, "暂不支持展示", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
    }

    /**
     * 分享
     *
     * @param sharedUrl
     */
    private void initShare(String sharedUrl) {
        // Sends the share-data request and parses the reply into a ShareRecordVO through
        // TransferVO.toTransfer.
        OkHttpUtils.doAsyncGETRequest(sharedUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                TransferVO.toTransfer(res, ShareRecordVO.class);
            }
        });
    }

    /**
     * 删除
     *
     * @param pos
     * @param reUrl
     */
    private void initDeleteItem(final int pos, String reUrl) {
        // Items are named by a type prefix plus id, the same format moveTo sends: a folder with id
        // 42 becomes dir_42, a file with id 42 becomes file_42.
        deleteMap = new HashMap<String, String>();

        Long delFileId = folderList.get(pos).getId();
        if (folderList.get(pos).getDir()) {
            String dirString = "dir_" + delFileId;
            deleteMap.put("delIds", dirString);
        } else {
            String fileString = "file_" + delFileId;
            deleteMap.put("delIds", fileString);
        }
        // pos is captured when the request is sent and used when the reply arrives, so the row
        // removed is whatever sits at that index then.
        OkHttpUtils.doAsyncPostForm(reUrl, deleteMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                Log.e("jsonStr", "jsonStr " + res);
                TransferVO transferVO = TransferVO.toTransfer(res, MessageVO.class);
                // Status 200 removes the row locally without a reload; status 300 shows the
                // server's message; any other code changes nothing.
                if (transferVO.getStatusCode().equals("200")) {
                    Log.e("jsonStr", "删除成功 " + res);
                    folderList.remove(pos);
                    // Only deleteAdapter, the list-view adapter, is told about the removal.
                    deleteAdapter.notifyItemRemoved(pos);

                    Toast.makeText(FolderActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                } else if (transferVO.getStatusCode().equals("300")) {
                    Toast.makeText(FolderActivity.this, transferVO.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads the shown folder from folderUrl. On success the list, empty view, breadcrumbs,
     * adapter choice and data refresh in that order; sortView must run before isView is read,
     * because isView is a Boolean that stays null until sortView or showPopMenu loads it, and
     * unboxing null throws.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(folderUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                final TransferVO transferVO = TransferVO.toTransfer(res, FileVO.class);
                if (transferVO.isSuccess()) {
                    // The reference is replaced, not filled; the adapters get the new list through
                    // onnotify below.
                    folderList = transferVO.getList();
                    if (folderList.size() == 0) {
                        noFolder.setVisibility(View.VISIBLE);
                    } else {
                        noFolder.setVisibility(View.GONE);
                    }
                    initCrumbs();
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                    } else {
                        sortDelDemoAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                    }

                } else {
                    // An unsuccessful listing is treated as needing a new login: the stored
                    // account and password are set to null, LoginActivity opens and this screen
                    // finishes, but only when the PreventDoubleClickUtil check passes.
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        PreferencesUtils.putString(FolderActivity.this, "use_account", null);
                        PreferencesUtils.putString(FolderActivity.this, "user_password", null);
                        Intent intentSign = new Intent(FolderActivity.this, LoginActivity.class);
                        startActivity(intentSign);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 排序与视图popWindow
     */
    private void showPopMenu() {
        // Builds the sort and view menu under the More button; current choices are reloaded from
        // preferences first so the marks match what was last saved.
        View contentView = LayoutInflater.from(FolderActivity.this).inflate(R.layout.pop_file_sort, null);
        sortTimeImage = (ImageView) contentView.findViewById(R.id.sort_time_image);
        sortTimeImage2 = (ImageView) contentView.findViewById(R.id.sort_time_image2);
        sortNameImage = (ImageView) contentView.findViewById(R.id.sort_name_image);
        sortNameImage2 = (ImageView) contentView.findViewById(R.id.sort_name_image2);
        listViewImage = (ImageView) contentView.findViewById(R.id.list_view_image);
        thumbnailViewImage = (ImageView) contentView.findViewById(R.id.thumbnail_view_image);

        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(FolderActivity.this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(FolderActivity.this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(FolderActivity.this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(FolderActivity.this, "PERSONAL_VIEWS");
        }

        // With time sort active, one of the two time icons shows depending on timeSort; otherwise
        // one of the two name icons shows depending on nameSort. The first icon of the other group
        // is set invisible.
        if (isSort) {
            if (timeSort) {
                sortTimeImage.setVisibility(View.VISIBLE);
                sortTimeImage2.setVisibility(View.GONE);
                sortNameImage.setVisibility(View.INVISIBLE);
            } else {
                sortTimeImage.setVisibility(View.GONE);
                sortTimeImage2.setVisibility(View.VISIBLE);
                sortNameImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (nameSort) {
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.VISIBLE);
                sortNameImage2.setVisibility(View.GONE);
            } else {
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.GONE);
                sortNameImage2.setVisibility(View.VISIBLE);
            }
        }

        if (isView) {
            listViewImage.setVisibility(View.VISIBLE);
            thumbnailViewImage.setVisibility(View.INVISIBLE);
        } else {
            listViewImage.setVisibility(View.INVISIBLE);
            thumbnailViewImage.setVisibility(View.VISIBLE);
        }
        handleSort(contentView);
        // Shown 40 pixels below the More button; handleSort's listener closes it through
        // mCustomPopWindow.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FolderActivity.this)
                .setView(contentView)
                .create()
                .showAsDropDown(folderMoreView, 0, 40);
    }

    /**
     * One listener serves every entry and dismisses the menu before acting. Sort entries store
     * COMPANY_SORT or PERSONAL_SORT, true for time and false for name; view entries store
     * COMPANY_VIEWS or PERSONAL_VIEWS, so the next sortView call keeps that view.
     */
    private void handleSort(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.bulk_edit://批量编辑
                        editFile();
                        break;
                    case R.id.sort_by_time://时间排序
                        initTimeSort();
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderActivity.this, "COMPANY_SORT", true);
                        } else {
                            PreferencesUtils.putBoolean(FolderActivity.this, "PERSONAL_SORT", true);
                        }
                        Log.e("SORT", "SORT " + isCompany);
                        break;
                    case R.id.sort_by_name://名称排序
                        initNameSort();
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderActivity.this, "COMPANY_SORT", false);
                        } else {
                            PreferencesUtils.putBoolean(FolderActivity.this, "PERSONAL_SORT", false);
                        }
                        Log.e("SORT", "SORT1 " + isSort);
                        Log.e("SORT", "SORT " + isCompany);
                        break;
                    case R.id.list_view://列表视图
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderActivity.this, "COMPANY_VIEWS", true);
                        } else {
                            PreferencesUtils.putBoolean(FolderActivity.this, "PERSONAL_VIEWS", true);
                        }
                        // Adapter and layout manager are swapped together, then the current
                        // folderList is handed over so the new view shows data without a reload.
                        folderInRecycler.setAdapter(deleteAdapter);
                        folderInRecycler.setLayoutManager(mLayoutManager);
                        deleteAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        break;
                    case R.id.thumbnail_view://缩略图视图
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderActivity.this, "COMPANY_VIEWS", false);
                        } else {
                            PreferencesUtils.putBoolean(FolderActivity.this, "PERSONAL_VIEWS", false);
                        }
                        folderInRecycler.setAdapter(sortDelDemoAdapter);
                        folderInRecycler.setLayoutManager(mGrideManager);
                        sortDelDemoAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        break;

                }
            }
        };

        contentView.findViewById(R.id.bulk_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.sort_by_time).setOnClickListener(listener);
        contentView.findViewById(R.id.sort_by_name).setOnClickListener(listener);
        contentView.findViewById(R.id.list_view).setOnClickListener(listener);
        contentView.findViewById(R.id.thumbnail_view).setOnClickListener(listener);
    }

    /**
     * 名称排序
     */
    private void initNameSort() {
        // Flips the name direction and asks the server for a sorted listing. nameSort starts
        // false, so the first call sends asc and sets it true; the next sends desc.
        if (nameSort) {
            nameSort = false;
            sortMap = new HashMap<String, String>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "desc");
        } else {
            nameSort = true;
            sortMap = new HashMap<String, String>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "asc");
        }
        // The order goes to folderUrl as orderField and orderDirection form fields; later reloads
        // through initInternet send no sort fields, so they get the server's default order.
        OkHttpUtils.doAsyncPostForm(folderUrl, sortMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                final TransferVO transferVO = TransferVO.toTransfer(res, FileVO.class);
                Log.e("companyUrl ", "transfer " + res);
                // Same refresh as initInternet without the breadcrumb redraw; an unsuccessful
                // reply leaves the screen unchanged, with no login redirect.
                if (transferVO.isSuccess()) {
                    folderList = transferVO.getList();
                    visibility();
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                }
            }
        });
    }

    /**
     * 时间排序
     */
    private void initTimeSort() {
        // Flips the updateTime direction. timeSort starts true, so the first call sends asc and
        // sets it false; the next sends desc.
        if (timeSort) {
            timeSort = false;
            sortMap = new HashMap<String, String>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "asc");
        } else {
            timeSort = true;
            sortMap = new HashMap<String, String>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "desc");
        }
        Log.e("sortMap", "sortMap " + sortMap);
        OkHttpUtils.doAsyncPostForm(folderUrl, sortMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                final TransferVO transferVO = TransferVO.toTransfer(res, FileVO.class);
                Log.e("companyUrl ", "transfer " + res);
                if (transferVO.isSuccess()) {
                    folderList = transferVO.getList();
                    visibility();
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(FolderActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                }
            }
        });

    }

    /**
     * 控制noFolder可见性
     */
    private void visibility() {
        // Shows the empty-state view exactly when folderList has no items.
        if (folderList.size() == 0) {
            noFolder.setVisibility(View.VISIBLE);
        } else {
            noFolder.setVisibility(View.GONE);
        }
    }

    /**
     * 添加文件popWindow
     */
    private void showPopTopWithDarkBg() {

        // Full-screen add menu dropped below the divider line, with entries for a new folder, a
        // video, a local file, a gallery image and a note.
        View contentView = LayoutInflater.from(FolderActivity.this).inflate(R.layout.pop_file_create, null);
        handleLogic(contentView);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FolderActivity.this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(folderLine, 0, 0);
    }

    /**
     * Each entry closes the add menu first. The video and gallery entries start pickers with
     * request codes 300 and IMAGE, which is 1; onActivityResult sends both results to the same
     * upload check.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        createPopWindow();
                        break;
                    case R.id.menu2:  //选择视频

                        Intent intentVideo = new Intent(Intent.ACTION_GET_CONTENT);
                        intentVideo.setType("video/*");
                        Intent.createChooser(intentVideo, "选择视频");
                        startActivityForResult(intentVideo, 300);

                        break;
                    case R.id.menu3://本地上传
                        showPopLocal();
                        break;
                    case R.id.menu4:
                        callGallery();
                        break;
                    case R.id.menu5:
                        // flag 0 with directoryId set to parentId opens the note editor for a new
                        // note in the shown folder.
                        Intent intentNote = new Intent(FolderActivity.this, NewActivity.class);
                        intentNote.putExtra("groupName", (String) null);
                        intentNote.putExtra("flag", 0);
                        intentNote.putExtra("directoryId", parentId);
                        intentNote.putExtra("isCompany", isCompany);
                        startActivity(intentNote);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
        contentView.findViewById(R.id.menu6).setOnClickListener(listener);
    }

    /**
     * 本地文件夹
     */
    private void showPopLocal() {
        // Lists files from a fixed folder under external storage, the same folder initData gives
        // OkDownload, so files downloaded here appear in this list for upload.
        fileList = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");

        final View view = LayoutInflater.from(FolderActivity.this).inflate(R.layout.local_popup_window, null);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FolderActivity.this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(folderLine, 0, 0);

        localRecycler = (RecyclerView) view.findViewById(R.id.local_recycler);
        localRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        localFileAdapter = new LocalFileAdapter(FolderActivity.this, fileList);
        localRecycler.setAdapter(localFileAdapter);
        // fileList is the list given to this adapter, so positions match. A tap passes the
        // double-click check, runs the MD5 check and upload, then closes the list.
        localFileAdapter.setClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    String name = fileList.get(pos).getPath();
                    initCheck(name);
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        ImageView localImage = (ImageView) view.findViewById(R.id.local_back);
        localImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }


    /**
     * 判断文件是否已上传，未上传则上传
     *
     * @param files
     */
    private void initCheck(final String files) {
        // Sends the file's MD5 with the folder id and space. A successful reply with an entity
        // means the file already exists and nothing is uploaded; a successful reply without one
        // starts initUp; a failed reply shows the server message. isCompany is sent as true or
        // false here, while listing URLs use 1 or 0.
        checkMap = new HashMap<String, String>();
        // The hash is computed on the calling thread before the request is sent.
        checkMap.put("md5", MD5Util.getMD5(new File(files)));
        checkMap.put("directoryId", String.valueOf(parentId));
        checkMap.put("isCompany", String.valueOf(isCompany));
        OkHttpUtils.doAsyncPostForm(checkFileUrl, checkMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                final TransferVO transferVO = TransferVO.toTransfer(res, FileMetaVO.class);
                if (transferVO.isSuccess() && transferVO.getEntity() != null) {
                    Toast.makeText(FolderActivity.this, "文件已上传", Toast.LENGTH_SHORT).show();
                } else if (transferVO.isSuccess()) {
                    initUp(files);
                } else {
                    Toast.makeText(FolderActivity.this, transferVO.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Queues a multipart upload of the file under the form field file, tagged by its path. The
     * ApkModel carries name and path into the task as extra1, save() stores the task with
     * OkUpload, and ListUploadListener registers the file in the folder when it ends.
     */
    private void initUp(String files) {
        ApkModel upModel = new ApkModel();
        File file = new File(files);
        upModel.name = file.getName();
        upModel.type = file.getPath();
        upModel.url = file.getPath();
        OkUpload.request(files, OkGo.<String>post(uploadUrl)
                .params("file", new File(files))
                .converter(new StringConvert()))
                .extra1(upModel)
                .save()
                .register(new ListUploadListener(upModel))
                .start();
    }

    /**
     * Only onFinish has a body; the start, progress, error and remove callbacks do nothing.
     */
    private class ListUploadListener extends UploadListener<String> {

        public ListUploadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(String s, Progress progress) {
            // A successful upload returns the stored file meta, whose id and name initSave then
            // registers. parentId and isCompany are read when the upload ends, so the file goes
            // into whichever folder is open at that moment.
            TransferVO transferVO = TransferVO.toTransfer(s, FileMetaVO.class);
            if (transferVO.isSuccess()) {
                if (transferVO.getEntity() != null) {
                    upData = (FileMetaVO) transferVO.getEntity();
                    long fileMetaId = upData.getId();
                    String fileMetaName = upData.getName();
                    saveMap = new HashMap<String, String>();
                    saveMap.put("directoryId", String.valueOf(parentId));
                    saveMap.put("fileMetaId", String.valueOf(fileMetaId));
                    saveMap.put("name", fileMetaName);
                    saveMap.put("isCompany", String.valueOf(isCompany));
                    initSave();
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Posts saveMap to register the uploaded file. The reply is not parsed, so the success toast
     * and reload run for any reply that reaches this callback.
     */
    public void initSave() {
        OkHttpUtils.doAsyncPostForm(saveUrl, saveMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                Toast.makeText(FolderActivity.this, "文件保存成功", Toast.LENGTH_SHORT).show();
                initInternet();
            }
        });
    }

    /**
     * 下载文件
     */
    public void download(int position) {
        // Queues a download of the item's remote URL, with that URL as the task tag. The ApkModel
        // stores name, type and URL as extra1, and files land in the folder set in initData, whose
        // pool has a core size of three.
        ApkModel apkModel = new ApkModel();
        apkModel.name = folderList.get(position).getName();
        apkModel.type = folderList.get(position).getType();
        apkModel.url = folderList.get(position).getMetaEO().getUrl();

        // The GET carries one fixed extra header and one fixed query parameter.
        GetRequest<File> request = OkGo.<File>get(apkModel.url)
                .headers("aaa", "111")
                .params("bbb", "222");
        OkDownload.request(apkModel.url, request)
                .extra1(apkModel)
                .save()
                .register(new LogDownloadListener())
                .start();
    }

    /**
     * 重命名popWindow
     */
    private void renamePopWindow() {
        // Opens the rename dialog for the row at positionMore. The layout is inflated anew each
        // time, so getPopupWindowInstance builds a fresh PopupWindow around it, which also looks
        // up createEditEext.
        popupWindow = LayoutInflater.from(FolderActivity.this).inflate(R.layout.rename_popup_window, null);
        getPopupWindowInstance();
        createPopWindow.showAtLocation(popupWindow, Gravity.CENTER, 0, 0);
        cancelBtn = (Button) popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = (Button) popupWindow.findViewById(R.id.check_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the text and toggles the keyboard again, pairing with the
                // toggle made when the window was built.
                createPopWindow.dismiss();
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPopWindow.dismiss();
                //文件保留原扩展名
                String testString;
                // Files keep their extension and only the base name changes. Example: report.pdf
                // renamed to summary gives dotIndex 6, suffix .pdf and the name summary.pdf; a
                // name with no dot gets no suffix. Folders take the typed text as it is.
                String nameUrl = folderList.get(positionMore).getName();
                if (!folderList.get(positionMore).getDir()) {
                    int dotIndex = nameUrl.lastIndexOf(".");
                    String suffix = dotIndex >= 0 ? nameUrl.substring(dotIndex) : "";
                    testString = String.valueOf(createEditEext.getText() + suffix);
                } else {
                    testString = String.valueOf(createEditEext.getText());
                }
                // A new map is started here; initReName adds isCompany and id to it, so it must
                // run after name is put.
                reNameMap = new HashMap<String, String>();
                reNameMap.put("name", testString);

                initReName(positionMore);
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });
    }

    /**
     * 重命名
     *
     * @param i
     */
    private void initReName(int i) {
        // Folders are renamed through createFolderUrl, the same endpoint that creates folders, and
        // files through saveUrl, the same endpoint that registers uploads; both replies reload the
        // shown folder.
        reNameMap.put("isCompany", String.valueOf(isCompany));
        reNameMap.put("id", String.valueOf(folderList.get(i).getId()));
        if (folderList.get(i).getDir()) {
            OkHttpUtils.doAsyncPostForm(createFolderUrl, reNameMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String res) {
                    initInternet();
                }
            });
        } else {
            OkHttpUtils.doAsyncPostForm(saveUrl, reNameMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String res) {
                    initInternet();
                }
            });
        }
    }


    /**
     * Only RESULT_OK with non-null data proceeds. Code 1 comes from callGallery and 300 from the
     * video picker; both go through insertVideo, which handles any picked content.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {//图片
                    insertVideo(data);
                } else if (requestCode == 300) {//视频
                    insertVideo(data);
                }
            }
        }
    }

    /**
     * Turns the picked content Uri into a file path with BitmapUtil and runs the MD5 check and
     * upload on it.
     */
    private void insertVideo(Intent data) {
        String path = BitmapUtil.getPhotoPathFromContentUri(FolderActivity.this, data.getData());
        initCheck(path);
    }

    /**
     * 调用系统相册-选择图片
     */
    private static final int IMAGE = 1;

    /**
     * Picks an image from external media; the result returns with request code IMAGE, which
     * onActivityResult matches as 1.
     */
    private void callGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE);
    }

    /**
     * Posts the form built in createPopWindow. The reply is only logged; the listing is refreshed
     * by a 300 ms timer in createPopWindow, which is not tied to this reply arriving.
     */
    private void initPost(String urlAddress) {
        OkHttpUtils.doAsyncPostForm(urlAddress, fieldMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                Log.e("jsonStr", "jsonStr创建成功 " + res);
            }
        });
    }

    /**
     * Steps up one folder or leaves the screen. The lists hold the space root and the start folder
     * from initData, so size 2 means the start folder is shown and Back finishes. Example: with
     * three entries acrossPath is 2, the last URL and crumb are removed, folderUrl becomes
     * urlList[1] and parentId comes from crumbsList[1].
     */
    private void initBack() {
        if (urlList.size()>2) {
            int acrossPath = urlList.size() - 1;
            urlList.remove(acrossPath);
            folderUrl = urlList.get(acrossPath - 1);
            crumbsList.remove(crumbsList.size() - 1);
            parentId = crumbsList.get(acrossPath -1).getId();
            initCrumbs();
            initInternet();
        } else {
            finish();
        }
    }

    /**
     * 面包屑
     */
    private void initCrumbs() {
        // Rebinds crumbsList to the strip and resets its click listener on every call. Tapping the
        // first crumb, the space root, finishes the screen; tapping crumb pos pops both lists down
        // to pos, redrawing and reloading once per removed level. Example: four crumbs and a tap
        // on 1 remove entries 3 and 2 and send two requests, both for urlList[1]; tapping the last
        // crumb removes nothing and sends none.
        listChoose.setAdapter(crumbsAdapter);
        crumbsAdapter.onnotify(this, crumbsList);
        Log.e("crumbslist", "crumbslist" + crumbsList);
        crumbsAdapter.setClickListener(new CrumbsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Log.e("crumbsAdapter", "crumbsAdapter " + pos);
                if (pos == 0) {
                    finish();
                } else {
                    folderUrl = urlList.get(pos);
                    for (int i = urlList.size() - 1; i > pos; i--) {
                        urlList.remove(i);
                        crumbsList.remove(i);
                        initCrumbs();
                        initInternet();
                    }
                }
                // Runs for every tap, including the first crumb, since finish() does not stop the
                // method.
                parentId = crumbsList.get(pos).getId();
            }
        });

    }

    /**
     * Sets up everything the other methods depend on and must run before the first request.
     * Downloads go to a fixed external-storage folder with three core threads. The two base URLs
     * differ only in their isCompany value, and the root crumb is labelled by space.
     */
    private void initData() {

        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);

        if (isCompany) {
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=1&parentId=";
            folderUrl = AppendUrl.tokenUrl(FolderActivity.this, urlString + parentId);
            createFolderUrl = AppendUrl.tokenUrl(FolderActivity.this,
                    "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=1");
            crumbsList.add(new CrumbsVO("企业", folderUrl, parentId));
        } else {
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=0&parentId=";
            folderUrl = AppendUrl.tokenUrl(FolderActivity.this, urlString + parentId);
            createFolderUrl = AppendUrl.tokenUrl(FolderActivity.this,
                    "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=0");
            crumbsList.add(new CrumbsVO("个人", folderUrl, parentId));
        }
        urlList.add(folderUrl);


        // The start crumb uses currentName from the intent and gets the same listing URL as the
        // root crumb, so urlList starts with two equal entries.
        folderUrl = AppendUrl.tokenUrl(FolderActivity.this, urlString + parentId);
        crumbsList.add(new CrumbsVO(currentName, folderUrl, parentId));
        urlList.add(folderUrl);
        uploadUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/uploadFile");
        checkFileUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");
        saveUrl = AppendUrl.tokenUrl(FolderActivity.this, "http://203.0.113.10:9080/rest/au/netFile/file/file/save");

        // Both adapters start on the same list; later listings reach them through onnotify.
        deleteAdapter = new FolderAdapter(this, folderList, isCompany);
        sortDelDemoAdapter = new SortDelDemoAdapter(this, folderList, isCompany);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mGrideManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        collectionSave = AppendUrl.tokenUrl(FolderActivity.this,
                "http://203.0.113.10:9080/rest/au/netFile/file/favorite/save");

        listChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        crumbsAdapter = new CrumbsAdapter(this, crumbsList);
        delteDirUrl = AppendUrl.tokenUrl(FolderActivity.this,
                "http://203.0.113.10:9080/rest/au/netFile/file/directory/deleteDirsAndFiles");

        folderBack.setOnClickListener(this);
        folderAddView.setOnClickListener(this);
        folderMoreView.setOnClickListener(this);
        folderSearch.setOnClickListener(this);

    }

    /**
     * 按保存的视图设置切换列表或网格
     */

    private void sortView() {
        // Applies the saved view: isView true picks the list adapter with a vertical linear
        // layout, false the grid adapter with the four-column grid. It runs on every listing, so a
        // choice saved by handleSort lasts through reloads.
        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(FolderActivity.this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(FolderActivity.this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(FolderActivity.this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(FolderActivity.this, "PERSONAL_VIEWS");
        }
        if (isView) {
            folderInRecycler.setAdapter(deleteAdapter);
            folderInRecycler.setLayoutManager(mLayoutManager);
        } else {
            folderInRecycler.setAdapter(sortDelDemoAdapter);
            folderInRecycler.setLayoutManager(mGrideManager);
        }

        // On finger lift anywhere in the list, any open swipe menu closes; returning false leaves
        // the touch to the RecyclerView, so scrolling and row clicks still work.
        folderInRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Closes any open swipe menu, then handles the toolbar buttons and search box only when the
     * double-click check passes. Search opens FolderSearchActivity with searchAll true and the
     * current folder id.
     */
    @Override
    public void onClick(View v) {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }
        if (PreventDoubleClickUtil.noDoubleClick()) {
            switch (v.getId()) {
                case R.id.folder_add_view://添加
                    showPopTopWithDarkBg();
                    break;
                case R.id.folder_back:
                    initBack();
                    break;
                case R.id.folder_more_view://更多
                    showPopMenu();
                    break;
                case R.id.folder_search:
                    Intent intentSearch = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCompany", isCompany);
                    bundle.putBoolean("searchAll", true);
                    bundle.putLong("parentId", parentId);
                    intentSearch.setClass(this, FolderSearchActivity.class);
                    intentSearch.putExtras(bundle);
                    startActivity(intentSearch);
                    break;
            }
        }
    }

    /**
     * Releases the ImmersionBar state set up in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * 新建文件夹
     */

    private void createPopWindow() {
        // Opens the new-folder dialog. On confirm the name, parentId and isCompany go into
        // fieldMap, which initPost sends to createFolderUrl, and the listing reloads 300 ms later
        // through handlerTime.
        popupWindow = LayoutInflater.from(FolderActivity.this).inflate(R.layout.create_popup_window, null);
        getPopupWindowInstance();
        createPopWindow.showAtLocation(popupWindow, Gravity.CENTER, 0, 0);
        cancelBtn = (Button) popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = (Button) popupWindow.findViewById(R.id.check_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createPopWindow.dismiss();
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createPopWindow.dismiss();
                fieldMap = new HashMap<String, String>();
                String testString = String.valueOf(createEditEext.getText());
                fieldMap.put("name", testString);
                fieldMap.put("parentId", String.valueOf(parentId));
                fieldMap.put("isCompany", String.valueOf(isCompany));

                initPost(createFolderUrl);

                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
                handlerTime(new Handler(), 300);
            }
        });

    }

    /**
     * A showing dialog is closed and cleared, and nothing is built. Otherwise a new window is
     * built when none exists or when it wraps a different view; both callers inflate a new view
     * first, so a closed dialog is rebuilt each time.
     */
    private void getPopupWindowInstance() {
        if (null != createPopWindow && createPopWindow.isShowing()) {
            createPopWindow.dismiss();
            createEditEext.setText("");
            return;
        } else {
            if (null == createPopWindow || createPopWindow.getContentView() != popupWindow) {
                initPopuptWindow();
            } else {
                createPopWindow.dismiss();
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        }
    }

    /**
     * Builds a full-screen focusable window around popupWindow so its EditText can take input.
     * Outside touches do not close it, the content's touch listener consumes every touch so
     * nothing reaches the screen beneath, and the Menu key closes it while showing. The keyboard
     * is toggled after 100 ms.
     */
    private void initPopuptWindow() {
        createPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        createPopWindow.setFocusable(true);
        createPopWindow.setOutsideTouchable(false);
        createPopWindow.setTouchable(true);

        createEditEext = (EditText) popupWindow.findViewById(R.id.popup_edit_text);
        popupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        popupWindow.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && createPopWindow.isShowing()) {
                    createPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        openKeyboard(new Handler(), 100);
    }

    /**
     * 文件详情
     */
    private void selectDetailPop() {
        // Bottom sheet of actions for the row at positionMore, with the background dimmed.
        View contentView = LayoutInflater.from(FolderActivity.this).inflate(R.layout.pop_details_select, null);
        handleSelect(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FolderActivity.this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each action dismisses the sheet first and then works on positionMore. Edit opens
     * EditFileActivity for the whole current folder rather than the row; detail and cancel only
     * show a toast.
     */
    private void handleSelect(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.select_down://下载文件
                        Toast.makeText(FolderActivity.this, "点击 下载文件", Toast.LENGTH_SHORT).show();
                        download(positionMore);
                        break;
                    case R.id.select_collect://文件收藏
                        initCollect(positionMore);
                        Toast.makeText(FolderActivity.this, "点击 文件收藏", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_move_to://移动文件
                        moveTo(positionMore);
                        Toast.makeText(FolderActivity.this, "点击 移动文件", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_rename://文件重命名
                        renamePopWindow();
                        Toast.makeText(FolderActivity.this, "点击 文件重命名", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_edit://文件编辑
                        editFile();
                        Toast.makeText(FolderActivity.this, "点击 文件编辑", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_delete://文件删除
                        initDeleteItem(positionMore, delteDirUrl);
                        Toast.makeText(FolderActivity.this, "点击 文件删除", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_detail://文件详情
                        Toast.makeText(FolderActivity.this, "点击 文件详情", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_cancel://取消
                        Toast.makeText(FolderActivity.this, "点击 取消", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_share://分享
                        long fileIdUseShare = folderList.get(positionMore).getId();
                        String sharedUrlMore = AppendUrl.tokenIdUrl(FolderActivity.this,
                                "http://203.0.113.10:9080/rest/au/netFile/share/fileShareRecord/getShareData",
                                fileIdUseShare);
                        Log.e("shared", "shared");
                        initShare(sharedUrlMore);
                        break;
                }
            }
        };
        folderList.get(positionMore).getDir().booleanValue();


        contentView.findViewById(R.id.select_down).setOnClickListener(listener);
        contentView.findViewById(R.id.select_share).setOnClickListener(listener);//分享
        contentView.findViewById(R.id.select_collect).setOnClickListener(listener);
        contentView.findViewById(R.id.select_move_to).setOnClickListener(listener);
        contentView.findViewById(R.id.select_rename).setOnClickListener(listener);
        contentView.findViewById(R.id.select_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.select_delete).setOnClickListener(listener);
        contentView.findViewById(R.id.select_detail).setOnClickListener(listener);
        contentView.findViewById(R.id.select_cancel).setOnClickListener(listener);
    }

    /**
     * 文件编辑
     */
    private void editFile() {
        // Passes the current folder's listing URL and the space as a long, 1 for company and 0 for
        // personal, so the receiver must read isCompany with getLong.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (isCompany) {
            bundle.putString("url", folderUrl);
            bundle.putLong("isCompany", 1);
        } else {
            bundle.putString("url", folderUrl);
            bundle.putLong("isCompany", 0);
        }
        intent.putExtras(bundle);
        intent.setClass(this, EditFileActivity.class);
        startActivity(intent);
    }

    /**
     * 移动
     *
     * @param positionMore
     */
    private void moveTo(final int positionMore) {
        // Starts MoveToActivity for one item. fromIds uses the same dir_ or file_ format as
        // deletion, isCompany is a long 1 or 0, the picker starts at parentId 0, and name is a
        // one-item list; the cast holds because the list is created as an ArrayList.
        if (folderList.get(positionMore).getDir()) {
            Toast.makeText(FolderActivity.this, "当前是文件夹", Toast.LENGTH_SHORT).show();
            moveString = "dir_" + folderList.get(positionMore).getId();
        } else {
            Toast.makeText(FolderActivity.this, "当前是文件", Toast.LENGTH_SHORT).show();
            moveString = "file_" + folderList.get(positionMore).getId();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("fromIds", moveString);
        if (isCompany) {
            bundle.putLong("isCompany", 1);
        } else {
            bundle.putLong("isCompany", 0);
        }
        bundle.putLong("parentId", 0);
        List<String> strings = new ArrayList<String>();
        strings.add(folderList.get(positionMore).getName());
        bundle.putStringArrayList("name", (ArrayList<String>) strings);
        intent.putExtras(bundle);
        intent.setClass(FolderActivity.this, MoveToActivity.class);
        startActivity(intent);

    }

    /**
     * 收藏
     */
    private void initCollect(final int collectPos) {
        // Adds the item to favorites by id and name; the success toast runs for any reply that
        // reaches the callback.
        long idCollect = folderList.get(collectPos).getId();
        String nameCollect = folderList.get(collectPos).getName();
        collectMap = new HashMap<String, String>();
        collectMap.put("fileId", String.valueOf(idCollect));
        collectMap.put("fileName", nameCollect);
        OkHttpUtils.doAsyncPostForm(collectionSave, collectMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String res) {
                Toast.makeText(FolderActivity.this, "文件收藏成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reloads the listing after delay milliseconds on the handler's thread; callers pass a new
     * Handler made on the main thread, so the request starts from there.
     */
    private void handlerTime(Handler handler, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initInternet();
            }
        }, delay);
    }

    /**
     * 软键盘弹出
     *
     * @param handler
     * @param delay
     */
    private void openKeyboard(Handler handler, int delay) {
        // toggleSoftInput flips the keyboard, opening it when hidden and hiding it when shown, so
        // a call on opening a dialog and one on closing it cancel out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, delay);
    }

    /**
     * 文件夹内部返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to initBack, which finishes only at the start folder; super is not called for
        // this key, so the default Back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监控/拦截/屏蔽返回键
            initBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads 500 ms after every resume, including the first, which follows the request already
     * sent in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handlerTime(new Handler(), 500);
    }

    /**
     * XExecutor callback for all tasks ending: shows a toast saying every upload has ended, then
     * reloads the shown folder.
     */
    @Override
    public void onAllTaskEnd() {
        Toast.makeText(this, "所有上传任务已结束", Toast.LENGTH_SHORT).show();
        initInternet();
    }

}
