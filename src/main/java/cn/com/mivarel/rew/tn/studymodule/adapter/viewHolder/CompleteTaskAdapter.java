/*
 * Binds a list of TaskReceiverVO records into RecyclerView rows inflated from future_task_item,
 * and reaches each row's views through FutureTaskHolder. onCreateViewHolder inflates a row.
 * onBindViewHolder fills it from the record at that position. getItemCount reports the list size,
 * or zero when the list is null. onnotify swaps in a new context and list and redraws every row;
 * the caller's list is read directly on each bind. Taps on a row and on its tip image are passed
 * by position to an optional onMulTypeListener.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;

import java.text.SimpleDateFormat;
import java.util.List;

public class CompleteTaskAdapter extends RecyclerView.Adapter<FutureTaskHolder> {
    private Context mContext;
    private List<TaskReceiverVO> mData;
    private LayoutInflater mInfalter;
    private onMulTypeListener onMulTypeListener;

    public CompleteTaskAdapter(Context mContext, List<TaskReceiverVO> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Replaces both the context used for drawable lookups and the backing list, then forces a full
     * rebind; passing null data makes getItemCount return 0.
     */
    public void onnotify(Context context, List<TaskReceiverVO> data) {

        this.mContext = context;

        this.mData = data;
        notifyDataSetChanged();

    }

    @Override
    public FutureTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.future_task_item, parent, false);
        return new FutureTaskHolder(v);
    }

    @Override
    public void onBindViewHolder(FutureTaskHolder holder, final int position) {

        String businessName = mData.get(position).getBusinessName();
        // The first character is only a placeholder that the span over index 0 to 1 replaces with
        // the task icon, so a business name Audit shows as the icon, a space, then Audit.
        String con = "图 " + businessName;
        SpannableString txt = new SpannableString(con);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_test_task);
        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, 50, 50);
        ImageSpan span = new ImageSpan(drawable);
        txt.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.taskTitle.setText(txt);
        holder.taskDetails.setText(mData.get(position).getTaskDescription());
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
        String endTime = sdf.format(mData.get(position).getEndTime());
        holder.taskDateEnd.setText(endTime);
        // Both state views are reset before the branch because holders are recycled. A NOT_START
        // row shows the tip image instead of the state text. A state matched by no branch keeps
        // whatever text the recycled holder last showed.
        holder.mineTaskTip.setVisibility(View.GONE);
        holder.mineTaskState.setVisibility(View.VISIBLE);
        if (mData.get(position).getState().equals("NOT_START")) {
            holder.mineTaskState.setVisibility(View.GONE);
            holder.mineTaskTip.setVisibility(View.VISIBLE);
            if (mData.get(position).getTaskTip()) {
                holder.mineTaskTip.setImageResource(R.drawable.tixing);
            } else {
                holder.mineTaskTip.setImageResource(R.drawable.jingyin);
            }
        } else if (mData.get(position).getState().equals("CANCELED")) {
            holder.mineTaskState.setText("已取消…");
        } else if (mData.get(position).getState().equals("PROCESSING")) {
            holder.mineTaskState.setText("进行中…");
        } else if (mData.get(position).getState().equals("CLOSED")) {
            holder.mineTaskState.setText("已结束…");
        }


        // The listener is read at click time, so one set after binding still receives clicks; the
        // position passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMulTypeListener != null) {
                    onMulTypeListener.onClick(position);
                }

            }
        });
        holder.mineTaskTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMulTypeListener != null) {
                    onMulTypeListener.tipClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }

        return 0;
    }

    public static interface onMulTypeListener {
        public void onClick(int position);

        public void tipClick(int position);
    }

    public onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

}
