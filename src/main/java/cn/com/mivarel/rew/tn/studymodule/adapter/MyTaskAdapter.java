/*
 * Builds a mixed RecyclerView list from MoreTypeBean items, choosing a layout from each item's
 * type field: a title row, a task row or a large image row. getItemViewType() maps the type to one
 * of three codes, and onCreateViewHolder() inflates the matching layout and holder.
 * onBindViewHolder() then dispatches on the holder's class. Task and large rows forward taps with
 * their bound position to the onMulTypeListener; title rows get no click handling.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.homepagemodile.adapter.MoreTypeBean;
import cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder.TaskViewHolder;
import cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder.TitleViewHolder;

import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes, compared directly with MoreTypeBean.type; any value other than 0 or 1 is
     * treated as TYPE_LARGE.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_LARGE = 2;

    private Context mContext;
    private List<MoreTypeBean> mData;
    private LayoutInflater mInfalter;
    private onMulTypeListener onMulTypeListener;
    /**
     * Callback set by the owner; row taps call onClick with the adapter position captured at bind
     * time.
     */
    public interface onMulTypeListener{
        void onClick(int pos);
        void onMore(int pos);
    }

    public MyTaskAdapter(Context context, List<MoreTypeBean> recommendList) {
        this.mContext = context;
        this.mData = recommendList;
    }
    /**
     * Replaces the context and list references and redraws every row, including re-evaluating each
     * row's view type.
     */
    public void  onnotify(Context context,List<MoreTypeBean> recommendList ){
        this.mContext=context;
        this.mData=recommendList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            // View.inflate with a null root gives the row no parent layout params, so the
            // RecyclerView's LayoutManager supplies default ones instead of those of the XML root.
            View view = View.inflate(parent.getContext(), R.layout.mine_task_title, null);
            return new TitleViewHolder(view);
        }else if (viewType==TYPE_RIGHT){
            View view = View.inflate(parent.getContext(), R.layout.mine_task_item, null);
            return new TaskViewHolder(view);
        }else{
            // Any unrecognised type code ends up here, so every item still gets a holder.
            View view = View.inflate(parent.getContext(), R.layout.item_pull_img, null);
            return new LargeImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class matches the view type chosen in onCreateViewHolder, so the instanceof
        // checks select the same three cases.
        if (holder instanceof TitleViewHolder){
            Log.e("holder","holder "+holder);

            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        }else if(holder instanceof  TaskViewHolder){
            final TaskViewHolder taskViewHolder =(TaskViewHolder)holder;
            SpannableString textSpanned = null;

            // Every task row shows this fixed title text, not a value from the bound item.
            String title = "任务标题名称，限制宽度，不限制展示行数，全部展示所有数据";
            textSpanned = new SpannableString("图"+title);
            Drawable d = mContext.getResources().getDrawable(R.drawable.no_course);
             // Fixed 50 by 50 pixel bounds; the ImageSpan draws the drawable at these bounds.
             d.setBounds(0,0,50,50);
            ImageSpan span = new ImageSpan(d);
            // The span covers only index 0, so the icon replaces the placeholder character and the
            // title follows with no space.
            textSpanned.setSpan(span,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // setText() replaces the text on every bind, so a recycled task row shows the icon and title once.
            taskViewHolder.taskTitle.setText(textSpanned);
            // Handles taps on the whole task row; nothing happens while no listener is set.
            taskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMulTypeListener!=null){
                        onMulTypeListener.onClick(position);
                    }
                }
            });
        }else {
            // Anything that is neither a title nor a task holder is a LargeImageHolder, matching
            // the last branch of onCreateViewHolder.
            LargeImageHolder largeholder = (LargeImageHolder)holder;
            largeholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMulTypeListener!=null){
                        onMulTypeListener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType() is never asked for a position.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads mData directly; it is called only for positions below getItemCount(), which is
        // zero for a null list.
        MoreTypeBean moreTypeBean = mData.get(position);
        if (moreTypeBean.type==TYPE_TITLE){
            return TYPE_TITLE;
        }else if (moreTypeBean.type == TYPE_RIGHT){
            return TYPE_RIGHT;
        }else {
            return TYPE_LARGE;
        }
    }

    private class TitleHeaderHolder extends RecyclerView.ViewHolder{
        TextView recomdItemText;
        TextView recomdItemMore;

        public TitleHeaderHolder(View itemView) {
            super(itemView);
            recomdItemText = (TextView) itemView.findViewById(R.id.recomd_item_text);//标题
            recomdItemMore = (TextView) itemView.findViewById(R.id.recomd_item_more);//更多

        }
    }

//右视图
    private class RightImageHolder extends RecyclerView.ViewHolder{

        public RightImageHolder(View itemView) {
            super(itemView);
        }
    }
//宽视图
    private class LargeImageHolder extends RecyclerView.ViewHolder{

        /**
         * Holds no child views; the large row is used only as a tap target.
         */
        public LargeImageHolder(View itemView) {
            super(itemView);
        }
    }
    public onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

}
