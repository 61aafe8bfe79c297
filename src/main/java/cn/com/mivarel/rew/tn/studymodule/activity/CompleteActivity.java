/*
 * Lists the user's completed training tasks fetched from the server. onCreate binds views and
 * styles the status bar, then initData sets up an adapter over an empty list and starts an
 * asynchronous GET whose callback swaps in the returned page of TaskReceiverVO items. initEvent
 * wires the back icon to close the screen.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder.CompleteTaskAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CompleteActivity extends Activity {
    @BindView(R.id.complete_task_back)
    ImageView completeTaskBack;
    @BindView(R.id.complete_recycler)
    RecyclerView completeRecycler;


    private CompleteTaskAdapter taskAdapter;
    /**
     * Starts empty so the adapter can be built before the request returns; the response callback
     * replaces this reference with the server's list.
     */
    private List<TaskReceiverVO> completeList = new ArrayList<>();
    private String completeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);
        //规定状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        // This second ImmersionBar call applies the status bar colour on top of the dark-font and
        // fit-system-windows setup from the line above.
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        initData();
        initEvent();
    }

    private void initData(){
        completeUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/completedPage");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        completeRecycler.setLayoutManager(linearLayoutManager);
        taskAdapter = new CompleteTaskAdapter(this, completeList);
        completeRecycler.setAdapter(taskAdapter);
        // The response arrives later, and until then the list shows nothing. When isSuccess is
        // false nothing else is done, so the screen stays empty.
        OkHttpUtils.doAsyncGETRequest(completeUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String body) {
                TransferVO<TaskReceiverVO> contentTransferVO = TransferVO.toTransfer(body, TaskReceiverVO.class);
                if(contentTransferVO.isSuccess()){
                    completeList = contentTransferVO.getPage().getResult();
                    // The adapter is handed the new list object, because the reassignment above
                    // does not change the list it was constructed with.
                    taskAdapter.onnotify(CompleteActivity.this, completeList);
                }
            }
        });
    }
    
    private void initEvent(){
        completeTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }
}
