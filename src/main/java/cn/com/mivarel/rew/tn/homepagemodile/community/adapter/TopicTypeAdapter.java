/*
 * Lists topic categories as rows of topic_type_item, each with a name and a selection marker. The
 * marker is visible only on the row whose index equals mPosition. setPositions moves the marker
 * and redraws every row, and onnotify swaps the category list. While an item click listener is
 * set, each bind gives its row a click handler that reports the bound position.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostClassifyVO;

import java.util.List;

/**
 * introduce:社区类型
 */
public class TopicTypeAdapter extends RecyclerView.Adapter<TopicTypeAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener onLongClickListener = null;
    /**
     * -1 means no row is marked, since positions start at 0.
     */
    private int mPosition = -1;
    private LayoutInflater layoutInflater;
    private List<CommunityPostClassifyVO> listStr;
    private Context context;
    public TopicTypeAdapter(Context context,List<CommunityPostClassifyVO> listStr){
        // The inflater is taken from the construction-time Context. A later onnotify replaces the
        // context field but not this inflater.
        layoutInflater=LayoutInflater.from(context);
        this.listStr=listStr;
        this.context=context;

    }
    /**
     * 返回布局文件
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= layoutInflater.inflate(R.layout.topic_type_item,parent,false);
        ViewHolder  holder=new ViewHolder(view);
        // The adapter is the row's first click handler, and its own onClick has an empty body.
        // onBindViewHolder replaces this handler whenever an item click listener is set.
        view.setOnClickListener(this);
        return holder;
    }
    /**
     * 注册点击事件
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
    /**
     * 设置item监听
     * @param listener
     */
    public void setClickListener(OnItemClickListener listener){
        clickListener =listener;
    }
    public interface OnItemLongClickListener{
        void onLongClick(View view,int position);
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener){
        onLongClickListener =longClickListener;
    }

    /**
     * A full notifyDataSetChanged rebinds every row, so the previously marked row hides its marker
     * and only the new index shows it.
     */
    public void setPositions(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public void onnotify(Context context,List<CommunityPostClassifyVO> listStr) {
        this.context=context;
        this.listStr=listStr;
        this.notifyDataSetChanged();
    }
    /**
     * 视图载入
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null name skips setText.
        if (listStr.get(position).getName() != null) {
            holder.topicName.setText(listStr.get(position).getName());
        }
        // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
        // selection moves.
        if (mPosition == position) {
            holder.typeSelect.setVisibility(View.VISIBLE);
        } else {
            holder.typeSelect.setVisibility(View.INVISIBLE);
        }

        if (clickListener!= null) {
            // A new handler is installed on each bind and captures the position passed to this
            // bind. A recycled row therefore reports the index of the category it now shows.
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
        return listStr == null ? 0 : listStr.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView topicName;
        ImageView typeSelect;
        public ViewHolder(View view) {
            super(view);
            topicName = view.findViewById(R.id.topic_name);
            typeSelect = view.findViewById(R.id.topic_type_select);
        }
    }
    @Override
    public void onClick(View v) {
    }
}
