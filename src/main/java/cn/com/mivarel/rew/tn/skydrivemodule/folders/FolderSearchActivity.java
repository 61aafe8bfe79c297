/*
 * Shows the contents of one cloud-drive folder, fetched as a list from a REST server, and lets the
 * user browse into subfolders, open entries by type, sort, switch between list and grid, create
 * folders and notes, upload local files or picked media, download, rename, move, collect and
 * delete. The current folder is identified by the shared pair folderUrl and parentId, while
 * urlList and crumbsList form parallel stacks that record the path from the root. Each successful
 * listing replaces folderList, and every swipe, menu or click handler indexes that list by adapter
 * position. onCreate must read the extras before initData, because initData builds the URLs and
 * the adapters that the later init calls rely on. An upload runs through initCheck, initUp,
 * ListUploadListener.onFinish and initSave, and ends by reloading the listing.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.folders;

import android.app.Activity;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.CrumbsVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileMetaVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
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
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.FolderSearchAdapter;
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
import cn.jzvd.JZVideoPlayer;

import com.gyf.barlibrary.ImmersionBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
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
 * Each listing reload happens after an asynchronous callback, so most handlers here only start a
 * request and let its response refresh the UI. The View.OnClickListener half serves only the three
 * header buttons, which initData wires up.
 */
