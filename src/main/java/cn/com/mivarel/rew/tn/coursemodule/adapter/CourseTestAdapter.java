/*
 * Shows test papers as rows with a name, a credit and pass-count line, and a progress line whose
 * text and color depend on the state. FAILED and SUCCESS get fixed texts; any other state shows
 * how far the test has got or that it has not started. The list is held by reference, onnotify
 * replaces it and redraws every row, and taps go to the listener set before binding.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.CourseTestVO;

import java.util.List;

public class CourseTestAdapter extends RecyclerView.Adapter<CourseTestAdapter.ViewHolder> implements View.OnClickListener {
	private LayoutInflater    layoutInflater;
	private List<CourseTestVO> listStr;
	private Context           context;
	private OnItemClickListener clickListener = null; // 声明自定义的监听器


	public CourseTestAdapter(Context context, List<CourseTestVO> listStr) {
		layoutInflater = LayoutInflater.from(context);
		this.listStr = listStr;
		this.context = context;
	}

	public void setClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}
	/**
	 * Replaces the list reference and redraws all rows; a null list gives a count of 0.
	 */
	public void onnotify(Context context, List<CourseTestVO> listStr) {
		this.listStr = listStr;
		this.context = context;
		this.notifyDataSetChanged();
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtpye) {


			View                                      view      = layoutInflater.inflate(R.layout.item_course_test, viewGroup, false);
			ViewHolder viewHolder = new ViewHolder(view);
			// The adapter's own onClick is empty, so this does nothing until onBindViewHolder sets
			// the real listener.
			view.setOnClickListener(this);
			return viewHolder;

	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
			if (listStr.get(i) != null) {
				viewHolder.testItem.setText(listStr.get(i).getTestPaperName());
			}
			// Example: credit 5 and passCount 12 give "5分·12人通过测验".
			viewHolder.testNumber.setText(listStr.get(i).getCredit() + "分·"+listStr.get(i).getPassCount()+"人通过测验");


			// getState() must not return null here, since equals is called on it.
			if(listStr.get(i).getState().equals("FAILED")){
				//未通过
				viewHolder.testProgress.setText("测验未通过");
				viewHolder.testProgress.setTextColor(context.getResources().getColor(R.color.resultSelect));
			}else if(listStr.get(i).getState().equals("SUCCESS")){
				 //通过
				viewHolder.testProgress.setText("测验通过");
				viewHolder.testProgress.setTextColor(context.getResources().getColor(R.color.checkRight));
			}else {
				// For any other state the question index decides: 3 of 10 shows "进行至3题,共10题",
				// while 0 shows "尚未开始,共10题".
				long CCurt = listStr.get(i).getCurtQuestionIndex();
				long CTotal = listStr.get(i).getQuestionNum();

				if(CCurt>0){
					viewHolder.testProgress.setText("进行至"+CCurt+"题,共"+CTotal+"题");
					viewHolder.testProgress.setTextColor(context.getResources().getColor(R.color.colorSearchCancle));
				}else {
					//未开始
					viewHolder.testProgress.setText("尚未开始,共"+CTotal+"题");
					viewHolder.testProgress.setTextColor(context.getResources().getColor(R.color.colorNames));
				}
			}

			if (clickListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// i is the position the row had when it was last bound.
						clickListener.onClick(viewHolder.itemView, i); // 获得当前位置，实现点击事件
					}
				});
			}

	}

	@Override
	public int getItemCount() {

		return listStr == null ? 0 : listStr.size();
	}

	@Override
	public void onClick(View v) {

	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView testItem;
		TextView testNumber;
		TextView testProgress;

		public ViewHolder(View view) {
			super(view);
			testItem = (TextView) view.findViewById(R.id.test_item);
			testNumber = (TextView) view.findViewById(R.id.test_number);
			testProgress = (TextView) view.findViewById(R.id.test_progress);
		}
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}
}
