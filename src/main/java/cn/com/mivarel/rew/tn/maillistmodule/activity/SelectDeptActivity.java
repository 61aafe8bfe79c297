/*
 * Lets the user walk down a department tree and pick one department, then opens the employee list
 * for it. Each level is loaded by posting to a department-list URL whose parentId is the tapped
 * row's id (0 for the top level), and each URL is pushed on urlList so that back can pop one level
 * and reload the previous URL. A response replaces staffList and is handed to the adapter.
 * Checking a row stores its index in positions and enables the confirm button. Confirm turns that
 * row's id into an employee-list URL and passes it to SelectePartActivity as "path".
 */
package cn.com.mivarel.rew.tn.maillistmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.login.CompanyVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.maillistmodule.adapter.SingleAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDeptActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.select_btn)
    TextView selectBtn;

    private SingleAdapter adapter;
    private String currentUrl;
    private String staffUrl;
    /**
     * Form body for the list request; it is rebuilt empty on each call, so every parameter travels
     * in the URL's query string.
     */
    private HashMap<String, String> deptMap;

    /**
     * Rows of the level now shown; each successful response replaces this reference, so indexes
     * from the adapter refer to the latest list.
     */
    private List<CompanyVO> staffList = new ArrayList<>();
    /**
     * Stack of the level URLs visited; index 0 is the top-level URL added in initData, and the
     * last entry is the level now shown.
     */
    private List<String> urlList = new ArrayList<>();
    private String urlString;
    private String deptUrl;
    /**
     * Index of the row last checked through onCheck; confirm reads the row at this index.
     */
    private int positions;

    /**
     * 显示页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dept);
        // Binding must come before initData, which uses selectRecycler and selectBtn.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.20f)
                .init();
        // initData runs first because it creates the adapter that the request callback passes the
        // list to.
        initData();
        initNetWork();
    }

    /**
     * 请求当前层级的部门列表
     */
    private void initNetWork() {
        Log.e("staffUrl", "staffUrl");
        deptMap = new HashMap<>();
        // Asynchronous; when the response is not a success, staffList and the adapter keep the
        // previous level.
        OkHttpUtils.doAsyncPostForm(staffUrl, deptMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String responseData) {
                TransferVO vo = TransferVO.toTransfer(responseData, CompanyVO.class);
                if (vo.isSuccess()) {
                    staffList = vo.getList();
                    adapter.onnotify(staffList);
                }
            }
        });
    }

    /**
     * 初始化列表和点击监听
     */
    private void initData() {
        staffUrl = "http://203.0.113.10:9080/rest/au/common/sysMgr/department/list?parentId=0";
        staffUrl = AppendUrl.tokenUrl(this,staffUrl);
        // Seeds the stack with the root, so initBack finishes the page once only this entry is
        // left.
        urlList.add(staffUrl);

        selectRecycler.setHasFixedSize(true);
        selectRecycler.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SingleAdapter(staffList);
        selectRecycler.setAdapter(adapter);

        adapter.setOnSingleListener(new SingleAdapter.onSingleListener() {
            @Override
            public void onCheck(int positions) {
                // A check only marks the row and enables confirm; it does not load a new level.
                adapter.setSelection(positions);
                selectBtn.setEnabled(true);
                SelectDeptActivity.this.positions = positions;
                Log.e("onClick","onCheck选择 " + positions);
            }

            @Override
            public void onClick(int positions) {
                Log.e("onClick","onClick " + positions);
                if (staffList.get(positions) != null) {
                    String tempUrl = "http://203.0.113.10:9080/rest/au/common/sysMgr/department/list?parentId="
                            + staffList.get(positions).getId();
                    staffUrl = AppendUrl.tokenUrl(SelectDeptActivity.this,tempUrl);

                    staffList.get(positions).getName();
                    // Selection is cleared and confirm disabled before the child level loads, so a
                    // row checked on the parent level is not carried over.
                    adapter.setSelection(-1);
                    selectBtn.setEnabled(false);

                    // Pushing the child URL before the request lets back return to this parent;
                    // e.g. root then row id 5 gives a stack of two, and back reloads the root.
                    urlList.add(staffUrl);
                    initNetWork();
                }
            }
        });

    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.select_back_btn, R.id.select_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_back_btn:
                initBack();
                break;
            case R.id.select_btn:
                showToast("点击了确认按钮");
                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                deptUrl = "http://203.0.113.10:9080/rest/au/common/sysMgr/employee/list?deptId=";
                // The checked row's id becomes deptId; if row 2 was checked, the id of
                // staffList.get(2) ends the URL.
                deptUrl = deptUrl + staffList.get(positions).getId();
                deptUrl = AppendUrl.tokenUrl(this,deptUrl);
                Log.e("deptUrl","deptUrl");
                intent.setClass(this,SelectePartActivity.class);
                //获取选择部门的id信息
                bundle.putString("path",deptUrl);

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 返回上一级部门，没有上一级时关闭页面
     */
    private void initBack(){
        // With a stack of three URLs, the last one (index 2) is removed and staffUrl becomes
        // urlList.get(1), the new top, which is then reloaded.
        int size = urlList.size();
        if (size > 1) {
            urlList.remove(size-1);
            staffUrl = urlList.get(size-2);
            adapter.setSelection(-1);
            selectBtn.setEnabled(false);
            initNetWork();
        } else {
            finish();
        }
    }

    /**
     * 重载返回方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes up one level through initBack instead of reaching
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in onCreate before the activity is torn down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
