/*
 * Shows today's study tasks, each row giving an icon-prefixed task name, its description, its end
 * time, and either a reminder toggle or a state label chosen by the task's state string.
 * onBindViewHolder first resets the reminder and state views to defaults, then the state branch
 * switches them and sets a colored dot beside the end time. Row taps and reminder-icon taps go
 * through onMulTypeListener, which is read at click time, so it can be set or changed after rows
 * are bound. onnotify swaps in a new context and list and rebinds all rows.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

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
import cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder.FutureTaskHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 今日学习任务适配器
 */
public class TodayTaskAdapter extends RecyclerView.Adapter<FutureTaskHolder> {
    private List<TaskReceiverVO> mData;
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Null until setOnMulTypeListener is called. Both click handlers check it when tapped, so taps
     * with no listener do nothing.
     */
    private onMulTypeListener onMulTypeListener;

    public TodayTaskAdapter(Context context, List<TaskReceiverVO> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * Replaces the context used for resources and the task list, then calls notifyDataSetChanged
     * so the count and every visible row are refreshed.
     */
    public void onnotify(Context context, List<TaskReceiverVO> mData) {
        this.mContext = context;
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public FutureTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView, so the item's root layout parameters (full width) apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.future_task_item, parent, false);//创建ViewHolder布局
        return new FutureTaskHolder(view);
    }

    /**
     * 按任务状态处理条目显示
     * @param futureHolder  ViewHolder
     * @param position  条目位置
     */
    @Override
    public void onBindViewHolder(final FutureTaskHolder futureHolder, final int position) {
        String learnName = mData.get(position).getBusinessName();
        // The leading "图" is a one-character placeholder that the ImageSpan over range 0 to 1
        // draws as the icon_test_task image. A name "Exam" therefore shows as the icon, a space,
        // then "Exam".
        SpannableString sp = new SpannableString("图 " + learnName);
        Drawable taskState = mContext.getResources().getDrawable(R.drawable.icon_test_task);
        // ImageSpan draws the drawable at its bounds, so the icon is fixed at 50 by 50 pixels.
        taskState.setBounds(0,0,50,50);
        ImageSpan imageSpan = new ImageSpan(taskState);
        sp.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Replaces the title the recycled view held, so a reload does not repeat it.
        futureHolder.taskTitle.setText(sp);

        //任务描述
        futureHolder.taskDetails.setText(mData.get(position).getTaskDescription());

        //结束日期
        SimpleDateFormat sd = new SimpleDateFormat("MM/dd HH:mm:ss");
        // Formats the task's end time as month/day followed by 24-hour time with seconds.
        String beginDate = sd.format(mData.get(position).getEndTime());
        futureHolder.taskDateEnd.setText(beginDate);
        //提醒/静音
        futureHolder.mineTaskTip.setVisibility(View.GONE);
        // These defaults apply on every bind: the reminder icon is hidden and the state label is
        // shown. Only NOT_START reverses them, so a recycled row never keeps the previous task's
        // arrangement for the other states.
        futureHolder.mineTaskState.setVisibility(View.VISIBLE);

        //任务状态
        if(mData.get(position).getState().equals("NOT_START")) {
            // Not-started tasks show the reminder icon in place of the state label. The icon is
            // the tixing image when getTaskTip is true and jingyin otherwise, and a yellow dot
            // sits beside the end time.
            futureHolder.mineTaskState.setVisibility(View.GONE);
            futureHolder.mineTaskTip.setVisibility(View.VISIBLE);

            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_yellow);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its intrinsic size first. Without this step the dot would have zero size.
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            futureHolder.taskDateEnd.setCompoundDrawables(nav_up, null, null, null);

            if(mData.get(position).getTaskTip() == true) {
                futureHolder.mineTaskTip.setImageResource(R.drawable.tixing);
            } else {
                futureHolder.mineTaskTip.setImageResource(R.drawable.jingyin);
            }
        } else if(mData.get(position).getState().equals("CANCELED")) {
            // Canceled and closed tasks both get the blue dot. Processing tasks get the red one,
            // and each state has its own label text.
            futureHolder.mineTaskState.setText("已取消…");

            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_blue);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            futureHolder.taskDateEnd.setCompoundDrawables(nav_up, null, null, null);
        } else if(mData.get(position).getState().equals("PROCESSING")) {
            futureHolder.mineTaskState.setText("进行中…");

            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_red);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            futureHolder.taskDateEnd.setCompoundDrawables(nav_up, null, null, null);
        } else if(mData.get(position).getState().equals("CLOSED")) {
            futureHolder.mineTaskState.setText("已结束…");

            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_blue);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            futureHolder.taskDateEnd.setCompoundDrawables(nav_up, null, null, null);
        }


        futureHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMulTypeListener != null) {
                    // Passes only the bound position, so the listener must look up the task
                    // itself.
                    onMulTypeListener.onClick(position);
                }
            }
        });

        futureHolder.mineTaskTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMulTypeListener != null) {
                    // Tapping the reminder icon reports tipClick instead of onClick. The icon is
                    // visible only for NOT_START tasks.
                    onMulTypeListener.tipClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(mData != null) {
            return mData.size();
        }
        return 0;
    }

    public onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

    /**
     * Callback pair for a row tap and a reminder-icon tap, each given the position the row was
     * bound at.
     */
    public interface onMulTypeListener {
        void onClick(int position);
        void tipClick(int position);
    }
}
