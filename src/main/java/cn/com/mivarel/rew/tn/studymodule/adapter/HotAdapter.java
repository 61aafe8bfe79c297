/*
 * Shows at most five UserCourseVO entries in a RecyclerView, each as one text line: a "#" type tag
 * followed by the course name. Data comes in through the constructor or onnotify(). A click
 * listener set with setClickListener() before rows are bound receives the row view and position.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.study.UserCourseVO;
import cn.com.mivarel.rew.tn.widget.MyTextView;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder>
        implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<UserCourseVO> listStr;
    private Context context;

    public HotAdapter(Context context, List<UserCourseVO> listStr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context=context;


    }




    /**
     * Every inflated row starts with this listener, which does nothing. Taps therefore have no
     * effect until onBindViewHolder replaces it.
     */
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

    private  HotAdapter.OnItemClickListener clickListener=null;
    private HotAdapter.OnItemLongClickListener onLongClickListener=null;

    public void setClickListener(HotAdapter.OnItemClickListener clickListener){
        this.clickListener=clickListener;
    }
    public void setLongClickListener(HotAdapter.OnItemLongClickListener onLongClickListener){
        this.onLongClickListener=onLongClickListener;
    }

    public void onnotify(Context context,List<UserCourseVO> listStr){
        this.context=context;
        this.listStr=listStr;
        this.notifyDataSetChanged();

    }

    @Override
    public HotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.hot_adapter_item, parent,
                false);
        HotAdapter.ViewHolder viewHolder = new HotAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final HotAdapter.ViewHolder holder, final int position) {

        // Type "Safety" and course "Fire drill" give str1 "#Safety" and str2 "#Safety  Fire
        // drill". getCourse() must be non-null for every shown entry. The full line, the tag part
        // and the grey colour are passed together to MyTextView.
        String str1 = "#"+listStr.get(position).getCourse().getTypeName();
        String str2 = str1+"  "+listStr.get(position).getCourseName();
        holder.hotSource.setSpecifiedTextsColor(str2, str1,Color.parseColor("#989898"));

        //设置点击事件
        if (clickListener!=null){
            // The handler is attached only if a listener was set before this bind. Setting one
            // later affects only rows bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time.
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        // Caps the row count at five: 8 entries show 5, 3 show 3, and a null list shows 0.
        if (listStr!=null&&listStr.size()>5){
            return 5;
        }
        return listStr == null ? 0 : listStr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView hotSource;

        public ViewHolder(View itemView) {
            super(itemView);
            hotSource = (MyTextView) itemView
                    .findViewById(R.id.hot_source);

        }
    }



}
