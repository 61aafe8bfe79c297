/*
 * RecyclerView adapter for finished exams: each row shows the exam name, the score rounded to
 * whole points and coloured by pass state, and the submit date with minutes used. The activity
 * creates it with an empty list, then swaps in the loaded list and context through onnotify, which
 * redraws every row. Taps go to the listener set by setClickListener, along with the row position
 * captured at bind time.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamResultVO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的考试完成列表的适配器
 */
public class CompleteaAdapter extends RecyclerView.Adapter<CompleteaAdapter.FullDelDemoVH> {

	private Context mContext;
	private LayoutInflater mInfalter;
	private List<UserExamResultVO> mDatas;
	private OnItemClickListener clickListener = null;
	/**
	 * Formats submit times as year, month and day with Chinese unit characters; one instance is
	 * shared by every row.
	 */
	SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
	private Boolean isCompany;


	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	/**
	 * Keeps the given list by reference rather than copying it, and notifyDataSetChanged rebinds
	 * every visible row.
	 */
	public void onnotify(Context mContext,List<UserExamResultVO> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}
	public interface OnItemClickListener {
		void onClick(View view, int pos);///单击事件

	}


	public CompleteaAdapter(Context context, List<UserExamResultVO> questionVOS) {
		mContext = context;
		mInfalter = LayoutInflater.from(context);
		mDatas = questionVOS;

	}
	@Override
	public CompleteaAdapter.FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = mInfalter.inflate(R.layout.exam_complete_item, parent, false);
		return new FullDelDemoVH(itemView);
	}

	@Override
	public void onBindViewHolder(final FullDelDemoVH holder, final int position) {

		// A null entry leaves the row showing what the recycled holder last displayed, but the row
		// still gets the click listener below.
		if (mDatas.get(position) != null) {
			holder.titleView.setText(mDatas.get(position).getName());
			// Rounded to the nearest point, for example 89.5 becomes 90 and 89.4 becomes 89.
			int score = Math.round(mDatas.get(position).getScore().floatValue());///获得成绩
			// Every pass state other than exactly FAILED gets the checkRight colour; only FAILED
			// gets resultSelect.
			if(!mDatas.get(position).getPassState().equals("FAILED")){
				holder.answerProgress.setText(score+"分");
				holder.answerProgress.setTextColor(ContextCompat.getColor(mContext, R.color.checkRight));
			}else{
				holder.answerProgress.setText(score+"分");
				holder.answerProgress.setTextColor(ContextCompat.getColor(mContext, R.color.resultSelect));
			}

			// Without a submit time the row shows only the minutes used, with no date.
			if(mDatas.get(position).getSubmitTime()!=null){
				String submitTime=format.format(mDatas.get(position).getSubmitTime());
				holder.examTimer.setText(submitTime+" 耗时: "+mDatas.get(position).getConsumeMinute()+"分钟");
			}else {
				holder.examTimer.setText(" 耗时: "+mDatas.get(position).getConsumeMinute()+"分钟");
			}
		}
		// A listener is attached only if one was set before this row is bound; the activity sets
		// it in initEvent, before any data arrives.
		if (clickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is fixed when the row is bound; it stays correct because every data
					// change goes through notifyDataSetChanged.
					clickListener.onClick(holder.itemView , position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return mDatas != null ? mDatas.size() :0;
	}

	class FullDelDemoVH extends RecyclerView.ViewHolder {

		TextView titleView;
		TextView answerProgress;
		TextView examTimer;

		public FullDelDemoVH(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.exam_title);
			answerProgress = (TextView) itemView.findViewById(R.id.answer_progress);
			examTimer = (TextView) itemView.findViewById(R.id.count_down);
		}
	}
}
