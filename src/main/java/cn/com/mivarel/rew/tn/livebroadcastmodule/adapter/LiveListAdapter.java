/*
 * Binds LiveCourseVO courses to RecyclerView rows inflated from item_live_list. Each row shows a
 * cover, the teacher's round head icon, the course name and lecturer, plus a status block chosen
 * by live status. onnotify replaces the referenced list and context, then redraws. Clicks are
 * forwarded to the listener from setClickListener, which is attached to a row only when that
 * listener already exists at bind time.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.liveBean.LiveCourseVO;
import cn.com.mivarel.rew.tn.minemodule.userdata.view.CircleImageView;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> implements View.OnClickListener{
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
     * Builds the inflater from this context once; onnotify swaps only the context and list.
     */
    public LiveListAdapter(Context context, List<LiveCourseVO> listStr){
        layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }
    /**
     * Keeps a reference to the caller's list rather than a copy; changes made to it later need
     * another notify call to show.
     */
    public void onnotify(Context context, List<LiveCourseVO> listStr){
        this.context = context;
        this.listStr = listStr;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's child views, looked up once per created row rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView liveCover,liveType;
        CircleImageView liveHeader;
        TextView liveName, lecturerName, studentNumber, liveTimer;
        public ViewHolder(View view) {
            super(view);
            liveCover = (ImageView) view.findViewById(R.id.live_item_cover);
            liveType = (ImageView) view.findViewById(R.id.live_type);
            liveHeader = (CircleImageView) view.findViewById(R.id.live_header);
            liveName = (TextView) view.findViewById(R.id.live_name);
            lecturerName = (TextView) view.findViewById(R.id.lecturer_name);
            studentNumber = (TextView) view.findViewById(R.id.student_number);
            liveTimer = (TextView) view.findViewById(R.id.live_timer);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives correct layout params while leaving
        // insertion to RecyclerView.
        final View view = layoutInflater.inflate(R.layout.item_live_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Temporary handler; it is overridden in onBindViewHolder when a clickListener is present.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(listStr.get(position).getCoverImageUrl()).error(R.mipmap.no_picture).into(holder.liveCover);
        // If the head icon fails to load, Glide shows mail_header, and CircleImageView renders it
        // round.
        Glide.with(context).load(listStr.get(position).getTeacherHeadIcon()).error(R.drawable.mail_header).into(holder.liveHeader);
        holder.liveName.setText(listStr.get(position).getName());
        holder.lecturerName.setText("讲师:"+listStr.get(position).getTeacherName());
        // getLiveStatus must not be null. A value of 0 picks this branch, 1 the next, and anything
        // else, for example 3, the final branch.
        if (listStr.get(position).getLiveStatus().equals(0)){
            holder.liveType.setImageResource(R.drawable.weiukaishi);
            // Both views get an explicit visibility in every branch so a recycled row cannot keep
            // the previous course's count or timer.
            holder.studentNumber.setVisibility(View.GONE);
            holder.liveTimer.setVisibility(View.VISIBLE);
            holder.liveTimer.setText(DateTimeUtil.getLunarDays(listStr.get(position).getLiveStartTime()));
        }else if (listStr.get(position).getLiveStatus().equals(1)){
            holder.liveType.setImageResource(R.drawable.zhengzaizhibo);
            holder.studentNumber.setVisibility(View.VISIBLE);
            holder.liveTimer.setVisibility(View.GONE);
            // Converted with String.valueOf so setText does not treat the number as a string
            // resource ID.
            holder.studentNumber.setText(String.valueOf(listStr.get(position).getLiveMemberNum()));
        }else {
            holder.liveType.setImageResource(R.drawable.yijieshu);
            holder.studentNumber.setVisibility(View.GONE);
            holder.liveTimer.setVisibility(View.VISIBLE);
            holder.liveTimer.setText(DateTimeUtil.getLunarDays(listStr.get(position).getLiveStartTime()));
        }

        // If no listener is set, the handler from onCreateViewHolder stays in place.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row view and the position captured at bind time.
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null list rather than throwing.
        return listStr == null ? 0 : listStr.size();
    }

    @Override
    public void onClick(View view) {

    }
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
    /**
     * Long-press callback type; setLongClickListener stores an instance of it.
     */
    public interface OnItemLongClickListener{
        void onLongClick(View view, int position);
    }
}
