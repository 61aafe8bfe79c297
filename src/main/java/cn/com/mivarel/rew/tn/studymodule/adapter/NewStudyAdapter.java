/*
 * Displays CourseVO courses as cards in a RecyclerView with the name, a "#" type tag, the learning
 * length and a Glide-loaded cover. The list and context come from the constructor or onnotify(),
 * which replaces both and refreshes every row. A click listener registered through
 * setClickListener() before binding gets the row view and its position.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class NewStudyAdapter extends RecyclerView.Adapter<NewStudyAdapter.ViewHolder>
        implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<CourseVO> listStr;
    private Context context;

    public NewStudyAdapter(Context context, List<CourseVO> listStr) {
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

    public void onnotify(Context context,List<CourseVO> listStr){
        this.context=context;
        this.listStr=listStr;
        this.notifyDataSetChanged();

    }

    @Override
    public NewStudyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.new_course_item, parent,
                false);
        NewStudyAdapter.ViewHolder viewHolder = new NewStudyAdapter.ViewHolder(view);
        // Each new row starts with the adapter's empty onClick, and a real handler replaces it
        // only when clickListener is set.
        view.setOnClickListener(this);
        return viewHolder;
    }



    /**
     * The lint suppression allows the bind-time position to be captured by the click handler
     * below, which reports that index.
     */
    @Override
    public void onBindViewHolder(final NewStudyAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // For a null entry no view is touched, so a recycled holder keeps the previous item's text
        // and image; only the click wiring runs.
        if (listStr.get(position)!=null){
            holder.title.setText(listStr.get(position).getName());
            Log.d("moduleType","name "+listStr.get(position).getName());

            // A missing type name clears the tag, so a recycled row shows no other course's type.
            if (listStr.get(position).getTypeName()!=null){
                holder.trainingType.setText("#"+listStr.get(position).getTypeName());
            } else {
                holder.trainingType.setText("");
            }
            // Only non-negative lengths are written, e.g. 30 shows "时长: 30". A negative value
            // skips setText, and the view keeps its earlier text.
            if (listStr.get(position).getLeanMinute()>=0){
                holder.totalDuration.setText("时长: "+listStr.get(position).getLeanMinute());
            }
            // When there is no cover URL, no image is loaded and the view is cleared.
            if (listStr.get(position).getCoverImageUrl()!=null){
                // Loads the cover with disk caching of source and resized images, a cross-fade,
                // center cropping, and no_picture if loading fails.
                Glide.with(context)
                        .load(listStr.get(position).getCoverImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .centerCrop()
                        .error(R.mipmap.no_picture)
                        .into(holder.courseImage);
            } else {
                // Cancels any pending load bound to this recycled view before its drawable is
                // removed.
                Glide.clear(holder.courseImage);
                holder.courseImage.setImageDrawable(null);
            }
        }
        //设置点击事件
        if (clickListener!=null){
           // Attached only when a listener was set before this bind; rows bound earlier keep the
           // adapter's empty handler.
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
        // A null list counts as empty, so the adapter can exist before courses are loaded.
        return listStr == null ? 0 : listStr.size();
    }

    /**
     * Looks up the four child views once per inflated row, using the same ids as the
     * MyStudyAdapter holder.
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
