/*
 * Shows a cloud-drive listing for either a company space or a personal space, and lets the user
 * create folders, upload local files, images or videos, download, rename, move, favourite and
 * delete entries. The current server listing lives in the shared field lableList. initCompany and
 * initPersonal fetch it and set isCompany; sortView then installs the list or grid adapter chosen
 * by saved preferences before that adapter receives the new list. Most changing actions post a
 * form to a token-bearing URL and then refetch the active space, so the screen mirrors the server.
 * Uploads first ask the server whether the file's MD5 is already known and queue an OkUpload task
 * only when it is not; when the upload finishes, initSave registers the returned file meta in the
 * current directory.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.drivebean.FileMetaVO;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.bean.drivebean.MessageVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.folders.FolderSearchActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.FullDelDemoAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.LocalFileAdapter;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.SortDelDemoAdapter;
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

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.db.DownloadManager;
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
 * Fragment hosting the drive screen; it listens for clicks on the toolbar views and for the
 * OkUpload "all tasks ended" event, which reloads the active space.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener,XExecutor.OnAllTaskEndListener{

    @BindView(R.id.personal_button)
    RadioButton personalButton;
    @BindView(R.id.company_button)
    RadioButton companyButton;
    @BindView(R.id.up_down_load)
    ImageView upDownLoad;
    @BindView(R.id.company_manager)
    TextView companyManager;
    @BindView(R.id.personal_manager)
    TextView personalManager;
    @BindView(R.id.top_line)
    View topLine;


    @BindView(R.id.file_search)
    RelativeLayout fileSearch;
    @BindView(R.id.file_more_view)
    ImageView fileMoreView;
    @BindView(R.id.file_add_view)
    ImageView fileAddView;
    /**
     * Root of the inflated layout, used as the parent anchor when the create and rename dialogs
     * are shown centred.
     */
    private View               rootView;
    @BindView(R.id.pull_refresh)
    CustomRefreshLayout pullRefresh;
    /**
     * Holds the ButterKnife binding so the views can be released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.personal_recycler)
    RecyclerView mRecyclerView;
    /**
     * List-style adapter; its swipe callbacks (delete, download, more) are wired in initDelDown.
     */
    private FullDelDemoAdapter deleteAdapter;
    /**
     * Grid-style adapter; it receives the same lableList as the list adapter whenever the grid
     * view is selected.
     */
    private SortDelDemoAdapter sortDelDemoAdapter;
    @BindView(R.id.no_folder)
    RelativeLayout noFolder;
    /**
     * The CustomPopWindow shown most recently (add menu, local file list, sort menu or item menu);
     * each menu listener dismisses it through this field before acting.
     */
    private CustomPopWindow         mCustomPopWindow;
    /**
     * True when the company space is active. Listing responses overwrite it, so it changes only
     * after a fetch for the other space succeeds, not when the radio button is tapped.
     */
    private boolean isCompany = true;
    private LinearLayoutManager mLayoutManager;
    /**
     * Declared as LinearLayoutManager but assigned a four-column GridLayoutManager in initDatas,
     * which works because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager mGrideManager;
    /**
     * Mirrors the stored sort preference for the active space: true means time ordering was chosen
     * last, false means name ordering.
     */
    private boolean             isSort = true;
    /**
     * Mirrors the stored view preference: true selects the list adapter with mLayoutManager, false
     * the grid adapter with mGrideManager.
     */
    private boolean             isView = true;
    /**
     * Rows of the current listing. Each successful fetch replaces it wholesale, and positions
     * coming back from adapter callbacks are indexes into it.
     */
    private List<FileVO> lableList = new ArrayList<>();
    private ImageView      sortTimeImage;
    private ImageView      sortTimeImage2;
    private ImageView      sortNameImage;
    private ImageView      sortNameImage2;
    private ImageView      listViewImage;
    private ImageView      thumbnailViewImage;
    private String         companyUrl;
    private String         personalUrl;
    private String         delteDirUrl;
    /**
     * Form body for the delete request; rebuilt on every call to initDeleteItem.
     */
    private HashMap<String, String> deleteMap;
    /**
     * Ordering parameters for a sorted listing request, rebuilt on each sort tap.
     */
    private HashMap<String, String> sortMap;

    /**
     * A single PopupWindow shared by the create-folder and rename dialogs; each dialog swaps in
     * its own content view before showing it.
     */
    private PopupWindow  createPopWindow;
    private EditText     createEditEext;
    /**
     * Form body for folder creation, filled by the create dialog's confirm button and read by
     * initPost.
     */
    private HashMap<String, String> fieldMap;
    private String                  createCompanyUrl;
    private String                  createPersonalUrl;
    private Button                  cancelBtn;
    private Button                  checkBtn;
    private RecyclerView            localRecycler;
    private String                  uploadUrl;
    /**
     * Files found in the local download folder, listed by showPopLocal; click positions index into
     * it.
     */
    private List<File>              fileList      = new ArrayList<File>();
    private LocalFileAdapter        localFileAdapter;
    /**
     * Form body for the existence check that comes before an upload.
     */
    private HashMap<String, String> checkMap;
    private String                  checkFileUrl;
    private OkUpload                okUpload;
    private String                  saveUrl;
    /**
     * Form body that registers an uploaded file in a directory; filled in
     * ListUploadListener.onFinish and then sent by initSave.
     */
    private HashMap<String, String> saveMap;
    /**
     * Form body for renaming; the rename dialog puts "name" and initReName adds "isCompany" and
     * "id".
     */
    private HashMap<String, String> reNameMap;
    private String                  collectionSave;
    private HashMap<String, String> collectMap;
    /**
     * Identifier of the entry being moved, in the same "dir_" or "file_" prefixed form used for
     * deletion.
     */
    private String                  moveString;

    /**
     * Parent directory id handed to the search screen; it is 0 here, which the search receives
     * together with searchAll true.
     */
    private Long parentId = 0L;
    /**
     * Target directory for uploads, saves and new notes; it is only read in this file, so those
     * requests carry 0.
     */
    private long directoryId = 0L;
    private String existUrl;

    /**
     * Direction toggle for time sorting. Because it starts true, the first time-sort tap requests
     * ascending order and flips it to false; in showPopMenu, true selects the first time indicator
     * icon.
     */
    private Boolean timeSort =true;
    /**
     * Direction toggle for name sorting. Because it starts false, the first name-sort tap requests
     * ascending order and flips it to true.
     */
    private Boolean nameSort =false;

    /**
     * Row index whose "more" menu was opened; the item menu, rename dialog and download read it
     * later, after the swipe callback has returned.
     */
    private int positionMore ;
    private FileMetaVO upData;
    /**
     * Request code for the video picker, which lets onActivityResult tell it apart from the
     * gallery picker's code 1.
     */
    private static final int VIDEO_CAPTURE = 300;


    /**
     * Order matters: initDatas creates the adapters and layout managers that initDelDown,
     * initEnvent and the refresh handler rely on, and it also issues the first company listing
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initDatas();
        initDelDown();
        initEnvent();
        initRefresh();
        return rootView;
    }

    /**
     * Turns off load-more and makes a pull-down reload the active space after 500 ms;
     * finishRefresh is called as soon as the request is issued, so the spinner stops before the
     * response arrives.
     */
    private void initRefresh() {
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A Handler created on the main thread posts to the main looper, so the reload and
                // the finishRefresh call run on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isCompany){
                            initCompany();
                        }else{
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

    /**
     * Deletes the row at pos on the server. The row is sent as delIds "dir_<id>" for folders or
     * "file_<id>" for files, so a folder with id 42 becomes "dir_42". On success the same pos is
     * removed from lableList and its removal is animated in the list adapter. Status "300" shows
     * the server's message, and any other failure is silent. pos is captured when the call is made
     * and used again when the response arrives.
     */
    private void initDeleteItem(final int pos, final String url) {

        deleteMap = new HashMap<>();
        Long valueOf = lableList.get(pos).getId();
        if (lableList.get(pos).getDir()){
            String deleteValue = "dir_"+valueOf;
            deleteMap.put("delIds",deleteValue);
        }else{
            String deleteValue = "file_"+valueOf;
            deleteMap.put("delIds",deleteValue);
        }

        Log.e("deleteurl","url");
        Log.e("deleteMap","deleteMap "+deleteMap);
        OkHttpUtils.doAsyncPostForm(url, deleteMap, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transfer = TransferVO.toTransfer(jsonStr, MessageVO.class);
                if (transfer.isSuccess()) {
                    Log.e("jsonStr","删除成功 "+jsonStr);
                    lableList.remove(pos);
                    deleteAdapter.notifyItemRemoved(pos);
                }else if("300".equals(transfer.getStatusCode())){
                    Toast.makeText(getContext(), transfer.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Makes company the checked button and reloads whichever space the user switches to; isCompany
     * itself is updated only once that fetch succeeds.
     */
    private void initEnvent() {
        radioGroup.check(R.id.company_button);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.e("initEnvent","initEnvent");
                switch (i) {
                    case R.id.personal_button:
                        initPersonal();
                        break;
                    case R.id.company_button:
                        initCompany();
                        break;
                }
            }
        });

    }

    /**
     * ButterKnife binds annotated fields wherever they are declared, so this binding is already in
     * place when initEnvent runs.
     */
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

   /**
    * Shows the empty-folder placeholder when the listing has no rows and hides it otherwise; it is
    * called right after lableList is replaced.
    */
   private void visibility(){
       if (lableList.size() == 0) {
           noFolder.setVisibility(View.VISIBLE);
       } else {
           noFolder.setVisibility(View.GONE);
       }
   }

    /**
     * Posts fieldMap to the given create URL and reloads the active space on any response; the
     * result status is not inspected.
     */
    private void initPost(String url) {
        Log.e("url","url");
        OkHttpUtils.doAsyncPostForm(url, fieldMap, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr","jsonStr创建成功 ");
                if (isCompany){
                    initCompany();
                }else{
                    initPersonal();
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Fetches the company listing with a plain GET, which carries no ordering fields. On success
     * it replaces lableList, updates the placeholder, sets isCompany, lets sortView reinstall the
     * preferred adapter and layout manager, and then pushes the list into that adapter. Any
     * non-success result is treated as an expired login.
     */
    private void initCompany() {

        OkHttpUtils.doAsyncGETRequest(companyUrl, new RequestCallback() {

            @Override
            public void handleResponse(String jsonStr) {
                Log.e("companyUrl","companyUrl");
                TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                    if (transfer.isSuccess()){
                        lableList = transfer.getList();
                        visibility();
                        isCompany=true;
                        sortView();
                        if (isView){
                            deleteAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了列表");
                        }else
                        {
                            sortDelDemoAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了网格 ");
                        }
                    }else {
                        // The logout path runs only when PreventDoubleClickUtil.noDoubleClick()
                        // returns true. It clears the stored account and password, opens
                        // LoginActivity and finishes the host activity.
                        if (PreventDoubleClickUtil.noDoubleClick()){
                            Toast.makeText(getContext(), "登陆失效 PersonalFragment，请重新登陆", Toast.LENGTH_SHORT).show();
                            PreferencesUtils.putString(getContext(), "use_account", null);
                            PreferencesUtils.putString(getContext(), "user_password", null);
                            Intent intent2 = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent2);
                            getActivity().finish();
                        }
                    }

            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Personal counterpart of initCompany: the same flow with isCompany set to false. Its failure
     * path opens the login screen without clearing the stored credentials.
     */
    private void initPersonal() {

        Log.e("personalUrl","personalUrl");
        OkHttpUtils.doAsyncGETRequest(personalUrl, new RequestCallback() {

            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                if (transfer.isSuccess()){
                    lableList = transfer.getList();
                    visibility();
                    Log.e("lableList","lableList "+lableList);
                    isCompany=false;
                    sortView();
                    if (isView){
                        deleteAdapter.onnotify(getContext(),lableList,isCompany);
                        Log.e("lableList","lableList走了列表");
                    }else
                    {
                        sortDelDemoAdapter.onnotify(getContext(),lableList, isCompany);
                        Log.e("lableList","lableList走了网格 ");
                    }
                }else {
                    if (PreventDoubleClickUtil.noDoubleClick()){
                        Toast.makeText(getContext(), "登陆失效 personal fragment，请重新登陆", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent2);
                        getActivity().finish();
                    }

                }

            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Loads the sort and view preferences stored for the active space, then installs the matching
     * adapter and layout manager. Both must be swapped together, because the grid adapter is
     * always paired with the four-column manager. It must run after isCompany is set, because the
     * preference keys depend on it.
     */
    private void sortView() {
        if (isCompany){
            isSort = PreferencesUtils.getBoolean(getContext(),"COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(getContext(),"COMPANY_VIEWS");
        }else{
            isSort = PreferencesUtils.getBoolean(getContext(),"PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(getContext(),"PERSONAL_VIEWS");
        }

        if (isView) {
            mRecyclerView.setAdapter(deleteAdapter);
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            mRecyclerView.setAdapter(sortDelDemoAdapter);
            mRecyclerView.setLayoutManager(mGrideManager);
        }
        // When a finger lifts anywhere on the list, any open swipe menu is closed. Returning false
        // leaves the event to the RecyclerView, so scrolling and item clicks still work.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });

    }


    /**
     * One-time setup: attaches the toolbar click handlers, builds every token-bearing endpoint
     * URL, configures the download and upload engines, issues the first company fetch, and creates
     * both adapters and both layout managers. initCompany only sends its request here; the
     * adapters its response handler notifies are created further down in this method.
     */
    private void initDatas() {
        upDownLoad.setOnClickListener(this);
        fileAddView.setOnClickListener(this);
        fileMoreView.setOnClickListener(this);
        fileSearch.setOnClickListener(this);
        // 获得带token的url
         companyUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=1");
         personalUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=0");
         delteDirUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/directory/deleteDirsAndFiles");
        Log.e("companyUrl","companyUrl");
        createCompanyUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=1");
        createPersonalUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=0");
        uploadUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/file/uploadFile");
        Log.e("uploadUrl","uploadUrl");
        checkFileUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");
        // Downloads go to the "007" folder on external storage, the same folder showPopLocal lists
        // as upload candidates.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        // At most three downloads run at once.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Restores download tasks that were saved to OkGo's database earlier, which is what the
        // save() call in download makes possible.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        okUpload = OkUpload.getInstance();
        // A core pool size of 1 makes uploads run one at a time.
        okUpload.getThreadPool().setCorePoolSize(1);

        initCompany();

        existUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/file/checkFileExists");
        Log.e("existUrl","existUrl");

        // Starts with the company preferences, matching the initial value of isCompany.
        isSort = PreferencesUtils.getBoolean(getContext(),"COMPANY_SORT");
        isView = PreferencesUtils.getBoolean(getContext(),"COMPANY_VIEWS");

        // Both adapters start with the same list instance, which is empty until the first listing
        // arrives.
        deleteAdapter = new FullDelDemoAdapter(getContext(), lableList, isCompany);
        sortDelDemoAdapter = new SortDelDemoAdapter(getContext(), lableList,isCompany);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Four columns, vertical orientation, not reversed.
        mGrideManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);


        saveUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/file/save");
        collectionSave = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/netFile/file/favorite/save");

        // Installs the adapter and layout manager chosen by the preferences just read, so the
        // RecyclerView has an adapter before any data arrives.
        sortView();
    }

    /**
     * Connects the list adapter's swipe-menu actions. Each action first closes the open swipe menu
     * so no row is left half-revealed.
     */
    private void initDelDown() {
        deleteAdapter.setOnDelListener(new FullDelDemoAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
                // Drops stale or invalid positions, for example a callback arriving after a
                // refresh shrank the list.
                if (pos < 0 || pos >= lableList.size()) {
                    return;
                }
                initDeleteItem(pos, delteDirUrl);
                // This runs right after the delete request is issued, so it reflects the list
                // before the server answers; the success handler's removal does not update the
                // placeholder.
                if (lableList.size() == 0) {
                    noFolder.setVisibility(View.VISIBLE);
                } else {
                    noFolder.setVisibility(View.GONE);
                }
            }


            @Override
            public void onDown(int pos) {

                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
                download(pos);

            }

            @Override
            public void onMore(int pos) {
                // Stored before the menu opens, because the menu handlers read the position only
                // when the user picks an action.
                positionMore = pos;
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }

                selectDetailPop();
            }

            // The share swipe action does nothing.
            @Override
            public void onShare(int pos) {
            }
        });
    }

    /**
     * Queues a download of the row at pos. An ApkModel with the row's name, type and meta URL is
     * attached as extra1 for the transfer manager screen. The task tag is the meta URL, and the
     * file name on disk comes from localFileName. save() persists the task so initDatas can
     * restore it, and LogDownloadListener receives the progress callbacks.
     */
    public void download(int pos) {
        Toast.makeText(getContext(), "已添加到文件下载列表", Toast.LENGTH_SHORT).show();
        ApkModel model = new ApkModel();
        model.name = lableList.get(pos).getName();
        model.type = lableList.get(pos).getType();
        model.url = lableList.get(pos).getMetaEO().getUrl();
        GetRequest request = OkGo.<File>get(model.url)
                .headers("aaa", "111")
                .params("bbb", "222");
        OkDownload.request(model.url, request)
                .fileName(localFileName(model.name))
                .extra1(model)
                .save()
                .register(new LogDownloadListener())
                .start();
    }

    /**
     * Reduces a server-supplied name to a single path segment. Backslashes become slashes, then
     * File.getName keeps the last segment: "a\\b/c.txt" gives "c.txt" and "../x.pdf" gives
     * "x.pdf". A null name, a name with no segment ("" or "/"), and names whose last segment is
     * "." or ".." all return null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name.replace('\\', '/')).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * 本地文件
     */
    private void showPopLocal() {
        // Lists the download folder configured in initDatas, then shows those files in a
        // full-screen popup dropped below topLine.
        fileList = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        Log.e("fileList","fileList "+fileList);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.local_popup_window, null);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(topLine, 0, 0);

        localRecycler = (RecyclerView) inflate.findViewById(R.id.local_recycler);

        localRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        localFileAdapter = new LocalFileAdapter(getContext(), fileList);
        localRecycler.setAdapter(localFileAdapter);

        localFileAdapter.setClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tap counts only when noDoubleClick allows it. The chosen path goes to the
                // existence check, which may start an upload, and the popup is then closed.
                if (PreventDoubleClickUtil.noDoubleClick()){
                    String fileOnly = fileList.get(position).getPath();
                    initCheck(fileOnly);
                    mCustomPopWindow.dissmiss();
                }
            }
        });

        ImageView localBack = (ImageView) inflate.findViewById(R.id.local_back);

        localBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    /**
     * Asks the server whether this exact file already exists before uploading it. The form carries
     * the file's MD5, its name, directoryId, and isCompany written as "true" or "false". Success
     * with an entity means the server already has the file, so nothing is uploaded. Success
     * without an entity queues the upload. Any other result shows the server's message.
     */
    private void initCheck(final String fileOnly) {
        final File file = new File(fileOnly);
        final String name = file.getName();
        checkMap = new HashMap<>();
        checkMap.put("md5", MD5Util.getMD5(file));
        checkMap.put("name", name);
        checkMap.put("directoryId",String.valueOf(directoryId));
        checkMap.put("isCompany",String.valueOf(isCompany));
        OkHttpUtils.doAsyncPostForm(checkFileUrl, checkMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr " + jsonStr);
                TransferVO transfer = TransferVO.toTransfer(jsonStr, FileMetaVO.class);
                Log.e("jsonStr","transfer "+transfer);
                if(transfer.isSuccess()&&transfer.getEntity()!=null){
                    Toast.makeText(getContext(), "该文件上传成功", Toast.LENGTH_SHORT).show();
                }else if (transfer.isSuccess()&&transfer.getEntity()==null){
                    Toast.makeText(getContext(), "文件已添加到上传列表", Toast.LENGTH_SHORT).show();
                    initUp(fileOnly);
                }else{
                    Toast.makeText(getContext(),transfer.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Queues a multipart upload of the file in the "file" form field. The file path is the task
     * tag, and an ApkModel is attached whose type and url both hold that path. A
     * ListUploadListener created now records which space was active, so the later save targets
     * that space.
     */
    private void initUp(String fileOnly) {
        final ApkModel model = new ApkModel();
        File file = new File(fileOnly);
        model.name = file.getName();
        model.type = file.getPath();
        model.url = file.getPath();
        PostRequest request = OkGo.<String>post(uploadUrl)
                .params("file", new File(fileOnly))
                .converter(new StringConvert());
        OkUpload.request(fileOnly, request)  // 以文件路径作为任务tag
                .extra1(model)        // 设置附加数据，上传时可以拿到
                .save()
                .register(new ListUploadListener(model))
                .start();
    }

    /**
     * Registers an uploaded file using saveMap, which ListUploadListener fills just before calling
     * this method, and reloads the active space whatever the response is.
     */
    public void initSave() {

        OkHttpUtils.doAsyncPostForm(saveUrl, saveMap, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("handleResponse","文件保存成功");
                if (isCompany){
                    initCompany();
                }else{
                    initPersonal();
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });

    }

    /**
     * Content view handed to the PopupWindow constructor in initPopuptWindow; setting it before
     * getPopupWindowInstance runs decides which layout the window is built with the first time.
     */
    private View popupWindow;
    private View renamePopup;

    /**
     * Shows the rename dialog centred on rootView. If the dialog is already showing, it is
     * dismissed first by getPopupWindowInstance, and then the content is replaced and shown again.
     * Confirming renames the entry at positionMore through initReName; both buttons clear the text
     * field and toggle the soft keyboard 100 ms later.
     */
    private void renamePopWindow() {

        renamePopup = LayoutInflater.from(getContext()).inflate(R.layout.rename_popup_window, null);
        popupWindow = renamePopup;
        getPopupWindowInstance();
        createPopWindow.setContentView(renamePopup);
        createEditEext = (EditText) renamePopup.findViewById(R.id.popup_edit_text);
        createPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        cancelBtn = (Button) renamePopup.findViewById(R.id.cancel_btn);
        checkBtn = (Button) renamePopup.findViewById(R.id.check_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopWindow.dismiss();
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopWindow.dismiss();
                String name = lableList.get(positionMore).getName();
                String reNameString;
                // Files keep their original extension: renaming "report.pdf" with the typed text
                // "final" sends "final.pdf". A file name with no dot gets no suffix, and folders
                // take the typed text as it is.
                if (!lableList.get(positionMore).getDir()){
                    int dot = name.lastIndexOf(".");
                    String type = dot >= 0 ? name.substring(dot) : "";
                    Log.e("type","type "+type);
                    reNameString = String.valueOf(createEditEext.getText()+type);
                }else{
                    reNameString = String.valueOf(createEditEext.getText());
                }

                reNameMap = new HashMap<>();
                reNameMap.put("name",reNameString);
                initReName(positionMore);

                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });
    }

    /**
     * Shows the create-folder dialog in the shared PopupWindow. Confirming posts the typed name to
     * the create URL of the active space and also starts an immediate reload; initPost reloads
     * again once the server answers.
     */
    private void createPopWindow() {

        popupWindow = LayoutInflater.from(getContext()).inflate(R.layout.create_popup_window, null);
        getPopupWindowInstance();
        createPopWindow.setContentView(popupWindow);
        createEditEext = (EditText) popupWindow.findViewById(R.id.popup_edit_text);
        createPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        cancelBtn = (Button) popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = (Button) popupWindow.findViewById(R.id.check_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopWindow.dismiss();
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopWindow.dismiss();
                fieldMap=new HashMap<>();
                String s = String.valueOf(createEditEext.getText());
                fieldMap.put("name",s);
                if (isCompany){
                    initPost(createCompanyUrl);
                    initCompany();
                }else{
                    initPost(createPersonalUrl);
                    initPersonal();
                }
                createEditEext.setText("");
                openKeyboard(new Handler(), 100);
            }
        });
    }

    /**
     * Prepares the shared PopupWindow. If it is showing, it is dismissed, the text is cleared, and
     * the method returns. If it does not exist yet, it is built. Otherwise the hidden window is
     * dismissed, the text cleared and the keyboard toggled. In every case the caller then sets the
     * content view and shows it.
     */
    private void getPopupWindowInstance() {
        if (null != createPopWindow && createPopWindow.isShowing()) {
            createPopWindow.dismiss();
            createEditEext.setText("");
            return;
        }
        if (null == createPopWindow) {
            initPopuptWindow();
        } else {
            createPopWindow.dismiss();
            createEditEext.setText("");
            openKeyboard(new Handler(), 100);
        }
    }

    /**
     * Builds the shared full-screen PopupWindow around popupWindow. It takes focus so the EditText
     * can receive input, the menu key dismisses it, and the soft keyboard is toggled 100 ms after
     * creation.
     */
    private void initPopuptWindow() {
        createPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        createPopWindow.setFocusable(true);
        createPopWindow.setOutsideTouchable(false);
        createPopWindow.setTouchable(true);// ：设置是否拦截用户的触摸事件

        createEditEext = (EditText) popupWindow.findViewById(R.id.popup_edit_text);

        //touch事件
        popupWindow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return true;
            }
        });

        //Key事件
        popupWindow.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Log.e("onKey", "走了onKey");

                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (createPopWindow.isShowing()) {
                        createPopWindow.dismiss();
                        return true;
                    }
                }

                return false;
            }
        });

        openKeyboard(new Handler(), 100);
    }

    /**
     * Shows the add menu below topLine. The company layout only offers folder creation; the
     * personal layout also offers video, local-file, gallery and note entries. The layout and its
     * handlers are chosen from isCompany.
     */
    private void showPopTopWithDarkBg() {
        View inflate;
            if (isCompany){
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_file_company,
                        null);
                handleCompany(inflate);
            }else{
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_file_create,
                        null);
                handleLogic(inflate);
            }

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(topLine, 0, 0);

    }

    /**
     * Company add-menu actions: menu1 opens the create-folder dialog, and menu6 only dismisses the
     * menu because it has no case of its own.
     */
    private void handleCompany(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        createPopWindow();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu6).setOnClickListener(listener);
    }

    /**
     * Personal add-menu actions. menu1 creates a folder, menu2 picks a video with request code
     * 300, menu3 lists local downloads, menu4 picks an image with code 1, and menu5 opens the note
     * editor for the current directory and space. menu6 only dismisses.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        createPopWindow();
                        break;
                    case R.id.menu2:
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
                        Intent intent2 = new Intent(getContext(), NewActivity.class);
                        intent2.putExtra("groupName",(String)null);
                        intent2.putExtra("flag",0);
                        intent2.putExtra("directoryId",directoryId);
                        intent2.putExtra("isCompany",isCompany);
                        startActivity(intent2);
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
     * Shows the per-item action sheet at the bottom of the screen with a darkened background;
     * every action in it applies to positionMore.
     */
    private void selectDetailPop() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_details_select,
                null);
        handleSelect(inflate);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Runs the chosen item action on positionMore after dismissing the sheet. Download, favourite,
     * move, delete and rename act on that row, and edit opens the bulk edit screen. Share and
     * detail only show toasts, and cancel only dismisses.
     */
    private void handleSelect(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("handleSelect", "handleSelect");
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.select_down:
                        download(positionMore);
                        break;
                    case R.id.select_share:
                        Toast.makeText(getContext(), "点击 分享功能 暂未实现", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getContext(), "点击了分享", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_collect:
                        initCollect(positionMore);
                        break;
                    case R.id.select_move_to:
                        moveTo(positionMore);
                        break;
                    case R.id.select_delete:
                        initDeleteItem(positionMore,delteDirUrl);
                        break;
                    case R.id.select_rename:
                        renamePopWindow();
                        Toast.makeText(getContext(), "点击 文件重命名", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_detail:
                        Toast.makeText(getContext(), "点击 文件详情暂未实现", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.select_edit:
                        editFile();
                        Toast.makeText(getContext(), "点击 文件编辑 暂未实现", Toast.LENGTH_SHORT).show();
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

    /**
     * Sends the rename. reNameMap must already hold "name" from the rename dialog; isCompany is
     * added as "true" or "false" and the row id is added too. Folders are posted to the
     * directory-save URL of the active space and files to the file-save URL. The response is only
     * logged, and the list is reloaded 100 ms later.
     */
    private void initReName(final int pos) {

        reNameMap.put("isCompany",String.valueOf(isCompany));
        reNameMap.put("id",String.valueOf(lableList.get(pos).getId()));

        Log.e("reNameMap","reNameMap "+reNameMap);

        if (lableList.get(pos).getDir()){
            if (isCompany){
                OkHttpUtils.doAsyncPostForm(createCompanyUrl, reNameMap, new RequestCallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        Log.e("reNameMap", "jsonStr " + jsonStr);
                        creatRefresh(new Handler(),100);
                    }

                    @Override
                    public FragmentActivity getUIActivity() {
                        return getActivity();
                    }
                });
            }else{
                OkHttpUtils.doAsyncPostForm(createPersonalUrl, reNameMap, new RequestCallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        Log.e("reNameMap", "jsonStr2 " + jsonStr);
                        creatRefresh(new Handler(),100);
                    }

                    @Override
                    public FragmentActivity getUIActivity() {
                        return getActivity();
                    }
                });
            }
        }else{
            OkHttpUtils.doAsyncPostForm(saveUrl, reNameMap, new RequestCallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("reNameMap", "jsonStr " + jsonStr);
                    creatRefresh(new Handler(),100);
                }

                @Override
                public FragmentActivity getUIActivity() {
                    return getActivity();
                }
            });
        }

    }

    /**
     * Adds the row at pos to favourites by posting its id and name. The response is only logged
     * and the list is not reloaded.
     */
    private void initCollect(int pos) {
        final long fileId = lableList.get(pos).getId();
        final String fileName = lableList.get(pos).getName();
        collectMap = new HashMap<>();
        collectMap.put("fileId",String.valueOf(fileId));
        collectMap.put("fileName",fileName);
        OkHttpUtils.doAsyncPostForm(collectionSave, collectMap, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("collectionSave","collectionSave文件收藏成功 "+jsonStr);
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * Opens an image picker on external media; the result arrives in onActivityResult with request
     * code 1.
     */
    private void callGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Handles only successful results that carry data. Both the gallery code 1 and the video code
     * 300 go through insertVideo, which resolves the URI to a file path and starts the upload
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode","requestCode "+requestCode);
        Log.e("requestCode","data "+data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK && data!= null) {

            switch (requestCode) {

                //相册
                case 1:
                    insertVideo(data);
                    Log.e("requestCode","调用的是系统 "+requestCode);
                    break;
                case VIDEO_CAPTURE:
                    //视频
                    insertVideo(data);
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Converts the picked content URI into a file-system path with BitmapUtil, then runs the same
     * existence check and upload as local files.
     */
    private void insertVideo(Intent data) {
        Uri videoUri = data.getData();
        String videoPath = BitmapUtil.getPhotoPathFromContentUri(getContext(),videoUri);
        Log.e("videoPath","videoPath  "+videoPath);
        initCheck(videoPath);
    }

    /**
     * Toolbar clicks. An open swipe menu is closed first. Both branches for the add icon make the
     * same call, because showPopTopWithDarkBg chooses the menu from isCompany itself. Search opens
     * FolderSearchActivity with the space, searchAll true and parentId.
     */
    @Override
    public void onClick(View v) {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (null != viewCache) {
            viewCache.smoothClose();
        }
        switch (v.getId()){
            case R.id.file_more_view:
                showPopMenu();
                break;
            case R.id.file_add_view:
                if (isCompany){
                    showPopTopWithDarkBg();
                } else {
                    showPopTopWithDarkBg();
                }

                break;
            case R.id.file_search:
                Intent intent = new Intent();
                Bundle bundle= new Bundle();
                bundle.putBoolean("isCompany",isCompany);
                bundle.putBoolean("searchAll",true);
                bundle.putLong("parentId",parentId);
                intent.setClass(getContext(), FolderSearchActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.up_down_load:
                startActivity(new Intent(getContext(), UpDownManagerActivity.class));
                break;
        }
    }

    /**
     * Shows the sort and view menu 40 pixels below the "more" icon. It re-reads the preferences
     * for the active space and sets the indicator icons. With time sorting and timeSort true, for
     * example, the first time icon is visible and the name icon is invisible. The list or
     * thumbnail icon follows isView.
     */
    private void showPopMenu() {

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_file_sort, null);

        sortTimeImage = (ImageView)inflate.findViewById(R.id.sort_time_image);
        sortTimeImage2 = (ImageView)inflate.findViewById(R.id.sort_time_image2);
        sortNameImage = (ImageView)inflate.findViewById(R.id.sort_name_image);
        sortNameImage2 = (ImageView)inflate.findViewById(R.id.sort_name_image2);
        listViewImage = (ImageView)inflate.findViewById(R.id.list_view_image);
        thumbnailViewImage = (ImageView)inflate.findViewById(R.id.thumbnail_view_image);

        if (isCompany){
            isSort = PreferencesUtils.getBoolean(getContext(),"COMPANY_SORT");
            isView = PreferencesUtils.getBoolean(getContext(),"COMPANY_VIEWS");
        }else{
            isSort = PreferencesUtils.getBoolean(getContext(),"PERSONAL_SORT");
            isView = PreferencesUtils.getBoolean(getContext(),"PERSONAL_VIEWS");
        }

        if (isSort) {
            //sort_Time
            if (timeSort){
                sortTimeImage.setVisibility(View.VISIBLE);
                sortTimeImage2.setVisibility(View.GONE);
                sortNameImage.setVisibility(View.INVISIBLE);
            }else{
                sortTimeImage.setVisibility(View.GONE);
                sortTimeImage2.setVisibility(View.VISIBLE);
                sortNameImage.setVisibility(View.INVISIBLE);
            }
        }else {
            if (nameSort){
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.VISIBLE);
                sortNameImage2.setVisibility(View.GONE);
            }else{
                sortTimeImage.setVisibility(View.INVISIBLE);
                sortNameImage.setVisibility(View.GONE);
                sortNameImage2.setVisibility(View.VISIBLE);
            }
        }

        if (isView) {
            listViewImage.setVisibility(View.VISIBLE);
            thumbnailViewImage.setVisibility(View.INVISIBLE);
        } else{
            listViewImage.setVisibility(View.INVISIBLE);
            thumbnailViewImage.setVisibility(View.VISIBLE);
        }

        handleSort(inflate);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(inflate)
                .create()
                .showAsDropDown(fileMoreView, 0, 40);

    }

    /**
     * Sort-menu actions. The list and thumbnail choices store the view preference for the active
     * space, swap adapter and layout manager together, and push the current lableList without
     * refetching. Sort choices refetch with ordering parameters, and bulk edit opens the edit
     * screen.
     */
    private void handleSort(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.bulk_edit:
                        editFile();
                        break;
                    case R.id.sort_by_time:
                        initTimeSort();
                        Log.e("SORT","SORT "+isSort);
                        break;
                    case R.id.sort_by_name:
                        initNameSort();
                        Log.e("SORT","SORT1 "+isSort);
                        break;
                    case R.id.list_view:
                        if (isCompany){
                            PreferencesUtils.putBoolean(getContext(),"COMPANY_VIEWS",true);
                        }else{
                            PreferencesUtils.putBoolean(getContext(),"PERSONAL_VIEWS",true);
                        }
                        mRecyclerView.setAdapter(deleteAdapter);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        deleteAdapter.onnotify(getContext(),lableList, isCompany);
                        break;
                    case R.id.thumbnail_view:
                        if (isCompany){
                            PreferencesUtils.putBoolean(getContext(),"COMPANY_VIEWS",false);
                        }else{
                            PreferencesUtils.putBoolean(getContext(),"PERSONAL_VIEWS",false);
                        }

                        mRecyclerView.setAdapter(sortDelDemoAdapter);
                        mRecyclerView.setLayoutManager(mGrideManager);
                            sortDelDemoAdapter.onnotify(getContext(),lableList, isCompany);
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
     * Flips the name order and refetches with it. A true nameSort requests "desc" and becomes
     * false; a false one requests "asc" and becomes true. The stored sort preference for the space
     * is set to false (name). The sorted listing is posted as a form, and success is handled as in
     * initCompany; failures are silent. Later plain refreshes send no ordering fields.
     */
    private void initNameSort() {
        if (nameSort){
            nameSort = false;
            sortMap=new HashMap<>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "desc");

        }else{
            nameSort = true;
            sortMap=new HashMap<>();
            sortMap.put("orderField", "name");
            sortMap.put("orderDirection", "asc");
        }

        if (isCompany){
            PreferencesUtils.putBoolean(getContext(),"COMPANY_SORT",false);
            OkHttpUtils.doAsyncPostForm(companyUrl, sortMap, new RequestCallback() {
                @Override
                public void handleResponse(String jsonStr) {

                    TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ","transfer "+jsonStr);
                    if (transfer.isSuccess()){
                        lableList = transfer.getList();
                        visibility();
                        isCompany=true;
                        sortView();
                        if (isView){
                            deleteAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了列表");
                        }else
                        {
                            sortDelDemoAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了网格 ");
                        }
                    }

                }

                @Override
                public FragmentActivity getUIActivity() {
                    return getActivity();
                }
            });
        }else{
            PreferencesUtils.putBoolean(getContext(),"PERSONAL_SORT",false);
            OkHttpUtils.doAsyncPostForm(personalUrl, sortMap, new RequestCallback() {

                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ","transfer2 "+jsonStr);
                    if (transfer.isSuccess()){
                        lableList = transfer.getList();
                        visibility();
                        Log.e("lableList","lableList "+lableList);
                        isCompany=false;
                        sortView();
                        if (isView){
                            deleteAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了列表");
                        }else
                        {
                            sortDelDemoAdapter.onnotify(getContext(),lableList, isCompany);
                            Log.e("lableList","lableList走了网格 ");
                        }
                    }

                }

                @Override
                public FragmentActivity getUIActivity() {
                    return getActivity();
                }
            });
        }

    }




    /**
     * Flips the time order on "updateTime" and refetches. A true timeSort requests "asc" and
     * becomes false; a false one requests "desc" and becomes true. Since it starts true, the first
     * tap asks for ascending order. The stored sort preference is set to true (time), and the
     * response is handled as in initNameSort.
     */
    private void initTimeSort() {
        if (timeSort){
            timeSort = false;
            sortMap=new HashMap<>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "asc");
        }else{
            timeSort = true;
            sortMap=new HashMap<>();
            sortMap.put("orderField", "updateTime");
            sortMap.put("orderDirection", "desc");
        }
        Log.e("sortMap","sortMap "+sortMap);

        if (isCompany){
            PreferencesUtils.putBoolean(getContext(),"COMPANY_SORT",true);
            OkHttpUtils.doAsyncPostForm(companyUrl, sortMap, new RequestCallback() {

                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ","transfer "+jsonStr);
                    if (transfer.isSuccess()){
                        lableList = transfer.getList();
                        visibility();
                        isCompany=true;
                        sortView();
                        if (isView){
                            deleteAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了列表");
                        }else
                        {
                            sortDelDemoAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了网格 ");
                        }
                    }

                }

                @Override
                public FragmentActivity getUIActivity() {
                    return getActivity();
                }
            });

        }else{
            PreferencesUtils.putBoolean(getContext(),"PERSONAL_SORT",true);
            OkHttpUtils.doAsyncPostForm(personalUrl,sortMap, new RequestCallback() {

                @Override
                public void handleResponse(String jsonStr) {
                    TransferVO transfer = TransferVO.toTransfer(jsonStr, FileVO.class);
                    Log.e("companyUrl ","transfer2 "+jsonStr);
                    if (transfer.isSuccess()){
                        lableList = transfer.getList();
                        visibility();
                        Log.e("lableList","lableList "+lableList);
                        isCompany=false;
                        sortView();
                        if (isView){
                            deleteAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了列表");
                        }else
                        {
                            sortDelDemoAdapter.onnotify(getContext(),lableList,isCompany);
                            Log.e("lableList","lableList走了网格 ");
                        }
                    }

                }

                @Override
                public FragmentActivity getUIActivity() {
                    return getActivity();
                }
            });
        }

    }

    /**
     * Opens the bulk edit screen with the listing URL of the active space and isCompany as the
     * long value 1 or 0, unlike the "true"/"false" strings used in form bodies.
     */
    private void editFile() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        if (isCompany){
            mBundle.putString("url",companyUrl);
            mBundle.putLong("isCompany",1);
        }else{
            mBundle.putString("url",personalUrl);
            mBundle.putLong("isCompany",0);
        }
        intent.putExtras(mBundle);
        intent.setClass(getContext(), EditFileActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the move screen for one entry. It passes the prefixed id in fromIds, the space as 1 or
     * 0, parentId 0, and a one-element list holding the entry's name.
     */
    private void moveTo(int pos) {
        if (lableList.get(pos).getDir()){
            moveString="dir_"+lableList.get(pos).getId();
        }else{
            moveString="file_"+lableList.get(pos).getId();
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("fromIds",moveString);
        if (isCompany){
            mBundle.putLong("isCompany",1);
        }else{
            mBundle.putLong("isCompany",0);
        }
        mBundle.putLong("parentId",0);
        List<String> name = new ArrayList<>();
        name.add(lableList.get(pos).getName());
        // The cast holds because the list was created as an ArrayList just above.
        mBundle.putStringArrayList("name", (ArrayList<String>) name);
        intent.putExtras(mBundle);
        intent.setClass(getContext(), MoveToActivity.class);
        startActivity(intent);
    }

    /**
     * After the delay, toggleSoftInput flips the soft keyboard state: it shows the keyboard if
     * hidden and hides it if shown, rather than always opening it. getContext() is evaluated only
     * when the runnable runs.
     */
    private void openKeyboard(final Handler mHandler, final int time) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, time);
    }

    /**
     * Reloads the active space after the given delay; isCompany is read when the runnable runs,
     * not when it is posted.
     */
    private void creatRefresh(final Handler mHandler, final int time) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCompany){
                    initCompany();
                }else{
                    initPersonal();
                }
            }
        }, time);
    }

    /**
     * Reloads after 100 ms each time the fragment resumes, which also picks up changes made in the
     * screens started from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        creatRefresh(new Handler(), 100);
    }

    /**
     * Releases the ButterKnife bindings and detaches this fragment from OkUpload's all-tasks-ended
     * notifications.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        okUpload.removeOnAllTaskEndListener(this);
    }

    /**
     * When OkUpload reports that every upload task has ended, a toast is shown and the active
     * space is reloaded.
     */
    @Override
    public void onAllTaskEnd() {
        Toast.makeText(getContext(), "所有上传任务已结束", Toast.LENGTH_SHORT).show();
        if (isCompany){
            initCompany();
        }else{
            initPersonal();
        }
    }

    /**
     * Upload callback for one file. The tag is the ApkModel. Only onFinish acts; the other
     * callbacks are empty.
     */
    private class ListUploadListener extends UploadListener<String> {
        /**
         * Captured when the listener is constructed, so the save targets the space that was active
         * when the upload was queued, even if the user switches spaces before it finishes.
         */
        private final boolean uploadIsCompany = isCompany;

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
         * Parses the server reply as a FileMetaVO. When it succeeded and carries an entity, the
         * reply's id and name are used to register the file in directoryId through initSave.
         * Otherwise nothing further happens.
         */
        @Override
        public void onFinish(String s, Progress progress) {

            Log.e("onFinish", "s 文件上传" + s);
            TransferVO transfer= TransferVO.toTransfer(s, FileMetaVO.class);

            if (transfer.isSuccess() && transfer.getEntity()!=null) {
                upData = (FileMetaVO) transfer.getEntity();
                long id = upData.getId();
                String name = upData.getName();

            // Overwrites the shared saveMap; initSave reads it right away, so each finished upload
            // sends its own values.
            saveMap = new HashMap<>();
            saveMap.put("directoryId",String.valueOf(directoryId));
            saveMap.put("fileMetaId",String.valueOf(id));
            saveMap.put("name",name);
            saveMap.put("isCompany",String.valueOf(uploadIsCompany));

            Log.e("isSuccess","saveMap "+saveMap);
                initSave();
            }

        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
