/*
 * Shows one screen of a cloud drive, with either a company area or a personal area of folders and
 * files, loaded from a server through URLs that carry a login token. The list appears either as
 * swipeable rows or as a four-column grid. The current listing lives in lableList, and isCompany
 * picks the area that every refresh, create, sort, rename and upload call targets; that flag
 * changes only when a listing request succeeds. Each area keeps its own sort and view choices in
 * preferences, and sortView reapplies them after every successful fetch. An upload runs in this
 * order: initCheck, then OkUpload with ListUploadListener, then initSave, then a reload. Downloads
 * are queued on OkDownload, and both transfer managers call onAllTaskEnd, which reloads the
 * listing.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.drivebean.FileMetaVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.bean.drivebean.MessageVO;
import cn.com.mivarel.rew.tn.bean.drivebean.ShareRecordVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.EditFileActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.MoveToActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.FullDelDemoAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.LocalFileAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.SortDelDemoAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.folders.FolderSearchActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.manager.UpDownManagerActivity;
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
 * 类	名 :  SkyDriveActivity
 * 功 能 ：  网盘主页
 */
public class SkyDriveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until then, so no
     * init method that touches them may run before the bind.
     */
    @BindView(R.id.sky_drive_back)
    ImageView skyDriveBack;
    @BindView(R.id.pull_refresh)
    CustomRefreshLayout pullRefresh;
    /**
     * Shows lableList through either deleteAdapter with mLayoutManager (rows) or
     * sortDelDemoAdapter with mGrideManager (grid); sortView and handleSort always swap the
     * adapter and the layout manager together.
     */
    @BindView(R.id.personal_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_file)
    ImageView noFile;
    @BindView(R.id.file_more_view)
    ImageView fileMoreView;
    @BindView(R.id.personal_manager)
    TextView personalManager;
    @BindView(R.id.company_manager)
    TextView companyManager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.personal_button)
    RadioButton personalButton;
    @BindView(R.id.company_button)
    RadioButton companyButton;
    @BindView(R.id.file_search_btn)
    View fileSearchBtn;
    @BindView(R.id.up_down_load)
    ImageView upDownLoad;
    @BindView(R.id.file_add_view)
    ImageView fileAddView;
    /**
     * Empty-state panel; visibility() shows it when lableList has no entries and hides it
     * otherwise.
     */
    @BindView(R.id.no_folder)
    RelativeLayout noFolder;
    @BindView(R.id.file_tv_toast)
    TextView fileTvToast;
    @BindView(R.id.file_search)
    RelativeLayout fileSearch;
    /**
     * Anchor line under which the full-screen add-file and local-file popups drop down.
     */
    @BindView(R.id.top_line)
    View topLine;
    /**
     * 是否公司公司盘
     */
    private boolean isCompany = true;
    /**
     * 是否为按时间排序
     */
    private boolean isSort = true;
    /**
     * 是否为列表形式排列
     */
    private boolean isView = true;
    /**
     * Vertical manager used for the row layout.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Declared as LinearLayoutManager but given a GridLayoutManager in initDatas; this compiles
     * because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager mGrideManager;
    /**
     * Row adapter; its swipe actions (delete, download, share, more) are wired in initDelDown, so
     * it must exist before that method runs.
     */
    private FullDelDemoAdapter deleteAdapter;
    private SortDelDemoAdapter sortDelDemoAdapter;
    /**
     * The current folder listing. Each successful fetch replaces it with a new list from the
     * response rather than changing it in place, so the new reference must be handed to the active
     * adapter through onnotify. Adapter positions and positionMore are indexes into it.
     */
    private List<FileVO> lableList = new ArrayList<>();
    /**
     * Files found in the local download folder, refilled each time the local picker opens; item
     * taps in that picker index into this list.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Create-folder endpoints for each area; initReName also posts folder renames to them, adding
     * the folder id.
     */
    private String createCompanyUrl;
    private String createPersonalUrl;
    private String uploadUrl;
    private String moveString;
    private String checkFileUrl;
    /**
     * File-record save endpoint; it is used both to register a finished upload and to rename a
     * file.
     */
    private String saveUrl;
    private String collectionSave;
    /**
     * Passed to the search screen as the starting folder; it stays 0 in this class.
     */
    private Long parentId = 0L;
    /**
     * Target folder sent with existence checks, upload saves and new notes; it is assigned only
     * here, so all of these target folder 0.
     */
    private long directoryId = 0;
    private EditText createEditEext;
    private String existUrl;
    /**
     * Row index remembered when the swipe menu's "more" is tapped. Every action in the detail
     * popup reads this index, so it must be set before selectDetailPop opens.
     */
    private int positionMore;

    private String companyUrl;
    private String personalUrl;
    /**
     * A single PopupWindow reused for both the create-folder and rename dialogs. popupWindow holds
     * the content view it should show, and getPopupWindowInstance compares the two to decide
     * whether to build a new window.
     */
    private PopupWindow createPopWindow;
    private View popupWindow;
    /**
     * The custom popup shown most recently; each show overwrites it, and every menu handler
     * dismisses it before acting.
     */
    private CustomPopWindow mCustomPopWindow;
    private Button cancelBtn;
    private Button checkBtn;
    private RecyclerView localRecycler;
    /**
     * Direction toggles, flipped before each sort request. They start as timeSort true and
     * nameSort false, so the first time sort sends "asc" and the first name sort also sends "asc".
     */
    private Boolean timeSort = true;
    private Boolean nameSort = false;
    private LocalFileAdapter localFileAdapter;
    private View renamePopup;
    /**
     * Form bodies are rebuilt for each request. saveMap is the exception in flow:
     * ListUploadListener.onFinish fills it right before initSave reads it.
     */
    private HashMap<String, String> fieldMap;
    private HashMap<String, String> saveMap;
    private HashMap<String, String> collectMap;
    private HashMap<String, String> checkMap;
    private HashMap<String, String> deleteMap;
    private HashMap<String, String> sortMap;
    private HashMap<String, String> reNameMap;
    private ImageView sortTimeImage;
    private ImageView sortTimeImage2;
    private ImageView sortNameImage;
    private ImageView sortNameImage2;
    private ImageView listViewImage;
    private ImageView thumbnailViewImage;
    /**
     * Process-wide transfer managers; this activity registers itself with both in initDatas and
     * removes itself in onDestroy.
     */
    private OkDownload okDownload;
    private OkUpload okUpload;
    private FileMetaVO upData;
    private String delteDirUrl;

    /**
     * Order matters here: views must be bound before initDatas uses them. initDatas creates the
     * adapters that initDelDown hooks into, and it fetches the company listing before the radio
     * listener is installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_drive);

        // Sets up the immersive status bar with dark icons; it is released in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ButterKnife.bind(this);
        initDatas();
        initDelDown();
        initEnvent();
        initRefresh();
    }

    /**
     * Only pull-down is enabled, because the whole listing comes back in one response and there is
     * no paging.
     */
    private void initRefresh() {
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 500 ms on the main thread, then reloads the active area. finishRefresh
                // runs as soon as the request is issued, so the spinner stops before the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isCompany) {
                            initCompany();
                        } else {
                            initPersonal();
                        }
                        pullRefresh.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void loadMore() {
            }
        });
    }

    //删除文件
    private void initDeleteItem(final int position, String url) {
        // Builds delIds as "dir_<id>" for folders or "file_<id>" for files; for example, a folder
        // with id 42 gives "dir_42". On success it removes the row at the position captured when
        // the call was made. A status code of "300" shows the server's message, and any other
        // failure is silent.
        deleteMap = new HashMap<>();
        Long id = lableList.get(position).getId();
        if (lableList.get(position).getDir()) {
            String deleteId = "dir_" + id;
            deleteMap.put("delIds", deleteId);
        } else {
            String deleteId = "file_" + id;
            deleteMap.put("delIds", deleteId);
        }
        Log.e("deleteMap", "deleteMap " + deleteMap);
        OkHttpUtils.doAsyncPostForm(url, deleteMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, MessageVO.class);
                if (vo.isSuccess()) {
                    Log.e("jsonStr", "删除成功 " + jsonStr);
                    lableList.remove(position);
                    deleteAdapter.notifyItemRemoved(position);
                } else if ("300".equals(vo.getStatusCode())) {
                    showToast(vo.getMessage());
                }

            }
        });
    }

    //radioButton事件
    private void initEnvent() {
        // The company button is checked before the listener is attached, so this first selection
        // fires no callback; initDatas has already requested the company listing.
        radioGroup.check(R.id.company_button);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("initEnvent", "initEnvent");
                // Switching tabs only starts a fetch. isCompany changes when that fetch succeeds,
                // so a failed switch leaves the previous area active.
                switch (checkedId) {
                    case R.id.company_button:
                        initCompany();
                        break;
                    case R.id.personal_button:
                        initPersonal();
                        break;
                }
            }
        });

    }

    /**
     * Shows the empty-state panel when the listing has no entries and hides it otherwise.
     */
    private void visibility() {
        if (lableList.size() == 0) {
            noFolder.setVisibility(View.VISIBLE);
        } else {
            noFolder.setVisibility(View.GONE);
        }
    }

    /**
     * Posts fieldMap (the new folder name) to the given create URL, then reloads whichever area is
     * active when the response arrives, without checking the response body.
     */
    private void initPost(String url) {
        OkHttpUtils.doAsyncPostForm(url, fieldMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr创建成功 ");
                if (isCompany) {
                    initCompany();
                } else {
                    initPersonal();
                }
            }
        });
    }

    //公司盘请求
    private void initCompany() {
        // On success it replaces lableList, marks the company area active, reapplies that area's
        // stored layout and pushes the data to the adapter for that layout. On any failure it
        // treats the session as expired: it clears the stored account and password, opens
        // LoginActivity and finishes, but only when PreventDoubleClickUtil.noDoubleClick lets the
        // call through.
        OkHttpUtils.doAsyncGETRequest(companyUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                if (vo.isSuccess()) {
                    lableList = vo.getList();
                    visibility();
                    // isCompany must be set before sortView, because sortView picks the COMPANY_*
                    // or PERSONAL_* preference keys from it.
                    isCompany = true;
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                } else {
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        showToast("登陆失效 网盘界面，请重新登陆");
                        PreferencesUtils.putString(SkyDriveActivity.this, "use_account", null);
                        PreferencesUtils.putString(SkyDriveActivity.this, "user_password", null);
                        Intent intent = new Intent(SkyDriveActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
    }

    //个人盘请求
    private void initPersonal() {
        // Mirrors initCompany for the personal area. On failure it opens the login screen without
        // clearing the stored account and password.
        OkHttpUtils.doAsyncGETRequest(personalUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                if (vo.isSuccess()) {
                    lableList = vo.getList();
                    visibility();
                    Log.e("lableList", "lableList " + lableList);
                    isCompany = false;
                    sortView();
                    if (isView) {
                        deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                        Log.e("lableList", "lableList走了列表");
                    } else {
                        sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                        Log.e("lableList", "lableList走了网格 ");
                    }
                } else {
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        showToast("登陆失效 网盘界面，请重新登陆");
                        Intent intent = new Intent(SkyDriveActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    //文件列表显示
    private void sortView() {
        // Loads the active area's stored sort and view flags, then installs the matching adapter
        // and layout manager.
        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(this, "PERSONAL_VIEWS");
        }
        if (isView) {//列表显示排列
            mRecyclerView.setAdapter(deleteAdapter);
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {//网格显示排列
            mRecyclerView.setAdapter(sortDelDemoAdapter);
            mRecyclerView.setLayoutManager(mGrideManager);
        }
        //手动调用关闭侧滑菜单
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (viewCache != null) {
                            viewCache.smoothClose();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so scrolling and item clicks still
                // reach the RecyclerView.
                return false;
            }
        });
    }

    /**
     * Builds every endpoint through AppendUrl.tokenUrl so the requests carry the login token, and
     * configures the transfer managers. initCompany is issued before the adapters below are
     * created, and its response handler uses them, so the response must be delivered after this
     * method returns.
     */
    private void initDatas() {
        upDownLoad.setOnClickListener(this);
        fileAddView.setOnClickListener(this);
        fileMoreView.setOnClickListener(this);
        fileSearch.setOnClickListener(this);
        skyDriveBack.setOnClickListener(this);
        companyUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=" + 1 + "");
        personalUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=" + 0 + "");
        delteDirUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/deleteDirsAndFiles");//删除文件夹和文件的接口
        createCompanyUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=" + 1 + "");//新建文件夹接口
        createPersonalUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=" + 0 + "");
        uploadUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/uploadFile");//上传文件接口
        checkFileUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");//检测文件是否存在
        //OkDownload 下载管理器配置
        okDownload = OkDownload.getInstance();
        // Downloads are saved into a "007" folder on external storage, and showPopLocal lists that
        // same folder as the source for local uploads.
        okDownload.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        // Allows three downloads to run at once.
        okDownload.getThreadPool().setCorePoolSize(3);
        okDownload.addOnAllTaskEndListener(this);

        // OkUpload 上传管理器的配置
        okUpload = OkUpload.getInstance();
        // Core pool size 1, so uploads run one after another.
        okUpload.getThreadPool().setCorePoolSize(1);
        okUpload.addOnAllTaskEndListener(this);

        initCompany();
        existUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");
        isSort = PreferencesUtils.getBoolean(this, "COMPANY_SORT");
        isView = PreferencesUtils.getBoolean(this, "COMPANY_VIEWS");
        // Both adapters start with the current (still empty) lableList reference and receive later
        // listings through onnotify.
        deleteAdapter = new FullDelDemoAdapter(this, lableList, isCompany);
        sortDelDemoAdapter = new SortDelDemoAdapter(this, lableList, isCompany);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Four columns, scrolling vertically.
        mGrideManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        saveUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/save");
        collectionSave = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/favorite/save");
        //初始化recyclerview排列显示
        sortView();
    }

    //删除和下载点击事件

    private void initDelDown() {
        // Each swipe action first closes the open swipe menu so it does not stay expanded over the
        // list.
        deleteAdapter.setOnDelListener(new FullDelDemoAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // Out-of-range positions are ignored. The empty-state toggle that follows runs
                // before the delete response arrives, so it reflects the list size at the moment
                // of the tap; the row itself is removed in initDeleteItem's response handler.
                if (pos >= 0 && pos < lableList.size()) {
                    initDeleteItem(pos, delteDirUrl);
                    if (lableList.size() == 0) {
                        noFolder.setVisibility(View.VISIBLE);
                    } else {
                        noFolder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDown(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                // Goes through the activity's public download method, the same one the detail
                // popup uses.
                SkyDriveActivity.this.download(pos);
            }

            @Override
            public void onShare(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                //分享列表接口
                long id = lableList.get(pos).getId();
                // The share-record URL is built with tokenIdUrl, which adds the row's id to the
                // token.
                String url = AppendUrl.tokenIdUrl(SkyDriveActivity.this, "http://203.0.113.10:9080/rest/au/netFile/share/fileShareRecord/getShareData", id);
                initShare(url);
            }

            @Override
            public void onMore(int pos) {
                // The index is stored before the popup opens, because the popup's handlers read
                // positionMore rather than receiving a position.
                positionMore = pos;
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
                selectDetailPop();
            }
        });
    }

    //从分享列表接口获取数据
    private void initShare(String url) {
        // Fetches the share records for one entry and parses them into ShareRecordVO.
        OkHttpUtils.doAsyncGETRequest(url, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, ShareRecordVO.class);
            }
        });
    }

    //下载
    public void download(int pos) {
        // The confirmation toast appears before the task is queued. ApkModel carries the entry's
        // name, type and file URL as the task's extra1 data.
        showToast("已添加到文件下载列表");
        ApkModel apk = new ApkModel();
        apk.name = lableList.get(pos).getName();
        apk.type = lableList.get(pos).getType();
        apk.url = lableList.get(pos).getMetaEO().getUrl();
        GetRequest<File> request = OkGo.<File>get(apk.url)
                .headers("aaa", "111")
                .params("bbb", "222");
        // Uses the file URL as the task tag. save() persists the task in the download manager's
        // store, then a logging listener is attached and the task starts.
        OkDownload.request(apk.url, request)
                .extra1(apk)
                .save()
                .register(new LogDownloadListener())
                .start();

    }

    //本地文件选择
    private void showPopLocal() {
        // Lists the same folder that downloads are saved to, then shows it in a full-screen popup
        // below topLine.
        fileList = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        Log.e("fileList", "fileList " + fileList);
        View view = LayoutInflater.from(this).inflate(R.layout.local_popup_window, null);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(topLine, 0, 0);
        localRecycler = (RecyclerView) view.findViewById(R.id.local_recycler);
        localRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        localFileAdapter = new LocalFileAdapter(this, fileList);
        localRecycler.setAdapter(localFileAdapter);
        localFileAdapter.setClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped file's path goes through the existence check (and the upload, if the
                // server lacks it) before the picker closes.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    final String path = fileList.get(position).getPath();
                    initCheck(path);
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        ImageView localBack = (ImageView) view.findViewById(R.id.local_back);
        localBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    //检测文件是否存在
    private void initCheck(final String path) {
        // Sends the file's MD5, its name, directoryId and the area to the server. A successful
        // reply with an entity reports success without transferring anything. A successful reply
        // without an entity queues a real upload. Any failure shows the server's message.
        final File file = new File(path);
        final String name = file.getName();
        checkMap = new HashMap<>();
        checkMap.put("md5", MD5Util.getMD5(file));
        checkMap.put("name", name);
        checkMap.put("directoryId", String.valueOf(directoryId));
        // String.valueOf on a boolean sends "true" or "false", while the listing URLs encode the
        // area as 1 or 0.
        checkMap.put("isCompany", String.valueOf(isCompany));
        OkHttpUtils.doAsyncPostForm(checkFileUrl, checkMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr " + jsonStr);
                TransferVO vo = TransferVO.toTransfer(jsonStr, FileMetaVO.class);
                Log.e("jsonStr", "transfer " + vo);
                if (vo.isSuccess() && vo.getEntity() != null) {
                    showToast("该文件上传成功");
                } else if (vo.isSuccess() && vo.getEntity() == null) {
                    showToast("文件已添加到上传列表");
                    initUp(path);
                } else {
                    showToast(vo.getMessage());
                }
            }
        });
    }

    //OkUpload 上传文件
    private void initUp(String path) {
        // Both type and url in the model hold the local path, which the manager screen can show.
        // The upload task is tagged with that path and sends the file as the multipart field
        // "file". StringConvert makes onFinish receive the raw response body.
        ApkModel doc = new ApkModel();
        File file = new File(path);
        doc.name = file.getName();
        doc.type = file.getPath();
        doc.url = file.getPath();

        PostRequest<String> request = OkGo.<String>post(uploadUrl)
                .params("file", new File(path))
                .converter(new StringConvert());

        OkUpload.request(path, request)
                .extra1(doc)
                .save()
                .register(new ListUploadListener(doc))
                .start();
    }

    //文件上传保存
    public void initSave() {
        // Posts the saveMap just filled by ListUploadListener.onFinish, then reloads whichever
        // area is active when the response arrives.
        OkHttpUtils.doAsyncPostForm(saveUrl, saveMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("handleResponse", "文件保存成功");
                if (isCompany) {
                    initCompany();
                } else {
                    initPersonal();
                }
            }
        });
    }

    //重命名
    private void renamePopWindow() {
        // The freshly inflated rename view is also stored in popupWindow. Because it never matches
        // the content of an existing window, getPopupWindowInstance builds a new PopupWindow for
        // it unless one is already showing.
        renamePopup = popupWindow = LayoutInflater.from(this).inflate(R.layout.rename_popup_window, null);
        getPopupWindowInstance();
        createPopWindow.showAtLocation(renamePopup, Gravity.CENTER, 0, 0);
        cancelBtn = (Button) renamePopup.findViewById(R.id.cancel_btn);
        checkBtn = (Button) renamePopup.findViewById(R.id.check_btn);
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

                String name;
                // For files, the old extension is kept. "report.pdf" with new text "summary" gives
                // "summary.pdf", and "archive.tar.gz" with "backup" gives "backup.gz", because
                // only the part from the last dot is kept. A name without a dot gets nothing
                // added. Folders take the text as typed.
                String oldName = lableList.get(positionMore).getName();
                if (!lableList.get(positionMore).getDir()) {
                    //保留原文件扩展名，无扩展名时为空
                    int dotIndex = oldName.lastIndexOf(".");
                    String type = dotIndex >= 0 ? oldName.substring(dotIndex) : "";
                    Log.e("type", "type " + type);
                    name = String.valueOf(createEditEext.getText() + type);
                } else {
                    name = String.valueOf(createEditEext.getText());
                }

                // A new map holds the name; initReName adds the id and the area before posting.
                reNameMap = new HashMap<>();
                reNameMap.put("name", name);
                initReName(positionMore);
                createEditEext.setText("");
                // Clears the field for next time and toggles the keyboard opened for editing.
                openKeyboard(new Handler(), 100);
            }
        });
    }

    //创建文件夹 Popupwindow
    private void createPopWindow() {
        // Inflates the create-folder view and goes through the same window-building path as
        // rename.
        popupWindow = LayoutInflater.from(this).inflate(R.layout.create_popup_window, null);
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
                // Sends the name through initPost, then requests the listing straight away.
                // initPost's own response handler reloads again after the create call returns.
                createPopWindow.dismiss();
                fieldMap = new HashMap<>();
                String name = String.valueOf(createEditEext.getText());
                fieldMap.put("name", name);
                if (isCompany) {
                    initPost(createCompanyUrl);//公司创建接口
                    initCompany();
                } else {
                    initPost(createPersonalUrl);//个人创建接口
                    initPersonal();
                }
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });
    }

    /**
     * Three cases. A showing window is dismissed and the method returns. A missing window, or one
     * built for other content, is rebuilt through initPopuptWindow. Otherwise the window is
     * dismissed and the keyboard is toggled. Callers show the window after this returns in every
     * case.
     */
    private void getPopupWindowInstance() {
        if (createPopWindow != null && createPopWindow.isShowing()) {
            createPopWindow.dismiss();
            createEditEext.setText("");
            return;
        } else if (createPopWindow == null || createPopWindow.getContentView() != popupWindow) {
            initPopuptWindow();
        } else {
            createPopWindow.dismiss();
            createEditEext.setText("");
            openKeyboard(new Handler(), 100);
        }
    }

    /**
     * Builds a full-screen, focusable window and binds createEditEext to the edit text of the new
     * content, which the dialog buttons read and clear.
     */
    private void initPopuptWindow() {
        //设置窗口的相关属性
        createPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 创建PopupWindow实例
        createPopWindow.setFocusable(true);
        createPopWindow.setOutsideTouchable(false);
        createPopWindow.setTouchable(true);
        createEditEext = (EditText) popupWindow.findViewById(R.id.popup_edit_text);
        //监听触摸和按键
        popupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return true;
            }
        });
        // The menu key closes the dialog while it is showing; all other keys pass through.
        popupWindow.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e("onKey", "走了onKey");
                if (keyCode == KeyEvent.KEYCODE_MENU && createPopWindow.isShowing()) {
                    createPopWindow.dismiss();// 这里写明模拟menu的PopupWindow退出就行
                    return true;
                }
                return false;
            }
        });
        // Toggles the soft keyboard 100 ms later, after the window has had time to appear.
        openKeyboard(new Handler(), 100);
    }

    //右上角沉浸式文件上传类型选择弹窗
    private void showPopTopWithDarkBg() {
        // The company layout offers only folder creation. The personal layout also offers picking
        // a video, a local file or an image, and writing a new note. Either popup drops down under
        // topLine.
        View contentView = null;
        if (isCompany) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_file_company, null);
            handleCompany(contentView);
        } else {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_file_create, null);
            handleLogic(contentView);
        }
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(topLine, 0, 0);

    }

    //公司
    private void handleCompany(View contentView) {
        // Both items first dismiss the popup; menu1 then opens the create-folder dialog, and menu6
        // only closes it.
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
                    case R.id.menu6:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu6).setOnClickListener(listener);
    }

    //个人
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
                    case R.id.menu2:
                        // Opens the system content picker for video. The result comes back under
                        // VIDEO_CAPTURE and goes through insertVideo into the existence check.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        startActivityForResult(intent, VIDEO_CAPTURE);
                        break;
                    case R.id.menu3:
                        showPopLocal();
                        break;
                    case R.id.menu4:
                        callGallery();
                        break;
                    case R.id.menu5:
                        // Opens the note editor with flag 0, a null group name, and the target
                        // folder and area.
                        Intent i = new Intent(SkyDriveActivity.this, NewActivity.class);
                        i.putExtra("groupName", (String) null);
                        i.putExtra("flag", 0);
                        i.putExtra("directoryId", directoryId);
                        i.putExtra("isCompany", isCompany);
                        startActivity(i);
                        break;
                    case R.id.menu6:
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
     * Request code for the video picker, distinct from the code 1 used by the gallery picker.
     */
    private static final int VIDEO_CAPTURE = 300;

    //文件更多操作弹窗
    private void selectDetailPop() {
        // Shows the per-entry actions as a bottom sheet and darkens the screen behind it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_details_select, null);
        handleSelect(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    //文件更多操作点击事件
    private void handleSelect(View contentView) {
        // Every action applies to the row saved in positionMore and dismisses the sheet first.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("handleSelect", "handleSelect");
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.select_down:
                        download(positionMore);
                        break;
                    case R.id.select_share:
                        //分享列表接口
                        long id = lableList.get(positionMore).getId();
                        String url = AppendUrl.tokenIdUrl(SkyDriveActivity.this, "http://203.0.113.10:9080/rest/au/netFile/share/fileShareRecord/getShareData", id);
                        initShare(url);
                        break;
                    case R.id.select_move_to:
                        moveTo(positionMore);
                        break;
                    case R.id.select_rename:
                        renamePopWindow();
                        break;
                    case R.id.select_edit:
                        editFile();
                        break;
                    case R.id.select_collect:
                        initCollect(positionMore);
                        break;
                    case R.id.select_delete:
                        initDeleteItem(positionMore, delteDirUrl);
                        break;
                    case R.id.select_detail:
                        showToast("点击 文件详情暂未实现");
                        break;
                    case R.id.select_cancel:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.select_down).setOnClickListener(listener);
        contentView.findViewById(R.id.select_share).setOnClickListener(listener);
        contentView.findViewById(R.id.select_move_to).setOnClickListener(listener);
        contentView.findViewById(R.id.select_rename).setOnClickListener(listener);
        contentView.findViewById(R.id.select_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.select_collect).setOnClickListener(listener);
        contentView.findViewById(R.id.select_delete).setOnClickListener(listener);
        contentView.findViewById(R.id.select_detail).setOnClickListener(listener);
        contentView.findViewById(R.id.select_cancel).setOnClickListener(listener);
    }

    //文件重命名
    private void initReName(final int position) {
        // Folders are renamed by posting id, name and area to the same create-folder endpoint of
        // the active area. Files are posted to saveUrl instead. Each response, whatever its
        // content, triggers a reload 100 ms later.
        reNameMap.put("isCompany", String.valueOf(isCompany));
        reNameMap.put("id", String.valueOf(lableList.get(position).getId()));
        Log.e("reNameMap", "reNameMap " + reNameMap);
        if (lableList.get(position).getDir()) {
            if (isCompany) {
                OkHttpUtils.doAsyncPostForm(createCompanyUrl, reNameMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        Log.e("reNameMap", "jsonStr " + jsonStr);
                        creatRefresh(new Handler(), 100);
                    }
                });
            } else {
                OkHttpUtils.doAsyncPostForm(createPersonalUrl, reNameMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        Log.e("reNameMap", "jsonStr2 " + jsonStr);
                        creatRefresh(new Handler(), 100);
                    }
                });
            }

        } else {
            OkHttpUtils.doAsyncPostForm(saveUrl, reNameMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("reNameMap", "jsonStr " + jsonStr);
                    creatRefresh(new Handler(), 100);
                }
            });
        }
    }

    //文件收藏
    private void initCollect(final int postion) {
        // Posts the entry's id and name to the favourites endpoint; the response is only logged.
        long id = lableList.get(postion).getId();
        String name = lableList.get(postion).getName();
        collectMap = new HashMap<>();
        collectMap.put("fileId", String.valueOf(id));
        collectMap.put("fileName", name);
        OkHttpUtils.doAsyncPostForm(collectionSave, collectMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("collectionSave", "collectionSave文件收藏成功 " + jsonStr);
            }
        });
    }

    //调用系统相册
    private void callGallery() {
        // Picks an image from external media. The result comes back under request code 1 and
        // follows the same path as a picked video.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", "requestCode " + requestCode);
        Log.e("requestCode", "data " + data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) { //调用系统相册
                    insertVideo(data);
                    Log.e("requestCode", "调用的是系统 " + requestCode);
                } else if (requestCode == VIDEO_CAPTURE) {
                    insertVideo(data);
                }
            }

        }
    }


    /**
     * Turns the returned content URI into a file path, then starts the existence check for that
     * path.
     */
    private void insertVideo(Intent data) {
        String videoPath = BitmapUtil.getPhotoPathFromContentUri(this, data.getData());
        Log.e("videoPath", "videoPath  " + videoPath);
        initCheck(videoPath);
    }


    @Override
    public void onClick(View view) {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }
        switch (view.getId()) {
            case R.id.sky_drive_back:
                finish();
                break;
            case R.id.file_search://搜索文件
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("isCompany", isCompany);
                b.putBoolean("searchAll", true);
                // The search screen is opened on the whole active area, starting from folder 0.
                b.putLong("parentId", parentId);
                i.setClass(this, FolderSearchActivity.class);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.up_down_load:
                Intent intent = new Intent(SkyDriveActivity.this, UpDownManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.file_add_view://新建文件右上角
                // Both branches open the same popup; showPopTopWithDarkBg chooses the layout from
                // isCompany itself.
                if (isCompany) {
                    showPopTopWithDarkBg();
                } else {
                    showPopTopWithDarkBg();
                }
                break;
            case R.id.file_more_view://附加功能条
                showPopMenu();
                break;
        }
    }

    //控制gridview和listview的交互
    private void showPopMenu() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_file_sort, null);
        sortTimeImage = (ImageView) contentView.findViewById(R.id.sort_time_image);//按时间排列小时间
        sortTimeImage2 = (ImageView) contentView.findViewById(R.id.sort_time_image2);//按时间排列大时间
        sortNameImage = (ImageView) contentView.findViewById(R.id.sort_name_image);//按名称排列图标
        sortNameImage2 = (ImageView) contentView.findViewById(R.id.sort_name_image2);//按名称排列图标2
        listViewImage = (ImageView) contentView.findViewById(R.id.list_view_image);
        thumbnailViewImage = (ImageView) contentView.findViewById(R.id.thumbnail_view_image);
        if (isCompany) {
            isSort = PreferencesUtils.getBoolean(this, "COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(this, "COMPANY_VIEWS");
        } else {
            isSort = PreferencesUtils.getBoolean(this, "PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(this, "PERSONAL_VIEWS");
        }
        if (isSort) {//按时间排列
            // The icon tracks the direction of the last request. After the first time sort,
            // timeSort is false and "asc" was sent, so reopening the menu shows sortTimeImage2.
            if (timeSort) { //设置时间排列图标
                sortTimeImage.setVisibility(View.VISIBLE);
                sortTimeImage2.setVisibility(View.GONE);
                sortNameImage.setVisibility(View.INVISIBLE);
            } else {
                sortTimeImage.setVisibility(View.GONE);
                sortTimeImage2.setVisibility(View.VISIBLE);
                sortNameImage.setVisibility(View.INVISIBLE);
            }
        } else {//按名称排列
            // nameSort true means the last name sort sent "asc", which shows sortNameImage; false
            // shows sortNameImage2.
            if (nameSort) { //设置名称排列图标
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.VISIBLE);
                sortNameImage2.setVisibility(View.GONE);
            } else {
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.GONE);
                sortNameImage2.setVisibility(View.VISIBLE);
            }
        }
        if (isView) { //设置列表
            listViewImage.setVisibility(View.VISIBLE);
            thumbnailViewImage.setVisibility(View.INVISIBLE);
        } else { //设置缩略
            listViewImage.setVisibility(View.INVISIBLE);
            thumbnailViewImage.setVisibility(View.VISIBLE);
        }
        handleSort(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(fileMoreView, 0, 40);
    }

    /**
     * The list and thumbnail items store the view choice for the active area, swap the adapter and
     * layout manager, and push the current lableList without fetching again. The sort items issue
     * a new request.
     */
    private void handleSort(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.bulk_edit:
                        editFile();
                        break;
                    case R.id.sort_by_time: //根据时间排序
                        initTimeSort();
                        Log.e("SORT", "SORT " + isSort);
                        break;
                    case R.id.sort_by_name://根据文件名
                        initNameSort();
                        Log.e("SORT", "SORT1 " + isSort);
                        break;
                    case R.id.list_view://列表显示
                        if (isCompany) {
                            PreferencesUtils.putBoolean(SkyDriveActivity.this, "COMPANY_VIEWS", true);
                        } else {
                            PreferencesUtils.putBoolean(SkyDriveActivity.this, "PERSONAL_VIEWS", true);
                        }
                        mRecyclerView.setAdapter(deleteAdapter);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                        break;
                    case R.id.thumbnail_view://缩略显示
                        if (isCompany) {
                            PreferencesUtils.putBoolean(SkyDriveActivity.this, "COMPANY_VIEWS", false);
                        } else {
                            PreferencesUtils.putBoolean(SkyDriveActivity.this, "PERSONAL_VIEWS", false);
                        }
                        mRecyclerView.setAdapter(sortDelDemoAdapter);
                        mRecyclerView.setLayoutManager(mGrideManager);
                        sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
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
     * Flips nameSort, then posts orderField=name with the matching direction to the active area's
     * listing URL. Starting from false, taps send "asc", "desc", "asc", and so on. The area's SORT
     * flag is stored as false to mean name order. Failed responses are ignored here, with no login
     * redirect.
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
        if (isCompany) {
            PreferencesUtils.putBoolean(this, "COMPANY_SORT", false);
            OkHttpUtils.doAsyncPostForm(companyUrl, sortMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ", "transfer " + jsonStr);
                    if (vo.isSuccess()) {
                        // The handling of a successful sorted response matches initCompany and
                        // initPersonal: replace the list, mark the area, reapply the layout and
                        // notify the active adapter.
                        lableList = vo.getList();
                        visibility();
                        isCompany = true;
                        sortView();
                        if (isView) {
                            deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了列表");
                        } else {
                            sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了网格 ");
                        }
                    }
                }
            });
        } else {
            PreferencesUtils.putBoolean(this, "PERSONAL_SORT", false);
            OkHttpUtils.doAsyncPostForm(personalUrl, sortMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ", "transfer2 " + jsonStr);
                    if (vo.isSuccess()) {
                        lableList = vo.getList();
                        visibility();
                        Log.e("lableList", "lableList " + lableList);
                        isCompany = false;
                        sortView();
                        if (isView) {
                            deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了列表");
                        } else {
                            sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了网格 ");
                        }
                    }
                }
            });
        }
    }

    /**
     * Flips timeSort, then posts orderField=updateTime. Starting from true, taps send "asc",
     * "desc", "asc", and so on. The area's SORT flag is stored as true to mean time order.
     */
    private void initTimeSort() {
        if (timeSort) {
            timeSort = false;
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
        if (isCompany) {
            PreferencesUtils.putBoolean(this, "COMPANY_SORT", true);
            OkHttpUtils.doAsyncPostForm(companyUrl, sortMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ", "transfer " + jsonStr);
                    if (vo.isSuccess()) {
                        lableList = vo.getList();
                        visibility();
                        isCompany = true;
                        sortView();
                        if (isView) {
                            deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了列表");
                        } else {
                            sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了网格 ");
                        }
                    }
                }
            });
        } else {
            PreferencesUtils.putBoolean(this, "PERSONAL_SORT", true);
            OkHttpUtils.doAsyncPostForm(personalUrl, sortMap, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ", "transfer2 " + jsonStr);
                    if (vo.isSuccess()) {
                        lableList = vo.getList();
                        visibility();
                        Log.e("lableList", "lableList " + lableList);
                        isCompany = false;
                        sortView();
                        if (isView) {
                            deleteAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了列表");
                        } else {
                            sortDelDemoAdapter.onnotify(SkyDriveActivity.this, lableList, isCompany);
                            Log.e("lableList", "lableList走了网格 ");
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the active area's listing URL, and the area as a long (1 for company, 0 for
     * personal), to the bulk-edit screen.
     */
    private void editFile() {
        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        if (isCompany) {
            bundle.putString("url", companyUrl);
            bundle.putLong("isCompany", 1);
        } else {
            bundle.putString("url", personalUrl);
            bundle.putLong("isCompany", 0);
        }
        intent.putExtras(bundle);
        intent.setClass(this, EditFileActivity.class);
        startActivity(intent);
    }

    //文件移动到
    private void moveTo(int position) {
        // Builds the source id in the same "dir_<id>" or "file_<id>" form used for delete, and
        // passes it with the area as 1 or 0, folder 0 as parent, and a one-item list of names.
        if (lableList.get(position).getDir()) {
            moveString = "dir_" + lableList.get(position).getId();
        } else {
            moveString = "file_" + lableList.get(position).getId();
        }

        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putString("fromIds", moveString);
        if (isCompany) {
            bundle.putLong("isCompany", 1);
        } else {
            bundle.putLong("isCompany", 0);
        }
        bundle.putLong("parentId", 0);
        List<String> nameList = new ArrayList<>();
        nameList.add(lableList.get(position).getName());

        // nameList was created as an ArrayList, so this cast holds.
        bundle.putStringArrayList("name", (ArrayList<String>) nameList);

        intent.putExtras(bundle);
        intent.setClass(this, MoveToActivity.class);
        startActivity(intent);
    }

    /**
     * 显示输入法软键盘
     */
    private void openKeyboard(Handler mHandler, int time) {
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so each
        // call after the delay shows a hidden keyboard or hides a shown one.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, time);
    }

    /**
     * Reloads the active area after the given delay on the handler's thread; rename responses and
     * onResume use it.
     */
    private void creatRefresh(Handler mHandler, int time) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (isCompany) {
                    initCompany();
                } else {
                    initPersonal();
                }
            }
        }, time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start as well, so the company listing is requested both here and in
        // initDatas; on later returns it picks up changes made in other screens.
        creatRefresh(new Handler(), 100);
    }

    @Override
    public void onAllTaskEnd() {
        showToast("任务已结束");
        if (isCompany) {
            initCompany();
        } else {
            initPersonal();
        }
    }

    @Override
    protected void onDestroy() {
        if (okUpload != null) {
            okUpload.removeOnAllTaskEndListener(this);
        }
        if (okDownload != null) {
            okDownload.removeOnAllTaskEndListener(this);
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    //    文件上传状态
    private class ListUploadListener extends UploadListener<String> {
        /**
         * Captures the area at construction, so an upload started in the company area is saved
         * there even if the user switches tabs before it finishes.
         */
        private final boolean uploadIsCompany = isCompany;
        /**
         * The tag is the ApkModel built in initUp.
         */
        public ListUploadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {

        }

        /**
         * No progress or error state is shown on this screen; these callbacks intentionally do
         * nothing.
         */
        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(String s, Progress progress) {
            //上传完成后保存文件
            Log.e("onFinish", "s \u6587\u4ef6\u4e0a\u4f20" + s);
            TransferVO vo = TransferVO.toTransfer(s, FileMetaVO.class);
            if (vo.isSuccess() && vo.getEntity() != null) {
                upData = (FileMetaVO) vo.getEntity();
                long fileMetaId = upData.getId();
                String fileName = upData.getName();
                saveMap = new HashMap<>();
                saveMap.put("directoryId", String.valueOf(directoryId));
                saveMap.put("fileMetaId", String.valueOf(fileMetaId));
                saveMap.put("name", fileName);
                saveMap.put("isCompany", String.valueOf(uploadIsCompany));
                Log.e("isSuccess", "saveMap " + saveMap);
                initSave();
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
