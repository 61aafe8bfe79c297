/*
 * Shows a list of CourseVO items as rows with a name, a learning time in minutes, a cover image
 * loaded through Glide, and a divider hidden on the last row. The list is held by reference, not
 * copied, and onnotify swaps in a new list and redraws every row. Row taps go to the
 * OnItemClickListener set before binding, with the position captured when the row was bound.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CourseItemAdapter extends RecyclerView.Adapter<CourseItemAdapter.ViewHolder> implements View.OnClickListener{
	private LayoutInflater    layoutInflater;
	private List<CourseVO>    listStr;
	private Context           context;
	private OnItemClickListener clickListener = null; // 声明自定义的监听器


	public CourseItemAdapter(Context context, List<CourseVO> listStr){
		layoutInflater = LayoutInflater.from(context);
		this.listStr=listStr;
		this.context=context;
	}

	public void setClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Replaces the context and list reference and redraws all rows; a null list makes getItemCount
	 * return 0.
	 */
	public void onnotify(Context context,List<CourseVO> listStr){
		this.context=context;
		this.listStr=listStr;
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtpye) {

		View view= layoutInflater.inflate(R.layout.course_adapter_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// The adapter's own onClick is empty, so this listener does nothing until onBindViewHolder
		// replaces it while clickListener is set.
		view.setOnClickListener(this);
		return viewHolder;
	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		// A null name leaves whatever the recycled view last showed; a null cover URL clears the image.
		if(listStr.get(i).getName()!=null){
			viewHolder.title.setText(listStr.get(i).getName());
		}
		// Example: a getLeanMinute() of 45 shows "45分钟".
		viewHolder.totalDuration.setText(listStr.get(i).getLeanMinute()+"分钟");
		if(listStr.get(i).getCoverImageUrl()!=null){
			Glide.with(context).load(listStr.get(i).getCoverImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().centerCrop().error(R.mipmap.no_picture).into(
					viewHolder.courseImage);
		} else {
			// Clearing Glide's pending load and the drawable keeps a recycled row from showing an
			// earlier cover.
			Glide.clear(viewHolder.courseImage);
			viewHolder.courseImage.setImageDrawable(null);
		}

		// 最后一项不显示分隔线
		if(i==listStr.size()-1){
			viewHolder.lineView.setVisibility(View.GONE);
		}else {
			// Set explicitly because a recycled view may last have shown the final row.
			viewHolder.lineView.setVisibility(View.VISIBLE);
		}
		if (clickListener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// i is fixed at bind time, so it is the position the row had when it was last
					// bound.
					clickListener.onClick(viewHolder.itemView, i); // 获得当前位置，实现点击事件
				}
			});
		}

	}
	@Override
	public void onClick(View view) {
	}

	@Override
	public int getItemCount() {

		return listStr== null ? 0 :listStr.size() ;
	}

	public class ViewHolder extends RecyclerView.ViewHolder  {
		TextView title;
		TextView totalDuration;
		View    lineView;
		ImageView courseImage;

		public ViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.list_course_choose_text);
			totalDuration = (TextView) view.findViewById(R.id.list_time_total_duration);
			courseImage= (ImageView) view.findViewById(R.id.list_course_choose_image);
			lineView=view.findViewById(R.id.line_view);

		}
	}
	public interface OnItemClickListener {
		void onClick(View view, int position);
	}
}
