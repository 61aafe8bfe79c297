/*
 * Shows a task's name, time range and a state label on a button, taken from the extras it was
 * started with, and hands the same task on to TaskCoverActivity. initData reads compId, examUrl,
 * coverUrl and taskVO and fills the views, and initEvent wires the back arrow and the button. The
 * button opens the cover screen whatever the state, so the cover screen is where the state decides
 * whether an exam can start. It extends plain Activity rather than BaseActivity and sets no
 * status-bar styling.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;

public class TaskDetailActivity extends Activity {

    @BindView(R.id.detail_task_back)
    ImageView detailTaskBack;
    @BindView(R.id.detail_layout)
    RelativeLayout detailLayout;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_describe)
    TextView detailDescribe;
    @BindView(R.id.detail_btn)
    TextView detailBtn;
    private TaskReceiverVO taskReceiverVO;
    private String detailUrl;
    private Long compId;
    private String examUrl;
    private String coverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        detailTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailActivity.this.finish();
            }
        });
        // Passes the received extras on under the same keys that TaskCoverActivity reads.
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(TaskDetailActivity.this, TaskCoverActivity.class);
                bundle.putString("examUrl", examUrl);
                bundle.putLong("compId", compId);
                bundle.putString("coverUrl", coverUrl);
                bundle.putSerializable("taskVO", taskReceiverVO);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // A missing bundle or taskVO throws here, and a missing compId reads as 0, which is then
        // passed on unchanged.
        Bundle bundle = getIntent().getExtras();
        compId = bundle.getLong("compId");
        examUrl = bundle.getString("examUrl");
        coverUrl = bundle.getString("coverUrl");
        taskReceiverVO = (TaskReceiverVO) bundle.getSerializable("taskVO");
        detailName.setText(taskReceiverVO.getBusinessName());
        detailTime.setText(taskReceiverVO.getStartTime()+"~"+taskReceiverVO.getEndTime());

        // Only the label changes with the state; an unknown state leaves the layout's default
        // text.
        if (taskReceiverVO.getState().equals("CLOSED")) {
            detailBtn.setText("已结束");
        } else if (taskReceiverVO.getState().equals("CANCELED")) {
            detailBtn.setText("已撤销");
        } else if (taskReceiverVO.getState().equals("PROCESSING")) {
            detailBtn.setText("开始任务");
        } else if (taskReceiverVO.getState().equals("NOT_START")) {
            detailBtn.setText("未开始");
        }

    }
}
