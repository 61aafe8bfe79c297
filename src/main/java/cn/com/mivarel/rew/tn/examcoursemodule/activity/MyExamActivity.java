/*
 * Shows the user's exam screen: a stats header plus a list of exams in progress and a list of
 * finished exams, each filled by its own asynchronous GET request. onCreate binds the views, then
 * initData builds the token-appended URLs, attaches both adapters to their empty lists and starts
 * the stats request, initInternet starts the two list requests, and initEvent wires the row taps.
 * That order matters: initInternet reads URL fields that initData sets, and initEvent calls
 * setClickListener on adapters that initData creates. Tapping an in-progress exam opens
 * ExamReadActivity with a continue URL; tapping a finished one opens ExamResultCoverActivity with
 * the result id.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.MyExamStatVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamResultVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.CompleteaAdapter;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.LoadingAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的考试
 */
public class MyExamActivity extends AppCompatActivity implements
		View.OnClickListener{
	@BindView(R.id.exm_back_btn)///退出
	ImageView exmBackBtn;
	@BindView(R.id.exm_number) ///总学分
			TextView exmNumber;
	@BindView(R.id.complete_number)
			TextView completeNumber;
	@BindView(R.id.rate_of_passing)///合格率
			TextView rateOfPassing;
	@BindView(R.id.average)///平均
			TextView average;
	@BindView(R.id.loading_exm)///正在考試列表
			RecyclerView loadingExm;
	@BindView(R.id.complete_exm)///完成的考试
			RecyclerView completeExm;
	@BindView(R.id.loading_title)///正在考試title
			TextView loadingTitle;
	@BindView(R.id.complete_title)///已经完成title
			RelativeLayout completeTitle;
	@BindView(R.id.pull_study_refresh)///内容
			CustomRefreshLayout pullStudyRefresh;
	private LoadingAdapter loadingAdapter;///正在考試适配器
	private CompleteaAdapter mAdapter;///完成考试的适配器
	private String completeUrl;///完成列表url
	private String loadingUrl;///正在考试列表
	private String myExamStrat;///我的考试统计
	private String resultCoverUrl;///继续考试url
	/**
	 * Starts empty and is handed to loadingAdapter at creation; a successful response reassigns
	 * this field to the response's list, and the tap handler indexes into it by row position.
	 */
	private List<UserExamResultVO> loadingList=new ArrayList<>();///正在考试列表
	private	List<UserExamResultVO> completeList=new ArrayList<>();///完成列表
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exam);
		// 设置状态栏字体颜色
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
		ImmersionBar.with(this)
				.statusBarColor(R.color.statusBarColor)
				.init();
		// Must run before initData and initEvent, which use the bound views such as the
		// RecyclerViews and the refresh layout.
		ButterKnife.bind(this);
		StatusBarUtil.setDarkMode(this);//设置界面文字颜色
		initData();//初始化数据
		initInternet();//初始化网络请求
		initEvent();//初始化事件
	}
	/**
	 * Both pull gestures are turned off, so the lists load only once, when the activity is
	 * created.
	 */
	private void initEvent() {
		pullStudyRefresh.setCanLoadMore(false);///禁止上拉加载
		pullStudyRefresh.setCanRefresh(false);///禁止刷新
		loadingAdapter.setClickListener(
				new LoadingAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int pos) {
				moveToContinnue(pos);//点击进入继续考试
			}
		});
		mAdapter.setClickListener(new CompleteaAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int pos) {
				moveToDetails(pos);//点击进入考试详情
			}
		});
	}

	/***
	 * 考试详情
	 */
	private void moveToDetails(int pos) {
		// pos is the row position in mAdapter, which was last given completeList through onnotify,
		// so the index points at the same item the user tapped.
		long id = completeList.get(pos).getId();
		Log.e("testId","testId "+id);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(this,ExamResultCoverActivity.class);
		// The finished exam's result id goes to ExamResultCoverActivity under the key testId.
		bundle.putLong("testId", id);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	/***
	 * 继续考试
	 */
	private void moveToContinnue(int pos) {
		//继续考试的链接
		resultCoverUrl="http://203.0.113.1:9080/rest/au/newRetail/training/" +
				"exam/userExamResult/continueMyExam?myExamResultId="+loadingList.get(pos).getId();
		// Passes through AppendUrl.tokenUrl like every other request URL in this class, after the
		// result id has been appended.
		resultCoverUrl = AppendUrl.tokenUrl(this,resultCoverUrl);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(this,ExamReadActivity.class);
		bundle.putString("examUrl", resultCoverUrl);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	private void initInternet() {//初始化网络请求
		// In-progress list request; the URL comes from initData, so this must run after it.
		OkHttpUtils.doAsyncGETRequest(loadingUrl, new RequestNoUICallback() {
			@Override
			public void handleResponse(String jsonResults) {
				TransferVO transfer = TransferVO.toTransfer(jsonResults, UserExamResultVO.class);
				// When isSuccess is false nothing changes: the adapter keeps its current rows and
				// the title keeps its layout visibility.
				if (transfer.isSuccess()) {
					loadingList = transfer.getPage().getResult();
					// An empty result only hides the title and does not call onnotify, so the
					// adapter keeps whatever list it already had.
					if(loadingList.size()!=0) {
						loadingTitle.setVisibility(View.VISIBLE);
						loadingAdapter.onnotify(MyExamActivity.this,
								loadingList);
					}else{
						loadingTitle.setVisibility(View.GONE);
					}
				}
			}

		});
		// Finished-exam list request, handled the same way as the in-progress one but driving
		// completeTitle and mAdapter.
		OkHttpUtils.doAsyncGETRequest(completeUrl, new RequestNoUICallback() {
			@Override
			public void handleResponse(String jsonResults) {
				TransferVO transfer = TransferVO.toTransfer(jsonResults, UserExamResultVO.class);
				if (transfer.isSuccess()) {
					completeList = transfer.getPage().getResult();
					if(completeList.size()!=0) {
						completeTitle.setVisibility(View.VISIBLE);
						mAdapter.onnotify(MyExamActivity.this, completeList);
					}else{
						completeTitle.setVisibility(View.GONE);
					}
				}
			}

		});
	}
	private void initData() {///初始化数据
		// Each RecyclerView gets its own manager, because a LayoutManager can be attached to only
		// one RecyclerView at a time.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		LinearLayoutManager barLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		completeUrl="http://203.0.113.1:9080/rest/au/newRetail/training" +
				"/exam/userExamResult/myCompletedExamPage";
		completeUrl =AppendUrl.tokenUrl(this,completeUrl);
		loadingUrl="http://203.0.113.1:9080/rest/au/newRetail/training" +
				"/exam/userExamResult/inExamPage";
		loadingUrl =AppendUrl.tokenUrl(this,loadingUrl);
		//获取个人考试统计详情
		myExamStrat="http://203.0.113.1:9080/rest/au/newRetail/training" +
				"/exam/userExamResult/myExamStat";
		myExamStrat =AppendUrl.tokenUrl(this,myExamStrat);
		// Turns off nested scrolling for this list, so it does not take part in nested scrolling
		// with the views that contain it.
		loadingExm.setNestedScrollingEnabled(false);
		loadingAdapter = new LoadingAdapter(this,loadingList);
		loadingExm.setLayoutManager(layoutManager);
		loadingExm.setAdapter(loadingAdapter);
		completeExm.setNestedScrollingEnabled(false);
		mAdapter=new CompleteaAdapter(this,completeList);
		completeExm.setLayoutManager(barLayout);
		completeExm.setAdapter(mAdapter);
		// Uses a plain okhttp3.Callback, so onResponse runs off the main thread and the view
		// updates have to be posted with runOnUiThread.
		OkHttpUtils.doAsyncGETRequest(myExamStrat, new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The response body is read as a string once and parsed as a MyExamStatVO entity.
				TransferVO transfer = TransferVO.toTransfer(response.body().string(), MyExamStatVO.class);
				if (transfer.isSuccess()) {
					// Declared final so the Runnable below can capture it.
					final MyExamStatVO myExamStatVO =(MyExamStatVO) transfer.getEntity();
					MyExamActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							exmNumber.setText(myExamStatVO.getTotalCredit()+"");
							completeNumber.setText(myExamStatVO.getTotalCount()+"");
							// Rounds the pass ratio to two decimals before adding a percent sign,
							// for example 87.456 gives 8745.6, which rounds to 8746 and is shown
							// as 87.46%.
							rateOfPassing.setText(Math.round(myExamStatVO.getPassRatio().floatValue()*100.0f)/100.0f+"%");
							average.setText(myExamStatVO.getAvgScore()+"");
						}
					});

				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ImmersionBar state that onCreate set up for this activity.
		ImmersionBar.with(this).destroy();
	}

	/**
	 * The ButterKnife binding routes the back button's clicks to this method.
	 */
	@Override
	@OnClick(R.id.exm_back_btn)///退出界面
	public void onClick(View v) {
		Intent intent = new Intent();
		if(v.getId()==R.id.exm_back_btn){
			finish();
		}
	}
}
