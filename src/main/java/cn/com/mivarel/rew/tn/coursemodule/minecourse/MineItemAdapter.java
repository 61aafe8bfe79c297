/*
 * Shows a list of UserCourseVO entries in a RecyclerView, one mine_course_item row per entry, with
 * a per-row CheckBox whose state lives in the parallel cklist. The caller supplies the list, the
 * cktag flag and cklist through the constructor, and later through onnotify, which swaps all three
 * and redraws the rows. cklist must have at least as many entries as the course list. Row taps
 * reach the OnItemClickListener given to setClickListener.
 */
package cn.com.mivarel.rew.tn.coursemodule.minecourse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MineItemAdapter extends RecyclerView.Adapter<MineItemAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<UserCourseVO> listStr;
    private Context context;
    private OnItemClickListener clickListener = null;
    /**
     * When false, each row shows its checkbox and text margin; when true, the checkbox is
     * invisible and the margin is gone.
     */
    private Boolean cktag;
    //记录CheckBox的选中状态
    private List<Boolean> cklist = new ArrayList<>();
    /**
     * Holds positions checked since the most recent bind, because every onBindViewHolder call
     * clears it.
     */
    private List<Integer> loaclist = new ArrayList<>();

    public MineItemAdapter(Context context, List<UserCourseVO> listStr, Boolean cktag, List<Boolean> cklist) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.listStr = listStr;
        this.cktag = cktag;
        // The caller's list object is kept, so checkbox clicks write into that same list.
        this.cklist = cklist;
    }

    //设置回调接口
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * All three values are replaced together, and notifyDataSetChanged rebinds every visible row
     * against them.
     */
    public void onnotify(Context mContext, List<UserCourseVO> listData, Boolean cktagt, List<Boolean> clist) {
        this.context = mContext;
        this.listStr = listData;
        this.cktag = cktagt;
        this.cklist = clist;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.mine_course_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // This listener is replaced in onBindViewHolder whenever clickListener is set at bind
        // time.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row whose course is null skips these updates, so a recycled holder keeps the title,
        // time and image it last showed.
        if (listStr.get(position).getCourse() != null) {
            if (listStr.get(position).getCourse().getName() != null) {
                holder.title.setText(listStr.get(position).getCourse().getName());
            }
            // A course with getLeanMinute 25 shows "25分钟". A negative value leaves the previous
            // text in place.
            if (listStr.get(position).getCourse().getLeanMinute() >= 0) {
                holder.totalDuration.setText(listStr.get(position).getCourse().getLeanMinute() + "分钟");
            }
            if (listStr.get(position).getCourse().getCoverImageUrl() != null) {
                // Glide caches the image on disk, crops it to fill the view and shows no_picture
                // if loading fails.
                Glide.with(context).load(listStr.get(position).getCourse().getCoverImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().centerCrop().error(R.mipmap.no_picture).into(holder.courseImage);

            } else {
                // Clearing the view cancels any load still pending from the holder's earlier
                // position, so that image cannot arrive after the drawable is emptied.
                Glide.clear(holder.courseImage);
                holder.courseImage.setImageDrawable(null);
            }
            holder.mineType.setText("已学40%");
            // Only the last row shows noMoreCourse. With five courses, position 4 shows it and
            // positions 0 to 3 hide it.
            if (position == listStr.size() - 1) {
                holder.noMoreCourse.setVisibility(View.VISIBLE);
            } else {
                holder.noMoreCourse.setVisibility(View.GONE);
            }
        }
        if (!cktag) {
            loaclist.clear();
            holder.mCkcourse.setVisibility(View.VISIBLE);
            holder.textMargin.setVisibility(View.VISIBLE);
        } else {
            loaclist.clear();
            holder.mCkcourse.setVisibility(View.INVISIBLE);
            holder.textMargin.setVisibility(View.GONE);
        }
        // Throws if cklist is shorter than listStr. Setting the state on every bind makes a
        // recycled holder show its new position's state.
        holder.mCkcourse.setChecked(cklist.get(position));
        // A fresh listener is attached on each bind, replacing the one from the holder's earlier
        // position, and it captures the position that was bound.
        holder.mCkcourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the state back is what restores it when this position is rebound later.
                cklist.set(position, ((CheckBox) v).isChecked());
                if (((CheckBox) v).isChecked()) {
                    loaclist.add(position);
                    Log.e("CheckBox", "CheckBox " + position);

                }
            }
        });


        // Rows bound while no clickListener is set keep the listener from onCreateViewHolder.
        if (clickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listStr == null ? 0 : listStr.size();
    }


    @Override
    public void onClick(View v) {
    }

//自定义的监听事件

    public interface OnItemClickListener {
        /**
         * Receives the row's item view and the position captured when that row was bound.
         */
        public void onClick(View view, int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCkcourse;
        TextView title;

        RelativeLayout layoutCourse;

        ImageView courseImage;

        TextView totalDuration;
        TextView mineType;
        TextView textMargin;
        LinearLayout noMoreCourse;

        /**
         * Each view is looked up once per holder, so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            mCkcourse = view.findViewById(R.id.mine_ck_course);
            title = view.findViewById(R.id.mine_course_choose_text);

            totalDuration = view.findViewById(R.id.mine_time_total_duration);
            courseImage = view.findViewById(R.id.mine_course_choose_image);
            layoutCourse = view.findViewById(R.id.mine_layout_course);
            mineType = view.findViewById(R.id.mine_type_course);
            textMargin = view.findViewById(R.id.text_margin);
            noMoreCourse = view.findViewById(R.id.no_more_course);
        }
    }

}
