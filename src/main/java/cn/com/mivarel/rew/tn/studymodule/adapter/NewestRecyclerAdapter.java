/*
 * Shows a capped list of courses, at most six rows, each with a gray "#type" prefix before the
 * course name and a cover image loaded by Glide. The owner builds the adapter with a context and a
 * list, may later swap both through onnotify, and registers an OnItemClickListener to learn which
 * row was tapped. onCreateViewHolder inflates newest_recycler_item, ViewHolder looks up its views
 * once, and onBindViewHolder fills them from the CourseVO at that position.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;
import cn.com.mivarel.rew.tn.widget.MyTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 最新课程列表
 */
public class NewestRecyclerAdapter extends RecyclerView.Adapter<NewestRecyclerAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    private List<CourseVO> listStr;
    /**
     * Stays null until setClickListener is called, and rows bound while it is null get no per-row
     * click handler.
     */
    private NewestRecyclerAdapter.OnItemClickListener clickListener = null;
    private Context context;

    public NewestRecyclerAdapter(Context context, List<CourseVO> listStr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }

    public void setClickListener(NewestRecyclerAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces both the context Glide loads with and the backing list, then has the RecyclerView
     * recount through getItemCount and rebind every visible row.
     */
    public void onnotify(Context context, List<CourseVO> listStr) {
        this.context = context;
        this.listStr = listStr;
        this.notifyDataSetChanged();
    }

    @Override
    public NewestRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.newest_recycler_item, parent, false); //加载布局
        NewestRecyclerAdapter.ViewHolder holder = new NewestRecyclerAdapter.ViewHolder(view);
        // The adapter's own onClick does nothing. When clickListener is set, onBindViewHolder
        // replaces this handler with one that reports the row position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewestRecyclerAdapter.ViewHolder holder, final int position) {
        if(listStr != null) {
            // Builds the title as the type prefix, two spaces, then the name. For example,
            // typeName "Java" and name "Basics" give "#Java  Basics", and the prefix "#Java" is
            // handed to setSpecifiedTextsColor with gray 0x989898.
            String type = "#" + listStr.get(position).getTypeName();
            String allString = type + "  " + listStr.get(position).getName();
            holder.title.setSpecifiedTextsColor(allString, type, Color.parseColor("#989898"));
            if(listStr.get(position).getCoverImageUrl() != null) {
                Glide.with(context)
                        .load(listStr.get(position).getCoverImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .centerCrop()
                        .error(R.mipmap.no_picture)
                        .into(holder.courseImage);
            } else {
                // Cancels any pending Glide load and empties the image, so a recycled row does not
                // keep the previous course's cover.
                Glide.clear(holder.courseImage);
                holder.courseImage.setImageDrawable(null);
            }
        }

        //实现点击监听
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which is the index that was
                    // current when this row was last bound.
                    clickListener.onClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six: ten courses show 6 rows, three courses show 3 rows, and a
        // null list shows none.
        if(listStr != null && listStr.size() > 6) {
            return 6;
        } else {
            return (listStr == null) ? 0 : listStr.size();
        }
    }

    //接口监听
    public static interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MyTextView title;
        ImageViewRound courseImage;
        LinearLayout newest_item;

        public ViewHolder(View view) {
            super(view);

            title = (MyTextView)view.findViewById(R.id.newest_course_text);
            courseImage = (ImageViewRound)view.findViewById(R.id.newest_course_view);
            courseImage.setType(1);
            newest_item = (LinearLayout)view.findViewById(R.id.newest_item);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
