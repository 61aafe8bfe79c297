/*
 * Shows the employees of the department chosen in SelectDeptActivity. The URL to load comes from
 * the "path" extra, and one GET request fetches the rows. A successful response replaces partList
 * and is handed to the adapter. Tapping a row shows its name in a toast, and the back button
 * closes the page.
 */
package cn.com.mivarel.rew.tn.maillistmodule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.com.mivarel.rew.tn.maillistmodule.adapter.SelectPartAdapter;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SelectePartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dept_name)
    TextView deptName;
    @BindView(R.id.part_recycler)
    RecyclerView partRecycler;

    /**
     * Starts empty so the adapter has a list before the response arrives; each successful response
     * replaces the reference.
     */
    private List<CompanyVO> partList = new ArrayList<>();
    private SelectPartAdapter selectAdapter;
    private String partUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecte_part);
        // Binding must come before initData, which uses partRecycler.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.20f)
                .init();
        // initData runs first so that partUrl and selectAdapter are set before the request and its
        // callback use them.
        initData();
        initNetWork();
    }

    /**
     * 初始化网络请求并进行解析
     */
    private void initNetWork() {
        // Unlike the department page, this request is a GET, so the URL carries every parameter.
        OkHttpUtils.doAsyncGETRequest(partUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String responseData) {
                TransferVO vo = TransferVO.toTransfer(responseData, CompanyVO.class);
                // When the response is not a success, the list and the adapter keep their
                // contents.
                if (vo.isSuccess()) {
                    partList = vo.getList();
                    selectAdapter.onnotify(partList);
                }
            }
        });
    }

    /**
     * 进行数据的获取并且进行数据进行传递
     */
    private void initData() {
        // The activity must be started with extras that hold "path", as SelectDeptActivity's
        // confirm button does.
        partUrl = getIntent().getExtras().getString("path");
        Log.e("partUrl","partUrl");
        partRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectAdapter = new SelectPartAdapter(partList);
        partRecycler.setAdapter(selectAdapter);
        selectAdapter.setOnSingleListener(new SelectPartAdapter.onSingleListener() {
            @Override
            public void onClick(int positions) {
                // The index is read against the latest partList, the same list given to the
                // adapter.
                showToast("点击了" + partList.get(positions).getName());
            }
        });
    }

    /**
     * 将销毁后接收的状态栏进行清理
     */
    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in onCreate before the activity is torn down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @OnClick(R.id.part_back_btn)
    @Override
    public void onClick(View view) {
        // Only the back button is bound to this handler, and it closes the page.
        switch (view.getId()) {
            case R.id.part_back_btn:
                finish();
                break;
        }
    }
}
