/*
 * Shows one task's title, time window, description and a state button, built from the task object
 * and URLs passed in the intent extras by the task screens. initData reads the extras and fills
 * the views, choosing the button's label and background from the task state. initEvent wires the
 * back arrow and the state button. Only a task in state PROCESSING starts the exam: the button
 * then opens ExamReadActivity, passing on examUrl, compId and coverUrl unchanged.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public class TaskCoverActivity extends BaseActivity {

    @BindView(R.id.my_task_back)
    ImageView myTaskBack;
    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.task_time)
    TextView taskTime;
    @BindView(R.id.task_detail)
    TextView taskDetail;
    @BindView(R.id.task_state)
    TextView taskState;
    /**
     * Filled from the extras in initData and read later by initContent when the state button is
     * tapped.
     */
    private TaskReceiverVO receiverVO;
    private String messageUrl;
    private Long compId;
    private String examUrl;
    private String coverUrl;
    private Long businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_cover);
        // Also hides the navigation bar, unlike the list screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();
        // Bound before initData, which writes to these views.
        ButterKnife.bind(this);
        initData();
        initEvent();

    }

    private void initEvent() {
        myTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCoverActivity.this.finish();
            }
        });
        taskState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the state at tap time; of the four known states only PROCESSING leads
                // anywhere.
                if (receiverVO.getState().equals("CLOSED")) {

                } else if (receiverVO.getState().equals("CANCELED")) {

                } else if (receiverVO.getState().equals("PROCESSING")) {
                    initContent();
                } else if (receiverVO.getState().equals("NOT_START")) {

                }
            }
        });

    }

    /**
     * Forwards the three values this screen received to the exam reader under the same keys.
     */
    private void initContent() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(TaskCoverActivity.this, ExamReadActivity.class);
        bundle.putString("examUrl", examUrl);
        bundle.putLong("compId", compId);
        bundle.putString("coverUrl", coverUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initData() {
        // Expects the extras put by MyTaskActivity or TaskDetailActivity: a missing bundle or
        // taskVO throws here, and a missing compId reads as 0. The task's state must be non-null,
        // because equals is called on it.
        Bundle bundle = getIntent().getExtras();
        messageUrl = bundle.getString("messageUrl");
        compId = bundle.getLong("compId");
        examUrl = bundle.getString("examUrl");
        coverUrl = bundle.getString("coverUrl");
        receiverVO = (TaskReceiverVO) bundle.getSerializable("taskVO");
        Log.i("messageUrl", "messageUrl：" + messageUrl);
        Log.i("messageUrl", "receiverVO：" + receiverVO);
        taskTitle.setText(receiverVO.getBusinessName());
        taskTime.setText("考试时间: " + receiverVO.getStartTime() + " ~ " + receiverVO.getEndTime());
        taskDetail.setText(receiverVO.getTaskDescription());
        // PROCESSING gets the active background; CLOSED, CANCELED and NOT_START get the inactive
        // one; any other state keeps the layout's default look and text.
        if (receiverVO.getState().equals("CLOSED")) {
            taskState.setBackgroundResource(R.drawable.task_state2_background);
            taskState.setText("已关闭");
        } else if (receiverVO.getState().equals("CANCELED")) {
            taskState.setBackgroundResource(R.drawable.task_state2_background);
            taskState.setText("已取消");
        } else if (receiverVO.getState().equals("PROCESSING")) {
            taskState.setBackgroundResource(R.drawable.task_state_background);
            taskState.setText("开始任务");
        } else if (receiverVO.getState().equals("NOT_START")) {
            taskState.setBackgroundResource(R.drawable.task_state2_background);
            taskState.setText("未开始");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
