/*
 * Binds a list of LiveCourseVO courses to RecyclerView rows inflated from item_live_all. Each row
 * shows a cover, name, lecturer and description, plus a status block that changes with the live
 * status. The adapter holds the list by reference, and onnotify swaps in a new list and context,
 * then redraws. Item clicks reach the caller only through the listener passed to setClickListener,
 * and it must be set before rows bind, because onBindViewHolder attaches the per-row handler only
 * when one is present.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.liveBean.LiveCourseVO;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class AllLiveListAdapter extends RecyclerView.Adapter<AllLiveListAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    private Context context;
    private List<LiveCourseVO> listStr;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener onLongClickListener = null;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * The inflater is built once from this context; a later onnotify replaces the context used by
     * Glide but keeps this inflater.
     */
    public  AllLiveListAdapter(Context context, List<LiveCourseVO> listStr){
        layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }
    /**
     * Stores the given list itself, not a copy, and rebinds every visible row. Later edits to that
     * list appear only after another notify.
     */
    public void onnotify(Context context, List<LiveCourseVO> listStr){
        this.context = context;
        this.listStr = listStr;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's child views once, so each bind avoids repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView liveCover,liveType;
        TextView liveName, liveDetail, lecturerName, studentNumber, liveTimer;
        public ViewHolder(View view) {
            super(view);
            liveCover = (ImageView) view.findViewById(R.id.live_item_cover);
            liveType =  (ImageView) view.findViewById(R.id.live_type);
            liveName = (TextView) view.findViewById(R.id.live_name);
            liveDetail = (TextView) view.findViewById(R.id.live_detail);
            lecturerName = (TextView) view.findViewById(R.id.lecturer_name);
            studentNumber = (TextView) view.findViewById(R.id.student_number);
            liveTimer = (TextView) view.findViewById(R.id.live_timer);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // supplies correct layout params.
        final View view = layoutInflater.inflate(R.layout.item_live_all, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // This is a placeholder click handler; onBindViewHolder replaces it whenever a
        // clickListener is set.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // If the cover cannot load, Glide shows no_picture instead.
        Glide.with(context).load(listStr.get(position).getCoverImageUrl()).error(R.mipmap.no_picture).into(holder.liveCover);
        holder.liveName.setText(listStr.get(position).getName());
        holder.lecturerName.setText("讲师:"+listStr.get(position).getTeacherName());
        holder.liveDetail.setText(listStr.get(position).getDescription());
        // getLiveStatus must be non-null because equals is called on it. Status 0 takes this
        // branch, 1 takes the next, and any other value, for example 2, falls to the last.
        if (listStr.get(position).getLiveStatus().equals(0)){
            holder.liveType.setImageResource(R.drawable.weiukaishi);
            // Every branch sets both visibilities because recycled holders keep whatever the
            // previous bind left. Without this, a row reused from status 1 would still show its
            // count.
            holder.studentNumber.setVisibility(View.GONE);
            holder.liveTimer.setVisibility(View.VISIBLE);
            holder.liveTimer.setText(DateTimeUtil.getLunarDays(listStr.get(position).getLiveStartTime()));
        }else if (listStr.get(position).getLiveStatus().equals(1)){
            holder.liveType.setImageResource(R.drawable.zhengzaizhibo);
            holder.studentNumber.setVisibility(View.VISIBLE);
            holder.liveTimer.setVisibility(View.GONE);
            // The count is converted to a String because setText with an int would be read as a
            // resource ID.
            holder.studentNumber.setText(String.valueOf(listStr.get(position).getLiveMemberNum()));
        }else {
            holder.liveType.setImageResource(R.drawable.yijieshu);
            holder.studentNumber.setVisibility(View.GONE);
            holder.liveTimer.setVisibility(View.VISIBLE);
            holder.liveTimer.setText(DateTimeUtil.getLunarDays(listStr.get(position).getLiveStartTime()));
        }

        // With no listener set, the row keeps the adapter's own handler from onCreateViewHolder.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position","position111 "+position);
                    // Reports the position captured when this row was last bound.
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return listStr == null ? 0 : listStr.size();
    }

    @Override
    public void onClick(View view) {

    }
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
    /**
     * Callback type for long presses; setLongClickListener stores it in onLongClickListener.
     */
    public interface OnItemLongClickListener{
        void onLongClick(View view, int position);
    }
}
