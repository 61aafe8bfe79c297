/*
 * Binds UserCourseVO enrolments to course cards in a RecyclerView: title, "#" type tag, completion
 * percentage and a Glide-loaded cover. Entries with a course object take its name, type and cover.
 * Entries without one show getCourseName() and a placeholder image, with the tag and progress
 * hidden. Data arrives through the constructor or onnotify(), and clicks reach the listener set
 * with setClickListener() before binding.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MyStudyAdapter extends RecyclerView.Adapter<MyStudyAdapter.ViewHolder>
        implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<UserCourseVO> listStr;
    private Context context;

    public MyStudyAdapter(Context context, List<UserCourseVO> listStr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context=context;


    }




    @Override
    public void onClick(View view) {

    }

    // 2.设置长按监听回调接口声明
    public interface OnItemLongClickListener {
        public void onLongClick(View view, int position);
    }
    // 3.设置单击监听回调接口声明
    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    private OnItemClickListener clickListener=null;
    private OnItemLongClickListener onLongClickListener=null;

    public void setClickListener(OnItemClickListener clickListener){
        this.clickListener=clickListener;
    }
    public void setLongClickListener(OnItemLongClickListener onLongClickListener){
        this.onLongClickListener=onLongClickListener;
    }

    public void onnotify(Context context,List<UserCourseVO> listStr){
        this.context=context;
        this.listStr=listStr;
        this.notifyDataSetChanged();

    }

    @Override
    public MyStudyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.select_course_adapter_item, parent,
                false);
        MyStudyAdapter.ViewHolder viewHolder = new MyStudyAdapter.ViewHolder(view);
        // Each new row starts with the adapter's empty onClick; a real handler replaces it in
        // onBindViewHolder only when clickListener is set.
        view.setOnClickListener(this);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final MyStudyAdapter.ViewHolder holder, final int position) {

        // getCourse() chooses the branch. Both branches set the title, the image and the
        // visibility of the tag and progress views, so recycled rows take nothing from the
        // previous branch.
        if (listStr.get(position).getCourse()!=null){
            holder.title.setText(listStr.get(position).getCourse().getName());
            holder.trainingType.setVisibility(View.VISIBLE);
            // With no type name the view is cleared, so a recycled row carries no other item's type.
            if (listStr.get(position).getCourse().getTypeName()!=null){
                holder.trainingType.setText("#"+listStr.get(position).getCourse().getTypeName());
            } else {
                holder.trainingType.setText("");
            }
            //完成进度
            int progressRatio= (int)(listStr.get(position).getProgressRatio()*100);
            if (progressRatio>0){
                holder.totalDuration.setVisibility(View.VISIBLE);
                // Shows the percentage with a fixed prefix, e.g. 45 gives "已完成: 45%".
                holder.totalDuration.setText("已完成: "+progressRatio+"%");
            }else {
                holder.totalDuration.setVisibility(View.GONE);
            }
            // When there is no cover URL the image view is cleared; the error placeholder
            // only covers failed loads.
            if (listStr.get(position).getCourse().getCoverImageUrl()!=null){
                // Loads the cover with disk caching of both source and resized images, a
                // cross-fade, center cropping, and no_picture when loading fails.
                Glide.with(context)
                        .load(listStr.get(position).getCourse().getCoverImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .centerCrop()
                        .error(R.mipmap.no_picture)
                        .into(holder.courseImage);
            } else {
                // Clearing cancels any pending load tied to this recycled view before the drawable
                // is removed.
                Glide.clear(holder.courseImage);
                holder.courseImage.setImageDrawable(null);
            }
        }else {
            // The fallback title comes from the enrolment itself, since there is no course object
            // to read.
            holder.title.setText(listStr.get(position).getCourseName());
            // Shows the placeholder picture through Glide, so it replaces any earlier request on
            // this view.
            Glide.with(context).load(R.mipmap.no_picture).into(holder.courseImage);
            // These views are made INVISIBLE here; the course branch sets their visibility again
            // when a recycled row is bound.
            holder.totalDuration.setVisibility(View.INVISIBLE);
            holder.trainingType.setVisibility(View.INVISIBLE);

        }





        //设置点击事件
        if (clickListener!=null){
            // The handler is attached only if a listener existed at bind time. It reports the
            // index captured then, along with the row view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before data is supplied.
        return listStr == null ? 0 : listStr.size();
    }

    /**
     * Holds the four child views, found once per inflated row, so each bind reuses them without
     * new lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView trainingType;
        TextView totalDuration;
        ImageView courseImage;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView
                    .findViewById(R.id.choose_course_text);
            totalDuration = (TextView) itemView
                    .findViewById(R.id.time_total_duration);
            courseImage = (ImageView) itemView
                    .findViewById(R.id.course_choose_image);
            trainingType=(TextView)itemView.findViewById(R.id.training_type);
        }
    }



}