public class FolderSearchActivity extends Activity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    @BindView(R.id.folder_in_recycler)
    RecyclerView folderInRecycler;
    @BindView(R.id.folder_back)
    ImageView folderBack;

    @BindView(R.id.folder_add_view)
    ImageView folderAddView;
    @BindView(R.id.folder_more_view)
    ImageView folderMoreView;
    @BindView(R.id.folder_line)
    View folderLine;
    @BindView(R.id.pull_refresh)
    CustomRefreshLayout pullRefresh;
    @BindView(R.id.list_choose)
    RecyclerView listChoose;
    @BindView(R.id.no_folder)
    RelativeLayout noFolder;

    /**
     * List-mode adapter with swipe actions (delete, download, share, more); sortDelDemoAdapter is
     * the grid counterpart, and only one of them is attached to folderInRecycler at a time.
     */
    private FolderSearchAdapter deleteAdapter;

    /**
     * Id of the folder now shown. It is sent as parentId when creating folders and as directoryId
     * for upload checks, saves and new notes. Navigation changes it in onClick, initCrumbs and
     * initBack.
     */
    private Long parentId;
    /**
     * Token-appended listing URL for the current folder. initInternet GETs it, the sort toggles
     * POST their order fields to it, and editFile hands it to EditFileActivity.
     */
    private String folderUrl;
    /**
     * Replaced wholesale by each successful fetch or sort response, so a position reported by an
     * adapter always refers to the latest list pushed through onnotify.
     */
    private List<FileVO> folderList = new ArrayList<>();
    /**
     * Stack of listing URLs kept index-for-index with crumbsList. Element 0 is the folder the
     * activity was opened on, and it is removed only when the activity finishes.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Form built by the create-folder dialog's confirm button and read afterwards by initPost.
     */
    private HashMap<String, String> fieldMap;
    /**
     * Directory save endpoint, used both to create a folder and to rename one in initReName.
     */
    private String createFolderUrl;

    /**
     * Inflated content of whichever dialog was opened last, create or rename. initPopuptWindow
     * wraps this view, so it must be set before getPopupWindowInstance runs.
     */
    private View popupWindow;
    private PopupWindow createPopWindow;
    private EditText createEditEext;
    private Button cancelBtn, checkBtn;
    private CrumbsAdapter crumbsAdapter;

    /**
     * Breadcrumb entries, each holding a name, URL and folder id. Index i matches urlList index i.
     */
    private List<CrumbsVO> crumbsList = new ArrayList<>();
    /**
     * The CustomPopWindow shown most recently: the sort menu, add menu, local file list or detail
     * sheet. Each menu handler dismisses it before acting.
     */
    private CustomPopWindow mCustomPopWindow;
    private ImageView sortTimeImage, sortTimeImage2, sortNameImage, sortNameImage2, listViewImage, thumbnailViewImage;

    /**
     * Direction toggles for the two sort types. Each sort click flips its flag and the new value
     * decides the order direction sent, so repeated clicks alternate.
     */
    private Boolean timeSort = true;
    private Boolean nameSort = false;
    private HashMap<String, String> sortMap;
    private String urlString;
    private SortDelDemoAdapter sortDelDemoAdapter;
    /**
     * Loaded from preferences keyed by company or personal mode. isSort true means time order was
     * chosen last, and isView true means the list adapter, false the grid. isView stays null until
     * sortView or showPopMenu has run.
     */
    private Boolean isSort, isView;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mGrideManager;
    /**
     * Chooses company or personal URLs, breadcrumb root label and preference keys; it is also sent
     * to the server as a flag.
     */
    private Boolean isCompany;

    private String moveString;
    private HashMap<String, String> deleteMap, saveMap, collectMap, checkMap, reNameMap;
    private String delteDirUrl;

    /**
     * Position recorded when the swipe "more" action opens the detail sheet. The detail menu and
     * the rename dialog act on folderList at this index.
     */
    private int positionMore;
    /**
     * Points at the most recently created instance, assigned in onCreate.
     */
    public static FolderSearchActivity folderInActivity;

    private String collectionSave;
    private String uploadUrl;
    private String checkFileUrl;
    private String saveUrl;
    private String existUrl;
    private FileMetaVO upData;
    /**
     * Files found in the fixed subfolder of external storage, shown by showPopLocal.
     */
    private List<File> fileList = new ArrayList<>();
    private RecyclerView localRecycler;
    private LocalFileAdapter localFileAdapter;
    private int company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_search);
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // getExtras must be non-null here. parentId and isCompany have to be read before initData,
        // because that method builds every URL and the root breadcrumb from them.
        Bundle bundle = getIntent().getExtras();
        FolderSearchActivity.folderInActivity = this;
        parentId = bundle.getLong("parentId");
        isCompany = bundle.getBoolean("isCompany");

        Log.e("parentId", "parentId " + parentId);

        // Order matters: initData creates the adapters that initDelDown registers on, and it sets
        // folderUrl, which initInternet requests.
        initData();
        initDelDown();
        initInternet();
        initEvent();
        initRefresh();
    }

    /**
     * Pull-to-refresh waits 500 ms, starts a reload and ends the refresh animation right away.
     * Because the reload is asynchronous, the spinner can stop before the new list arrives.
     * Load-more is turned off since the listing is fetched in one piece.
     */
    private void initRefresh() {
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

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
     * Binds the list adapter's swipe and click callbacks to actions on folderList. Each pos comes
     * from the adapter and is used directly as a folderList index.
     */
    private void initDelDown() {
        deleteAdapter.setOnDelListener(new FolderSearchAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // initDeleteItem removes the entry from folderList synchronously, so the size
                // checked just below already reflects the deletion. For example, deleting the only
                // item takes the size from 1 to 0 and shows the empty view.
                if (pos >= 0 && pos < folderList.size()) {
                    Toast.makeText(FolderSearchActivity.this, "删除:" + pos, Toast.LENGTH_SHORT).show();
                    initDeleteItem(pos, delteDirUrl);
                    if (folderList.size() == 0) {
                        noFolder.setVisibility(View.VISIBLE);
                    } else {
                        noFolder.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onDown(int pos) {
                // SwipeMenuLayout keeps a static reference to the item whose menu is open. Closing
                // it first stops a menu staying open over the next screen or popup.
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                download(pos);
            }

            @Override
            public void onShare(int pos) {
                Toast.makeText(FolderSearchActivity.this, "点击了分享" + pos, Toast.LENGTH_SHORT).show();
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
            }

            @Override
            public void onMore(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // Record the position before the sheet opens, because the sheet's handlers read
                // positionMore later, not pos.
                positionMore = pos;
                selectDetailPop();
            }


            @Override
            public void onClick(int pos) {
                Log.e("onClick", "onClick ");
                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                // A folder entry is opened in place. Its id becomes parentId, a new listing URL is
                // built from urlString, and a crumb and URL are pushed together so both stacks
                // stay the same length before the reload.
                if (folderList.get(pos).getDir()) {
                    parentId = folderList.get(pos).getId();
                    folderUrl = AppendUrl.tokenUrl(FolderSearchActivity.this, urlString + String.valueOf(parentId));

                    String name = folderList.get(pos).getName();
                    crumbsList.add(new CrumbsVO(name, folderUrl, parentId));
                    urlList.add(folderUrl);
                    initInternet();
                    initCrumbs();
                } else {

                    // Files are dispatched on the server type string. Any non-folder entry is
                    // expected to carry a meta object, since its extension is read here before the
                    // branch is chosen.
                    String fileType = folderList.get(pos).getType();
                    String epType = folderList.get(pos).getMetaEO().getSourceExtension();
                    folderList.get(pos).getMetaEO().getUrl();

                    if (fileType.equals("FILE")) {
                        String filePath = folderList.get(pos).getMetaEO().getUrl();
                        intent.setClass(FolderSearchActivity.this, FileDisplayActivity.class);
                        bundle.putString("path", filePath);
                        bundle.putString("name", folderList.get(pos).getName());
                        intent.putExtras(bundle);

                        startActivity(intent);

                    } else if (fileType.equals("IMAGE")) {
                        bundle.putString("url", folderList.get(pos).getMetaEO().getUrl());

                        intent.setClass(FolderSearchActivity.this, ImageViewActivity.class);
                        intent.putExtras(bundle);

                        startActivity(intent);

                    } else if (fileType.equals("VIDEO")) {

                        String videoUrl = folderList.get(pos).getMetaEO().getUrl();
                        String videoName = folderList.get(pos).getName();

                        intent.setClass(FolderSearchActivity.this, VideoActivity.class);
                        bundle.putString("url", videoUrl);
                        bundle.putString("name", videoName);
                        intent.putExtras(bundle);

                        startActivity(intent);

                    } else if (fileType.equals("AUDIO")) {

                        String voiceUrl = folderList.get(pos).getMetaEO().getUrl();
                        String fileName = folderList.get(pos).getName();

                        intent.setClass(FolderSearchActivity.this, FolderVoiceActivity.class);
                        bundle.putString("url", voiceUrl);
                        bundle.putString("name", fileName);
                        intent.putExtras(bundle);

                        startActivity(intent);

                    } else if (fileType.equals("NOTE")) {

                        intent.setClass(FolderSearchActivity.this, NewActivity.class);
                        // Uses the same extras as the add menu's new-note item: flag 0 and the
                        // current folder's id as directoryId, not the id of the selected entry.
                        intent.putExtra("groupName", (String) null);
                        intent.putExtra("flag", 0);
                        intent.putExtra("directoryId", parentId);
                        intent.putExtra("isCompany", isCompany);

                        startActivity(intent);
                    } else if (fileType.equals("OTHER")) {

                        // The extension is matched case-sensitively against "html". Other OTHER
                        // extensions, and types not listed above, get a toast or nothing.
                        if (epType.equals("html")) {

                            String htmlUrl = folderList.get(pos).getMetaEO().getUrl();
                            intent.setClass(FolderSearchActivity.this, WebViewActivity.class);
                            bundle.putString("url", htmlUrl);
                            intent.putExtras(bundle);

                            startActivity(intent);

                        } else {
                            Toast.makeText(FolderSearchActivity.this, "暂不支持展示", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }


    /**
     * Re-attaches the breadcrumb adapter with the current crumbsList and re-registers the click
     * listener each time the path changes.
     */
    private void initCrumbs() {
        listChoose.setAdapter(crumbsAdapter);
        crumbsAdapter.onnotify(this, crumbsList);

        crumbsAdapter.setClickListener(new CrumbsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Crumb 0 is the folder the activity was launched on, so tapping it closes this
                // screen instead of reloading.
                if (position == 0) {
                    FolderSearchActivity.this.finish();
                } else {
                    if (position == positionMore) {
                        Log.e("onClick", "onClick当前界面不做处理");
                    } else {
                        // Truncates both stacks down to the tapped level. With crumbs [root, A, B,
                        // C] and position 1, i runs 3 then 2, removing C and B and leaving [root,
                        // A], with folderUrl set to A's URL.
                        folderUrl = urlList.get(position);
                        for (int i = urlList.size() - 1; i > position; i--) {
                            urlList.remove(i);
                            crumbsList.remove(i);
                            Log.e("urlList", "urlList " + String.valueOf(urlList.size()));
                            Log.e("urlList", "crumbsList " + String.valueOf(crumbsList.size()));
                            initCrumbs();
                            initInternet();
                        }
                    }
                }
                // Runs for every tapped position and takes the id from the list after truncation.
                // For position 0 that is the root's id, set just before the activity finishes.
                parentId = crumbsList.get(position).getId();
            }
        });
    }


    /**
     * The server expects ids with a type prefix: folder id 42 is sent as "dir_42" and file id 42
     * as "file_42" in delIds.
     */
    private void initDeleteItem(int position, String delteDirUrl) {
        deleteAdapter.notifyItemRemoved(position);
        deleteMap = new HashMap<>();
        Long fileId = folderList.get(position).getId();
        if (folderList.get(position).getDir()) {
            String dirId = "dir_" + fileId;
            deleteMap.put("delIds", dirId);
        } else {
            String fileIds = "file_" + fileId;
            deleteMap.put("delIds", fileIds);
        }
        // The entry is dropped locally before the request is sent, and the response is only
        // logged. The list is therefore not reloaded, and a failed delete stays hidden until the
        // next refresh.
        folderList.remove(position);

        OkHttpUtils.doAsyncPostForm(delteDirUrl, deleteMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "删除成功 ");
            }
        });
    }

    private void initInternet() {

        // Fetches the current folder. The sort order is not part of this GET, so a reload returns
        // whatever order the server uses by default.
        OkHttpUtils.doAsyncGETRequest(folderUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO<FileVO> transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                if (transfer.isSuccess()) {
                    folderList = transfer.getList();

                    if (folderList.size() == 0) {
                        noFolder.setVisibility(View.VISIBLE);
                    } else {
                        noFolder.setVisibility(View.GONE);
                    }
                    // sortView must run before isView is read below. It loads isView from
                    // preferences and attaches the matching adapter and layout manager.
                    initCrumbs();
                    sortView();

                    if (isView) {
                        deleteAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                    } else {
                        sortDelDemoAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                    }
                } else {
                    // Any unsuccessful response is treated as an expired login. The stored account
                    // and password are cleared and the user is sent to LoginActivity. The
                    // double-click guard keeps several failing callbacks that arrive close
                    // together from each opening the login screen.
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        Toast.makeText(FolderSearchActivity.this, "登陆失效 文件搜索，请重新登陆", Toast.LENGTH_SHORT).show();
                        PreferencesUtils.putString(FolderSearchActivity.this, "use_account", null);
                        PreferencesUtils.putString(FolderSearchActivity.this, "user_password", null);
                        Intent intent = new Intent(FolderSearchActivity.this, LoginActivity.class);
                        startActivity(intent);
                        FolderSearchActivity.this.finish();
                    }
                }
            }
        });
    }


    /**
     * Builds the sort and view menu, marks the current choices from preferences and the in-memory
     * toggles, and drops it 40 px below the more button.
     */
    private void showPopMenu() {
        View popUpView = LayoutInflater.from(this).inflate(R.layout.pop_file_sort, null);
        sortTimeImage = (ImageView) popUpView.findViewById(R.id.sort_time_image);
        sortTimeImage2 = (ImageView) popUpView.findViewById(R.id.sort_time_image2);
        sortNameImage = (ImageView) popUpView.findViewById(R.id.sort_name_image);
        sortNameImage2 = (ImageView) popUpView.findViewById(R.id.sort_name_image2);

        listViewImage = (ImageView) popUpView.findViewById(R.id.list_view_image);
        thumbnailViewImage = (ImageView) popUpView.findViewById(R.id.thumbnail_view_image);


        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(this, "PERSONAL_VIEWS");
        }

        // Under time sorting the arrow shown follows timeSort, and under name sorting it follows
        // nameSort. Because the flags flip on each click, the arrow reflects the direction that
        // the next click will not send.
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

        handleSort(popUpView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popUpView)
                .create()
                .showAsDropDown(folderMoreView, 0, 40);
    }

    /**
     * Handlers for the sort and view menu. Each one dismisses the popup, then performs its action
     * and stores the choice in the company or personal preference key.
     */
    private void handleSort(View contentView) {
        //处理popWindow 显示内容
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.bulk_edit://批量管理
                        editFile();
                        break;
                    case R.id.sort_by_time://按时间排序
                        // The request starts before the preference is written. Its response later
                        // calls sortView, which reads the stored value, and by then the write has
                        // happened.
                        initTimeSort();
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "COMPANY_SORT", true);
                        } else {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "PERSONAL_SORT", true);
                        }
                        Log.e("SORT", "SORT " + String.valueOf(isCompany));
                        break;
                    case R.id.sort_by_name://按名称排序
                        initNameSort();
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "COMPANY_SORT", false);
                        } else {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "PERSONAL_SORT", false);
                        }
                        Log.e("SORT", "SORT1 " + String.valueOf(isSort));

                        Log.e("SORT", "SORT " + String.valueOf(isCompany));
                        break;
                    case R.id.list_view://切换列表视图
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "COMPANY_VIEWS", true);
                        } else {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "PERSONAL_VIEWS", true);
                        }
                        // Switching view reuses the already loaded folderList without a new
                        // request, and only swaps the adapter and layout manager.
                        folderInRecycler.setAdapter(deleteAdapter);
                        folderInRecycler.setLayoutManager(mLayoutManager);

                        deleteAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);

                        break;
                    case R.id.thumbnail_view://切换缩略视图
                        if (isCompany) {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "COMPANY_VIEWS", false);
                        } else {
                            PreferencesUtils.putBoolean(FolderSearchActivity.this, "PERSONAL_VIEWS", false);
                        }

                        folderInRecycler.setAdapter(sortDelDemoAdapter);
                        folderInRecycler.setLayoutManager(mGrideManager);
                        sortDelDemoAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                        break;
                }
            }
        };

        contentView.findViewById(R.id.bulk_edit).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.sort_by_time).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.sort_by_name).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.list_view).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.thumbnail_view).setOnClickListener(menuClickListener);
    }

    /**
     * The first click sends ascending name order, because nameSort starts false and is set to
     * true. The next click sends descending, and so on. The server returns the re-sorted list in
     * the response to this POST.
     */
    private void initNameSort() {
        if (nameSort) {
            nameSort = false;
            sortMap = new HashMap<>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "desc");
        } else {
            nameSort = true;
            sortMap = new HashMap<>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "asc");
        }

        OkHttpUtils.doAsyncPostForm(folderUrl, sortMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO<FileVO> transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                Log.e("companyUrl ", "transfer " + jsonStr);
                if (transfer.isSuccess()) {
                    folderList = transfer.getList();
                    visibility();

                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                }
            }
        });
    }

    /**
     * timeSort starts true, so the first click flips it to false and sends updateTime ascending.
     * The second click sends descending.
     */
    private void initTimeSort() {
        if (timeSort) {
            timeSort = false;
            //时间正排
            sortMap = new HashMap<>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "asc");
        } else {
            timeSort = true;
            sortMap = new HashMap<>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "desc");
        }

        Log.e("sortMap", "sortMap " + sortMap);

        OkHttpUtils.doAsyncPostForm(folderUrl, sortMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO<FileVO> transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                Log.e("companyUrl ", "transfer " + jsonStr);
                if (transfer.isSuccess()) {
                    folderList = transfer.getList();
                    visibility();
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(FolderSearchActivity.this, folderList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                }
            }
        });
    }

    /**
     * Shows the empty-folder view when the latest list has no entries, and hides it otherwise.
     */
    private void visibility() {

        if (folderList.size() == 0) {
            noFolder.setVisibility(View.VISIBLE);
        } else {
            noFolder.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen add menu dropped from the divider line under the header, with its click handling
     * wired by handleLogic before it is shown.
     */
    private void showPopTopWithDarkBg() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_file_create, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(folderLine, 0, 0);
    }

    /**
     * Handlers for the add menu. The popup is dismissed before each action. menu6 gets the
     * listener but has no case, so tapping it only closes the menu.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.menu1://新建文件夹
                        createPopWindow();
                        break;
                    case R.id.menu2://选择视频
                        // Request code 300 sends the picked video to onActivityResult, which runs
                        // it through the same check-and-upload path as a gallery image.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        Intent.createChooser(intent, "选择视频");
                        startActivityForResult(intent, 300);
                        break;
                    case R.id.menu3://添加本地文件
                        showPopLocal();
                        break;
                    case R.id.menu4://打开相册图片
                        callGallery();
                        break;
                    case R.id.menu5://新建笔记
                        Intent intent3 = new Intent(FolderSearchActivity.this, NewActivity.class);
                        intent3.putExtra("groupName", (String) null);
                        intent3.putExtra("flag", 0);
                        intent3.putExtra("directoryId", parentId);
                        intent3.putExtra("isCompany", isCompany);
                        startActivity(intent3);
                        break;
                }
            }
        };

        contentView.findViewById(R.id.menu1).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.menu2).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.menu3).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.menu4).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.menu5).setOnClickListener(menuClickListener);
        contentView.findViewById(R.id.menu6).setOnClickListener(menuClickListener);
    }

    /**
     * Lists the files in the fixed local folder, which is the same folder initData gives to
     * OkDownload, and shows them in a full-screen list. Tapping one uploads it into the current
     * folder.
     */
    private void showPopLocal() {
        fileList = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        Log.e("fileList", "fileList " + fileList);
        View contentView = LayoutInflater.from(this).inflate(R.layout.local_popup_window, null);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(folderLine, 0, 0);
        localRecycler = contentView.findViewById(R.id.local_recycler);
        localRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        localFileAdapter = new LocalFileAdapter(this, fileList);
        localRecycler.setAdapter(localFileAdapter);


        localFileAdapter.setClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The guard stops a quick double tap from starting two checks and two uploads of
                // the same file.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    String path;
                    path = fileList.get(position).getPath();
                    initCheck(path);
                    mCustomPopWindow.dissmiss();
                }
            }
        });

        ImageView fileBack = contentView.findViewById(R.id.local_back);
        fileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }


    /**
     * Asks the server whether content with this file's MD5 already exists. A success response
     * means it does, so only a toast is shown. Any other response, including an error, falls
     * through to a full upload. isCompany is sent here as "true" or "false", whereas folder
     * creation sends 1 or 0.
     */
    private void initCheck(String path) {
        checkMap = new HashMap<>();
        checkMap.put("md5", MD5Util.getMD5(new File(path)));
        checkMap.put("directoryId", String.valueOf(parentId));
        checkMap.put("isCompany", String.valueOf(isCompany));

        OkHttpUtils.doAsyncPostForm(checkFileUrl, checkMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr " + jsonStr);
                TransferVO<FileMetaVO> transfer = TransferVO.toTransfer(jsonStr, FileMetaVO.class);

                Log.e("jsonStr", "transfer " + transfer);
                if (transfer.isSuccess()) {
                    Toast.makeText(FolderSearchActivity.this, "文件已上传", Toast.LENGTH_SHORT).show();
                } else {
                    initUp(path);
                }
            }
        });
    }

    /**
     * Queues an OkUpload task keyed by the local path, so uploading the same path again refers to
     * the same task tag. When the upload finishes, ListUploadListener records the result on the
     * server.
     */
    private void initUp(String path) {
        ApkModel apkModel = new ApkModel();
        File file = new File(path);
        apkModel.name = file.getName();
        apkModel.type = file.getPath();
        apkModel.url = file.getPath();
        PostRequest<String> request = OkGo.<String>post(uploadUrl)//
                .params("file", new File(path))//
                .converter(new StringConvert());
        OkUpload.<String>request(path, request)//
                .extra1(apkModel)//
                .save()//
                .register(new ListUploadListener(apkModel))//
                .start();
    }

    /**
     * Posts saveMap, which ListUploadListener.onFinish must fill first, to attach the uploaded
     * file to the folder, then reloads the listing whatever the response says.
     */
    public void initSave() {
        OkHttpUtils.doAsyncPostForm(saveUrl, saveMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                Log.e("handleResponse", "文件保存成功 " + response);
                initInternet();
            }
        });
    }

    /**
     * Starts a download task keyed by the entry's URL. Files go to the folder set in initData, and
     * at most three run at once under the core pool size set there. The request carries a fixed
     * extra header and query parameter.
     */
    public void download(int position) {

        ApkModel apkModel = new ApkModel();
        apkModel.name = folderList.get(position).getName();
        apkModel.type = folderList.get(position).getType();
        apkModel.url = folderList.get(position).getMetaEO().getUrl();
        GetRequest<File> request = OkGo.<File>get(apkModel.url)//
                .headers("aaa", "111")//
                .params("bbb", "222");
        OkDownload.<File>request(apkModel.url, request)//
                .extra1(apkModel)//
                .save()//
                .register(new LogDownloadListener())//
                .start();
    }

    /**
     * Opens the shared name dialog for renaming the entry at positionMore. The dialog view is
     * inflated first, because getPopupWindowInstance wraps the popupWindow view.
     */
    private void renamePopWindow() {
        popupWindow = LayoutInflater.from(this).inflate(R.layout.rename_popup_window, null);
        getPopupWindowInstance();

        createPopWindow.showAtLocation(popupWindow, Gravity.CENTER, 0, 0);

        cancelBtn = popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = popupWindow.findViewById(R.id.check_btn);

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
                String oldName = folderList.get(positionMore).getName();
                String type, newName;
                // Files keep their extension. For "report.pdf" with "final" typed, dot is 6 and
                // the name becomes "final.pdf". For "README", dot is -1 and the name is just
                // "final". For ".bashrc", dot is 0, so the whole old name is treated as the
                // extension and appended.
                if (!folderList.get(positionMore).getDir()) {
                    // keep the old extension; names without one get none
                    int dot = oldName.lastIndexOf(".");
                    type = dot >= 0 ? oldName.substring(dot) : "";
                    Log.e("type", "type " + type);
                    newName = String.valueOf(createEditEext.getText()) + type;
                } else {
                    newName = String.valueOf(createEditEext.getText());
                }

                // initReName adds id and isCompany to this map, so it has to be created before
                // that call.
                reNameMap = new HashMap<>();
                reNameMap.put("name", newName);
                initReName(positionMore);
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });
    }

    /**
     * Folders are renamed through the directory save endpoint and files through the file save
     * endpoint. Both requests carry the entry id and the new name, and both reload the listing
     * when the response arrives.
     */
    private void initReName(int position) {
        reNameMap.put("isCompany", String.valueOf(isCompany));
        reNameMap.put("id", String.valueOf(folderList.get(position).getId()));
        Log.e("reNameMap", "reNameMap " + reNameMap);
        if (folderList.get(position).getDir()) {
            OkHttpUtils.doAsyncPostForm(createFolderUrl, reNameMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("reNameMap", "jsonStr " + jsonStr);
                    initInternet();
                }
            });
        } else {
            OkHttpUtils.doAsyncPostForm(saveUrl, reNameMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("reNameMap", "jsonStr " + jsonStr);
                    initInternet();
                }
            });
        }
    }

    /**
     * Request 1 comes from the gallery and 300 from the video picker, and both lead to the same
     * upload path. Cancelled picks or results without data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("requestCode", "requestCode " + requestCode);
        Log.e("requestCode", "data " + data);

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                insertVideo(data);

                Log.e("requestCode", "调用的是系统 " + requestCode);
            } else if (requestCode == 300) {
                Log.e("requestCode", "调用的是视频 " + requestCode);
                insertVideo(data);
            }

        }
    }

    /**
     * Resolves the picked content URI to a file path and starts the existence check. Despite the
     * name, it serves gallery images too.
     */
    private void insertVideo(Intent data) {
        String videoPath = BitmapUtil.getPhotoPathFromContentUri(FolderSearchActivity.this, data.getData());
        Log.e("videoPath", "videoPath  " + videoPath);
        initCheck(videoPath);
    }

    private void callGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Only logs the response. The listing is reloaded separately by handlerTime, 300 ms after the
     * dialog is confirmed.
     */
    private void initPost(String createFolderUrl) {
        Log.e("url", "url");
        OkHttpUtils.doAsyncPostForm(createFolderUrl, fieldMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr创建成功 ");
            }
        });
    }


    /**
     * Pops one level. With urlList [root, A, B], B is removed, folderUrl becomes A's URL, the last
     * crumb is dropped and parentId is read from crumb index 1. Both stacks must be the same
     * length for that index to hold. At the root level the activity finishes.
     */
    private void initBack() {
        if (urlList.size() > 1) {
            urlList.remove(urlList.size() - 1);
            folderUrl = urlList.get(urlList.size() - 1);
            crumbsList.remove(crumbsList.size() - 1);
            parentId = crumbsList.get(urlList.size() - 1).getId();
            initCrumbs();
            initInternet();
        } else {
            finish();
        }
    }

    /**
     * Builds every endpoint URL with the login token through AppendUrl.tokenUrl and seeds both
     * stacks with the root folder. It also configures OkDownload's target folder and pool size,
     * and creates both adapters on the initial empty folderList.
     */
    private void initData() {

        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);

        // The listing base URL stays without a parentId so that onClick can append each
        // subfolder's id to it later.
        if (isCompany) {
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=1&parentId=";
            folderUrl = AppendUrl.tokenUrl(this, urlString + String.valueOf(parentId));
            createFolderUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=1");
            crumbsList.add(new CrumbsVO("企业", folderUrl, parentId));
        } else {
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=0&parentId=";
            folderUrl = AppendUrl.tokenUrl(this, urlString + String.valueOf(parentId));
            createFolderUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=0");
            crumbsList.add(new CrumbsVO("个人", folderUrl, parentId));
        }
        urlList.add(folderUrl);
        uploadUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/uploadFile");
        Log.e("uploadUrl", "uploadUrl");
        checkFileUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");
        saveUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/save");

        deleteAdapter = new FolderSearchAdapter(this, folderList, isCompany);
        sortDelDemoAdapter = new SortDelDemoAdapter(this, folderList, isCompany);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Grid view uses four columns. GridLayoutManager extends LinearLayoutManager, which is why
        // it fits the field's declared type.
        mGrideManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);

        collectionSave = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/favorite/save");
        listChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        crumbsAdapter = new CrumbsAdapter(this, crumbsList);
        delteDirUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/deleteDirsAndFiles");


        folderBack.setOnClickListener(this);
        folderAddView.setOnClickListener(this);
        folderMoreView.setOnClickListener(this);
    }

    /**
     * Re-reads the stored sort and view preferences on each load and attaches the matching adapter
     * and layout manager. View changes made in this or another screen therefore take effect on the
     * next reload.
     */
    private void sortView() {
        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(this, "PERSONAL_VIEWS");
        }

        if (isView) {
            folderInRecycler.setAdapter(deleteAdapter);
            folderInRecycler.setLayoutManager(mLayoutManager);
        } else {
            folderInRecycler.setAdapter(sortDelDemoAdapter);
            folderInRecycler.setLayoutManager(mGrideManager);
        }

        // Closes any open swipe menu when the finger lifts. Returning false lets the RecyclerView
        // go on handling the touch, so scrolling and taps still work.
        folderInRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当手指松开时，让打开的Item自动关闭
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
     * Serves only the header buttons wired in initData. Any open swipe menu is closed first, and
     * the guard drops rapid repeated taps.
     */
    @Override
    public void onClick(View v) {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }

        if (PreventDoubleClickUtil.noDoubleClick()) {

            switch (v.getId()) {
                case R.id.folder_back:
                    initBack();
                    break;
                case R.id.folder_add_view:

                    showPopTopWithDarkBg();

                    break;
                case R.id.folder_more_view:
                    showPopMenu();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Opens the shared name dialog for creating a folder inside the current one.
     */
    private void createPopWindow() {
        popupWindow = LayoutInflater.from(this).inflate(R.layout.create_popup_window, null);
        getPopupWindowInstance();

        createPopWindow.showAtLocation(popupWindow, Gravity.CENTER, 0, 0);

        cancelBtn = popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = popupWindow.findViewById(R.id.check_btn);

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
                // The folder name is sent exactly as typed, with parentId set to the current
                // folder and isCompany as 1 or 0. The listing is reloaded after 300 ms instead of
                // in initPost's response, so a slow server reply can mean the new folder is
                // missing from that reload.
                createPopWindow.dismiss();
                fieldMap = new HashMap<>();
                String folderName = String.valueOf(createEditEext.getText());

                fieldMap.put("name", folderName);
                fieldMap.put("parentId", String.valueOf(parentId));
                fieldMap.put("isCompany", String.valueOf(isCompany ? 1 : 0));
                initPost(createFolderUrl);
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
                handlerTime(new Handler(), 300);
            }
        });
    }

    /**
     * If a dialog is already showing, it is dismissed and left as it is, and the caller then shows
     * that same window again. Otherwise a new PopupWindow is built around the freshly inflated
     * popupWindow view, so createEditEext and the buttons refer to the current layout.
     */
    private void getPopupWindowInstance() {
        if (null != createPopWindow && createPopWindow.isShowing()) {
            createPopWindow.dismiss();
            createEditEext.setText("");
            return;
        } else {
            if (null == createPopWindow) {
                initPopuptWindow();
            } else {
                createPopWindow.dismiss();
                createEditEext.setText("");
                initPopuptWindow();
            }
        }
    }

    /**
     * The window is focusable so the EditText can take input. The content view consumes every
     * touch so taps on the dimmed area do nothing, and the menu key closes the dialog.
     */
    private void initPopuptWindow() {
        createPopWindow = new PopupWindow(popupWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        createPopWindow.setFocusable(true);
        createPopWindow.setOutsideTouchable(false);
        createPopWindow.setTouchable(true);
        createEditEext = popupWindow.findViewById(R.id.popup_edit_text);
        popupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        popupWindow.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e("onKey", "走了onKey");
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
     * Bottom sheet of actions for the entry at positionMore, shown with a dimmed background.
     */
    private void selectDetailPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_details_select, null);
        handleSelect(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every action reads folderList at positionMore, so this relies on no reload having shrunk the
     * list since the swipe menu set that index. Both branches of the folder test below register
     * the same listeners.
     */
    private void handleSelect(View contentView) {
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("handleSelect", "handleSelect");
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.select_down:
                        Toast.makeText(FolderSearchActivity.this, "点击 下载文件", Toast.LENGTH_SHORT).show();
                        download(positionMore);
                        break;
                    case R.id.select_share:
                        Toast.makeText(FolderSearchActivity.this, "点击 分享文件", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_collect:
                        initCollect(positionMore);
                        Toast.makeText(FolderSearchActivity.this, "点击 文件收藏", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_move_to:
                        moveTo(positionMore);
                        Toast.makeText(FolderSearchActivity.this, "点击 移动文件", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_rename:
                        renamePopWindow();
                        Toast.makeText(FolderSearchActivity.this, "点击 文件重命名", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_edit:
                        editFile();
                        Toast.makeText(FolderSearchActivity.this, "点击 文件编辑", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_delete:
                        initDeleteItem(positionMore, delteDirUrl);
                        Toast.makeText(FolderSearchActivity.this, "点击 文件删除", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_detail:
                        Toast.makeText(FolderSearchActivity.this, "点击 文件详情", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_cancel:
                        Toast.makeText(FolderSearchActivity.this, "点击 取消", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        boolean dir = folderList.get(positionMore).getDir();
        if (dir) {
            contentView.findViewById(R.id.select_down).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_share).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_collect).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_move_to).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_rename).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_edit).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_delete).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_detail).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_cancel).setOnClickListener(menuClickListener);
        } else {
            contentView.findViewById(R.id.select_down).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_share).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_collect).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_move_to).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_rename).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_edit).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_delete).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_detail).setOnClickListener(menuClickListener);
            contentView.findViewById(R.id.select_cancel).setOnClickListener(menuClickListener);
        }
    }

    /**
     * Opens batch editing for the whole current folder. It passes the listing URL and isCompany as
     * a long, 1 or 0, and does not pass the selected entry.
     */
    private void editFile() {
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
     * Builds the id list for the move screen with the same prefix scheme as delete, such as
     * "file_17". The move screen is started at parentId 0 with a single name in the list.
     */
    private void moveTo(int position) {

        if (folderList.get(position).getDir()) {
            Toast.makeText(this, "当前是文件夹", Toast.LENGTH_SHORT).show();
            moveString = "dir_" + folderList.get(position).getId();
        } else {
            Toast.makeText(this, "当前是文件", Toast.LENGTH_SHORT).show();
            moveString = "file_" + folderList.get(position).getId();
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
        List<String> nameList = new ArrayList<>();
        nameList.add(folderList.get(position).getName());
        bundle.putStringArrayList("name", (ArrayList<String>) nameList);
        intent.putExtras(bundle);
        intent.setClass(FolderSearchActivity.this, MoveToActivity.class);
        startActivity(intent);
    }

    /**
     * Adds the entry to favourites by id and name. The response is only logged, and the listing is
     * not reloaded.
     */
    private void initCollect(int position) {
        long fileId = folderList.get(position).getId();
        String fileName = folderList.get(position).getName();
        collectMap = new HashMap<>();
        collectMap.put("fileId", String.valueOf(fileId));
        collectMap.put("fileName", fileName);
        OkHttpUtils.doAsyncPostForm(collectionSave, collectMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("collectionSave", "collectionSave文件收藏成功 " + jsonStr);
            }
        });
    }

    /**
     * Schedules a listing reload after the given delay on a Handler created on the calling thread.
     */
    private void handlerTime(Handler handler, int time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("dd", "dd");
                initInternet();
            }
        }, time);
    }


    /**
     * toggleSoftInput flips the keyboard's current state instead of forcing it open. Called after
     * a dialog is dismissed, it therefore usually hides the keyboard the dialog had shown.
     */
    private void openKeyboard(Handler mHandler, int time) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, time);
    }

    private void closeKeyboard(final Handler mHandler, int time) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(createEditEext.getWindowToken(), 0);
            }
        }, time);
    }

    /**
     * Reloads 500 ms after every resume, so changes made in the note, edit or move screens appear
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handlerTime(new Handler(), 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕捉返回键
        // Back navigates up one folder level through initBack, and only leaves the activity at the
        // root. super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            initBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives OkUpload callbacks for uploads started in initUp. Only onFinish does anything.
     */
    private class ListUploadListener extends UploadListener<String> {
        public ListUploadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onError(Progress progress) {
        }


        /**
         * The upload response carries the stored file's meta id and name, which are then linked
         * into the folder through initSave. parentId is read when the upload finishes, so if the
         * user navigated away during the upload, the file is saved into the folder shown at that
         * moment.
         */
        @Override
        public void onFinish(String s, Progress progress) {
            Log.e("onFinish", "s 文件上传" + s);
            TransferVO<FileMetaVO> transfer = TransferVO.toTransfer(s, FileMetaVO.class);

            if (transfer.isSuccess()) {
                if (transfer.getEntity() != null) {
                    upData = transfer.getEntity();

                    long id = upData.getId();
                    String name = upData.getName();

                    saveMap = new HashMap<>();
                    saveMap.put("directoryId", String.valueOf(parentId));//当前目录ID
                    saveMap.put("fileMetaId", String.valueOf(id));
                    saveMap.put("name", name);
                    saveMap.put("isCompany", String.valueOf(isCompany));

                    Log.e("isSuccess", "saveMap " + saveMap);
                    initSave();
                }
            }
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume back first, for example to leave full screen, before
        // normal back handling runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Called by the OkServer executor when its queued tasks have all ended; it shows a toast and
     * reloads the listing.
     */
    @Override
    public void onAllTaskEnd() {
        Toast.makeText(this, "所有上传任务已结束", Toast.LENGTH_SHORT).show();
        initInternet();
    }


    private void initEvent() {
    }

}
