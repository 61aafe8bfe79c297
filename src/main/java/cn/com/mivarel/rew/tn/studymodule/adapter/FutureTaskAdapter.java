/*
 * Shows TaskReceiverVO items as future-task rows in a RecyclerView. Each row has a title led by an
 * inline icon, a description, an end time with a blue marker and a reminder image. The owner
 * supplies the list through the constructor or onnotify(), which swaps the list and redraws every
 * row. Row taps and reminder-icon taps reach an onMulTypeListener by adapter position, and do
 * nothing while no listener is set.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder.FutureTaskHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FutureTaskAdapter extends RecyclerView.Adapter<FutureTaskHolder> {
    private Context mContext;
    private List<TaskReceiverVO> mData;
    private LayoutInflater mInfalter;
    private onMulTypeListener onMulTypeListener;
    /**
     * Callback for the two tap targets of a row: onClick for the whole row, tipClick for the
     * reminder image; both receive the position the row was bound at.
     */
    public interface onMulTypeListener{
        void onClick(int pos);
        void tipClick(int pos);
    }
    public FutureTaskAdapter(Context context, List<TaskReceiverVO> taskList) {
        this.mContext = context;
        this.mData = taskList;
    }
    /**
     * Replaces the context and list references and refreshes all rows. The list is stored by
     * reference, so later edits to it show only after another notify.
     */
    public void  onnotify(Context context, List<TaskReceiverVO> taskList){
        this.mContext=context;
        this.mData=taskList;
        notifyDataSetChanged();
    }

    @Override
    public FutureTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.future_task_item, parent, false);
        return new FutureTaskHolder(view);
    }

    @Override
    public void onBindViewHolder(final FutureTaskHolder holder, final int position) {
        // The state view is hidden on every bind, so rows of this adapter never show it.
        holder.mineTaskState.setVisibility(View.GONE);
        // The title is only filled when the holder's text is empty, because append() would add to
        // existing text. The text is cleared on each bind, so a recycled holder never keeps
        // another item's name.
        holder.taskTitle.setText("");
        if (TextUtils.isEmpty(holder.taskTitle.getText().toString())) {
            String title = mData.get(position).getBusinessName();
            // The first character is a placeholder that the ImageSpan below draws over. A name
            // "Math" becomes "图 Math", shown as the icon, a space, then Math.
            SpannableString textSpanned = new SpannableString("图 " + title);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_test_task);
            // The icon is sized to a fixed 50 by 50 pixels; an ImageSpan draws its drawable at the
            // drawable's bounds, so they are set before wrapping it.
            drawable.setBounds(0,0,50,50);
            ImageSpan span = new ImageSpan(drawable);
            // The span covers index 0 only, the placeholder, so the space and the business name
            // stay plain text.
            textSpanned.setSpan(span,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.taskTitle.append(textSpanned);
        }
        holder.taskDetails.setText(mData.get(position).getTaskDescription());
        Date date = mData.get(position).getEndTime();
        // Pattern gives month/day, then 24-hour time with seconds, and drops the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
        String toDate = sdf.format(date);
        holder.taskDateEnd.setText(toDate);


        Drawable drawableright = mContext.getResources().getDrawable(R.drawable.icon_blue);
        // Keeps the drawable's own size and sets it as the left compound drawable, so the blue
        // icon sits before the end time.
        drawableright.setBounds(0,0,drawableright.getIntrinsicWidth(),drawableright.getIntrinsicHeight());
        holder.taskDateEnd.setCompoundDrawables(drawableright,null,null,null);

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMulTypeListener!=null){
                    // Reports the index captured when this row was bound, not a lookup at tap
                    // time.
                    onMulTypeListener.onClick(position);
                }
            }
        });
        holder.mineTaskTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMulTypeListener!=null){
                    onMulTypeListener.tipClick(position);
                }
            }
        });
        // true selects the tixing image and false the jingyin image. Both branches set an image,
        // so a recycled row never keeps the previous item's state.
        if (mData.get(position).getTaskTip()){
            holder.mineTaskTip.setImageResource(R.drawable.tixing);
        }else {
            holder.mineTaskTip.setImageResource(R.drawable.jingyin);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }
    public onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

}
