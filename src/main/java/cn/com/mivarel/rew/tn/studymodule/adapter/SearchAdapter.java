/*
 * Lists course search results, with the search keyword highlighted in each course name, the course
 * length in minutes and a cover image. A "no more results" footer appears on the last row only.
 * The keyword is fixed at construction, while the list is read on every bind, so each rebind shows
 * whatever the list holds then. Taps reach the registered OnItemClickListener with the row's view
 * and bound position.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.widget.MyTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 搜索结果适配器
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    private List<CourseVO> listStr;
    private Context context;
    /**
     * Text passed with each course name to setSpecifiedTextsColor, using blue 0x4389ed as the
     * color.
     */
    private String mKeyWord;
    private SearchAdapter.OnItemClickListener clickListener = null;

    public SearchAdapter(Context context, List<CourseVO> listStr, String keyword) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
        mKeyWord = keyword;
    }

    public void setClickListener(SearchAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.search_adapter_item, parent, false); //加载布局
        SearchAdapter.ViewHolder holder = new SearchAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position) {
        // Reads the list without a null check, unlike getItemCount, so binding relies on rows
        // existing only when the list is non-null.
        if(listStr.get(position) != null) {
            String name = listStr.get(position).getName();
            holder.title.setSpecifiedTextsColor(name, mKeyWord, Color.parseColor("#4389ed"));

            //课程时长
            if(listStr.get(position) != null & listStr.get(position).getLeanMinute() >= 0) {
                // Writes, for example, "课程时长: 45分钟" for a leanMinute of 45. The text is set only
                // for values of zero or more.
                holder.totalDuration.setText("课程时长: " + listStr.get(position).getLeanMinute() + "分钟");
            }
            //图片
            if(listStr.get(position).getCoverImageUrl() != null) {
                Glide.with(context)
                        .load(listStr.get(position).getCoverImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .centerCrop()
                        .error(R.mipmap.no_picture)
                        .into(holder.courseImage);
            } else {
                // Cancels any Glide load still aimed at this recycled view and clears its image,
                // so rows without a cover URL show nothing instead of another course's picture.
                Glide.clear(holder.courseImage);
                holder.courseImage.setImageDrawable(null);
            }

            //显示无搜索更多
            if(position == listStr.size() - 1) {
                holder.noneSearchMore.setVisibility(View.VISIBLE);
            } else {
                holder.noneSearchMore.setVisibility(View.GONE);
            }
        }

        //实现点击监听
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound.
                    clickListener.onClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not asked to bind anything.
        return (listStr == null) ? 0 : listStr.size();
    }

    //接口监听
    public static interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MyTextView title;
        TextView totalDuration;
        ImageView courseImage;
        TextView noneSearchMore;

        public ViewHolder(View view) {
            super(view);

            title = (MyTextView)view.findViewById(R.id.search_choose_text);
            totalDuration = (TextView)view.findViewById(R.id.time_total_duration);
            courseImage = (ImageView)view.findViewById(R.id.course_choose_image);
            noneSearchMore = (TextView)view.findViewById(R.id.none_search_more);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
