/*
 * Lets the user browse the directories of a remote drive, pick one, and move the items passed in
 * the intent there, or create a new folder in the directory being shown. initData builds the list,
 * create and move URLs for either the company or the personal space and prepares the adapter, then
 * internet() loads the root listing. Tapping a row pushes that directory's URL and id onto two
 * parallel stacks and reloads. Back, from the toolbar arrow or the device key, pops both stacks,
 * and the activity closes once only the root is left. parentId holds the directory on screen and
 * is used as the move target and as the parent of a new folder.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.drivebean.DirectoryVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.skydrivemodule.adapter.MoveToAdapter;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.PreventDoubleClickUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoveToActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.move_to_back)
    ImageView moveToBack;
    @BindView(R.id.move_recycler)
    RecyclerView moveRecycler;
    @BindView(R.id.move_to_create)
    TextView moveToCreate;
    @BindView(R.id.move_to_current)
    TextView moveToCurrent;
    @BindView(R.id.move_to_layout)
    LinearLayout moveToLayout;

    private MoveToAdapter moveToAdapter;
    /**
     * Raw entries, files and directories, from the last successful listing response.
     */
    private List<DirectoryVO> currentList = new ArrayList<>();
    /**
     * Directories shown in the list; the adapter is built with this instance and internet()
     * refills it in place.
     */
    private List<DirectoryVO> dirList = new ArrayList<>();

    /**
     * Read from the extras; 1 selects the company URLs, and any other value selects the personal
     * ones.
     */
    private Long isCompany;
    /**
     * Form for the move request: fromIds and isCompany are set once in initData, and toDirId is
     * added when the move button is tapped.
     */
    private HashMap<String,String> moveToMap;
    private String moveToUtl;

    private Button cancelBtn;
    private Button checkBtn;
    private EditText createEditEext;
    private PopupWindow createPopWindow;
    private View popupWindow;
    private HashMap<String,String> fieldMap;

    private String currentUrl;
    private String createFolderUrl;

    /**
     * Id of the directory currently listed; 0 is the root.
     */
    private Long parentId=0L;
    private String urlString;

    public MoveToActivity moveToActivity=null;

    /**
     * Stack of listing URLs, root at index 0; pushed and popped together with parentIdList so the
     * same index describes the same directory.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Names of the items being moved, from the extras; directories with a matching name are left
     * out of the list.
     */
    private List<String> nameList = new ArrayList<>();
    private String moveString;
    /**
     * Collects directories whose name matches nameList so removeAll can drop them from dirList.
     */
    private List<DirectoryVO> helpList = new ArrayList<>();
    private List<Long> parentIdList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_to);
        //沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        moveToActivity=this;
        ButterKnife.bind(this);
        initData();
        internet();
    }

    /**
     * Fetches currentUrl and keeps only the directories not being moved. Example: entries [dir A,
     * file b.txt, dir C] with nameList [C] leave dirList = [A]. The adapter is then notified and
     * its item listener is set again.
     */
    private void internet() {
        OkHttpUtils.doAsyncGETRequest(currentUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                TransferVO transferVO = TransferVO.toTransfer(response,DirectoryVO.class);
                if (transferVO.isSuccess()) {
                    currentList = transferVO.getList();
                    // Emptied and refilled rather than replaced, so the adapter keeps the same
                    // list object it was built with.
                    dirList.clear();
                    for (int i = 0; i < currentList.size(); i++) {
                        if(currentList.get(i).getDir()){
                            for (int j = 0; j < nameList.size(); j++) {
                                if (currentList.get(i).getName().equals(nameList.get(j))){
                                    helpList.add(currentList.get(i));
                                    Log.e("helpList","helpList "+String.valueOf(helpList));
                                }
                            }
                            dirList.add(currentList.get(i));
                        }
                    }
                    // The entries in helpList are the same objects taken from currentList, so
                    // removeAll finds them in dirList.
                    dirList.removeAll(helpList);
                    Log.e("dirList","dirList "+String.valueOf(dirList));
                    moveToAdapter.onnotify(MoveToActivity.this,dirList);
                    Log.e("currentList","currentList走了这里");
                    // The listener reads dirList at click time, so a position always refers to the
                    // list currently shown.
                    moveToAdapter.setClickListener(new MoveToAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            Toast.makeText(MoveToActivity.this,"点击了"+position,Toast.LENGTH_SHORT).show();
                            // Example: tapping position 0 when dirList = [A] sets parentId to A's
                            // id and currentUrl to urlString plus that id with the token. Both are
                            // pushed onto the stacks, and the listing reloads one level down.
                            parentId = dirList.get(position).getId();
                            currentUrl = AppendUrl.tokenUrl(MoveToActivity.this,urlString + String.valueOf(parentId));
                            urlList.add(currentUrl);
                            parentIdList.add(parentId);
                            Log.e("parentId","parentId "+String.valueOf(parentId));
                            internet();
                        }
                    });
                }else {
                    // A failed listing is handled as an expired login. Only when noDoubleClick()
                    // returns true are the stored account and password cleared and LoginActivity
                    // opened in place of this screen.
                    if (PreventDoubleClickUtil.noDoubleClick()){
                        Toast.makeText(MoveToActivity.this,"登陆失效，请重新登陆",Toast.LENGTH_SHORT).show();
                        PreferencesUtils.putString(MoveToActivity.this,"use_account",null);
                        PreferencesUtils.putString(MoveToActivity.this,"user_password",null);
                        Intent intent = new Intent(MoveToActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Must run before internet(), since it sets currentUrl and creates the adapter. The intent has
     * to carry extras: getLong on a null Bundle would throw, and a missing isCompany reads as 0.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        isCompany = extras.getLong("isCompany");
        moveString = extras.getString("fromIds");
        nameList = extras.getStringArrayList("name");
        Log.e("isCompany","isCompany "+isCompany);
        Log.e("isCompany","fromIds "+moveString);
        moveToMap = new HashMap<>();
        moveToMap.put("fromIds",moveString);
        moveToMap.put("isCompany",String.valueOf(isCompany));
        moveToUtl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/rest/au/netFile/file/directory/removeTo");
        // Example: isCompany 1 gives urlString ending in "isCompany=1&parentId=", and the first
        // listing URL is that string plus "0" with the token added.
        if (isCompany == 1){
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=1&parentId=";
            currentUrl = AppendUrl.tokenUrl(this,urlString+"0");
            createFolderUrl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=1");
        }else {
            urlString = "http://203.0.113.10:9080/rest/au/netFile/file/directory/listDirAndFile?isCompany=0&parentId=";
            currentUrl = AppendUrl.tokenUrl(this,urlString+"0");
            createFolderUrl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/rest/au/netFile/file/directory/save?isCompany=0");
        }
        // Seeds both stacks with the root so the back logic can tell when it is at the top level.
        urlList.add(currentUrl);
        parentIdList.add(0L);
        Log.e("moveToUtl","currentUrl");
        moveRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Built with the still empty dirList; rows appear after the first response.
        moveToAdapter = new MoveToAdapter(this,dirList);
        moveRecycler.setAdapter(moveToAdapter);
        moveToCurrent.setOnClickListener(this);
        moveToCreate.setOnClickListener(this);
        moveRecycler.setOnClickListener(this);
        moveToBack.setOnClickListener(this);
        moveToLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.move_to_back:
                initBack();
                break;
            //新建文件夹
            case R.id.move_to_create:
                createPopWindow();
                break;
            //移动到当前目录
            case R.id.move_to_current:
                // toDirId is filled in just before posting, so the move targets the directory on
                // screen at that moment.
                moveToMap.put("toDirId",String.valueOf(parentId));
                moveToCurrent();
                break;
            default:
                break;
        }
    }

    /**
     * Example: urlList [root, A, B] gives x = 2; entry 2 is removed from both stacks, and
     * currentUrl and parentId come from entry 1 (A) before reloading. At size 1 the activity
     * finishes.
     */
    private void initBack() {
        if (urlList.size()>1){
            Log.e("moveToActivity","moveToActivity请返回上一层");
            int x = urlList.size()-1;
            urlList.remove(x);
            currentUrl = urlList.get(x-1);
            parentIdList.remove(x);
            parentId = parentIdList.get(x-1);
            internet();
        }else {
            finish();
            Log.e("moveToActivity","moveToActivity退出当前activity");
        }
    }

    /**
     * On success, it finishes the EditFileActivity instance held in its static field, if there is
     * one, and then this activity. On failure, it only shows a toast and stays open.
     */
    private void moveToCurrent() {
        OkHttpUtils.doAsyncPostForm(moveToUtl, moveToMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("moveToMap","moveToMap "+String.valueOf(moveToMap));
                Log.e("moveToUtl","moveToUtl");
                Log.e("jsonStr","jsonStr "+jsonStr);
                TransferVO transferVO = TransferVO.toTransfer(jsonStr,DirectoryVO.class);
                if (!transferVO.isSuccess()) {
                    Toast.makeText(MoveToActivity.this,"移动失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MoveToActivity.this,"移动成功",Toast.LENGTH_SHORT).show();
                if (EditFileActivity.editFileActivity != null){
                    EditFileActivity.editFileActivity.finish();
                }
                finish();
            }
        });
    }

    /**
     * getPopupWindowInstance runs before showAtLocation so the PopupWindow exists on first use.
     * The buttons are looked up in the view inflated by this call.
     */
    private void createPopWindow() {
        popupWindow = LayoutInflater.from(this).inflate(R.layout.create_popup_window,null);
        getPopupWindowInstance();
        createPopWindow.showAtLocation(popupWindow, Gravity.CENTER,0,0);
        cancelBtn = popupWindow.findViewById(R.id.cancel_btn);
        checkBtn = popupWindow.findViewById(R.id.check_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopWindow.dismiss();
                createEditEext.setText("");
                closeKeyboard(new Handler(),0);
            }
        });
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The create request is sent without waiting for its result. handlerTime reloads
                // the listing 300 ms later so the new folder can appear under parentId.
                createPopWindow.dismiss();
                fieldMap = new HashMap<>();
                String name = String.valueOf(createEditEext.getText());
                fieldMap.put("name",name);
                fieldMap.put("parentId",String.valueOf(parentId));
                fieldMap.put("isCompany",String.valueOf(isCompany));
                initPost(createFolderUrl);
                createEditEext.setText("");
                closeKeyboard(new Handler(),0);
                handlerTime(new Handler(),300);
            }
        });
    }

    /**
     * Posts fieldMap to url; the response is only logged, and the list refresh comes from
     * handlerTime.
     */
    private void initPost(String url) {
        Log.e("url","url");
        OkHttpUtils.doAsyncPostForm(url, fieldMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr","jsonStr创建成功 ");
            }
        });
    }

    /**
     * Re-runs internet() on the handler's thread after i milliseconds.
     */
    private void handlerTime(Handler handler, int i) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("dd","dd");
                internet();
            }
        },i);
    }

    /**
     * An open window is closed and cleared. If no window exists yet, one is built. A closed window
     * is cleared and the keyboard toggle is queued after 100 ms.
     */
    private void getPopupWindowInstance(){
        if (createPopWindow != null && createPopWindow.isShowing()){
            createPopWindow.dismiss();
            createEditEext.setText("");
            return;
        }else if (createPopWindow == null){
            initPopuptWindow();
        }else {
            createPopWindow.dismiss();
            createEditEext.setText("");
            openKeyboard(new Handler(),100);
        }
    }

    /**
     * MATCH_PARENT on both sides makes the window cover the screen. The touch listener consumes
     * every touch on the content view, and the menu key dismisses the window while it is showing.
     */
    private void initPopuptWindow() {
        createPopWindow = new PopupWindow(popupWindow, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // popupWindow 作为自定义布局，需设置为true否则无法获取焦点
        createPopWindow.setFocusable(true);
        createPopWindow.setOutsideTouchable(false);
        createPopWindow.setTouchable(true);
        // Kept in a field because the cancel/confirm handlers and closeKeyboard read it; it is set
        // only here, on first creation.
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
                Log.e("onKey","走了onKey");
                if (keyCode == KeyEvent.KEYCODE_MENU
                        && createPopWindow.isShowing()) {
                    createPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        openKeyboard(new Handler(),100);
    }

    private void openKeyboard(Handler handler,int i) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state instead of forcing it open.
                inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        },i);
    }

    /**
     * Hides the keyboard using createEditEext's window token, so it relies on initPopuptWindow
     * having set that field.
     */
    private void closeKeyboard(Handler handler,int i) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(createEditEext.getWindowToken(), 0);
            }
        },i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same pop as initBack, and returns false after moving up a level. At the root the key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& urlList.size()>1) {
            Log.e("moveToActivity","moveToActivity请返回上一层");
            int x = urlList.size()-1;
            urlList.remove(x);
            currentUrl = urlList.get(x-1);
            parentIdList.remove(x);
            parentId = parentIdList.get(x-1);
            internet();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
