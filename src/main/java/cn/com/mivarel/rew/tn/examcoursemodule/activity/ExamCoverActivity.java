/*
 * Shows the cover page of an exam paper before the exam is taken. onCreate applies ImmersionBar
 * styling, binds the views, copies the launch extras into fields, starts an asynchronous GET for
 * the paper summary and then wires the click handlers. The fields must be filled before the
 * request starts, and the views must be bound before either the response or a click touches them.
 * When the response reports success, the paper's name, question counts, time limit, scores, course
 * and update time fill the labels. Tapping the cover opens ExamReadActivity with the exam URL and
 * compId and closes this screen.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.activity;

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
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamPaperVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;

public class ExamCoverActivity extends Activity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null until then, so no
     * method below may use them before binding.
     */
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.cover_back_btn)
    ImageView coverBackBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.detail_text)
    TextView detailText;
    @BindView(R.id.cover_title_type)
    TextView coverTitleType;
    @BindView(R.id.cover_time_text)
    TextView coverTimeText;
    @BindView(R.id.cover_passed)
    TextView coverPassed;
    @BindView(R.id.cover_course)
    TextView coverCourse;
    @BindView(R.id.time_number)
    TextView timeNumber;

    private String messageUrl;
    private Long compId;
    /**
     * This URL is not requested here; it is only forwarded to ExamReadActivity when the cover is
     * tapped.
     */
    private String examUrl;
    /**
     * Holds the address of the paper summary that initNetwork fetches; it is null if the launching
     * intent has no "coverUrl" extra.
     */
    private String coverUrl;
    private Long businessId;
    /**
     * Holds the last successfully parsed paper and stays null until a successful response arrives.
     */
    private ExamPaperVO examPaperVO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_cover);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();

        // Binding comes before initNetwork and initEvent because the response handler writes to
        // the bound views and the click listeners attach to them.
        ButterKnife.bind(this);
        initData();
        initNetwork();
        initEvent();

    }


    /**
     * A response whose transfer object is not marked successful leaves the labels as they are in
     * the layout.
     */
    private void initNetwork() {
        OkHttpUtils.doAsyncGETRequest(
                coverUrl, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String response) {
                        TransferVO trans = TransferVO.toTransfer(response, ExamPaperVO.class);
                        boolean isSuccess = trans.isSuccess();
                        if (isSuccess) {
                            examPaperVO = (ExamPaperVO) trans.getEntity();
                            //获取数据
                            detailText.setText(examPaperVO.getName());
                            // Joins the three counts with their labels, so totals of 10, 5 and 5
                            // give "10单选题5多选题5判断题".
                            String title_type = examPaperVO.getSingleChoiceTotal() + "单选题" + examPaperVO.getMultipleChoiceTotal() + "多选题" + examPaperVO.getTrueFalseTotal() + "判断题";
                            coverTitleType.setText(title_type);
                            coverTimeText.setText(examPaperVO.getLimitMinute() + "分钟");
                            //保留整数
                            coverPassed.setText("满分" + Math.round(examPaperVO.getFullScore()) + "," + Math.round(examPaperVO.getPassScore()) + "分合格");

                            coverCourse.setText(examPaperVO.getCourseName());

                            // The pattern gives a four-digit year and a two-digit month and day,
                            // joined by the literal characters in the pattern.
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
                            String date = format1.format(examPaperVO.getUpdateTime());
                            timeNumber.setText(date);
                        }
                    }
                }

        );
    }

    private void initEvent() {
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ExamCoverActivity.this, ExamReadActivity.class);
                bundle.putString("examUrl", examUrl);
                bundle.putLong("compId", compId);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes the cover from the back stack, so going back from
                // ExamReadActivity skips it.
                finish();
            }
        });

        coverBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initData() {
        // The extras are read once, before the request, so coverUrl is already set when
        // initNetwork uses it.
        Bundle bundle = getIntent().getExtras();
        messageUrl = bundle.getString("messageUrl");
        compId = bundle.getLong("compId");
        examUrl = bundle.getString("examUrl");
        coverUrl = bundle.getString("coverUrl");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar setup in onCreate and runs after super.onDestroy.
        ImmersionBar.with(this).destroy();
    }
}
