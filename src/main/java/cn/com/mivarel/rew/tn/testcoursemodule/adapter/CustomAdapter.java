/*
 * Shows a grid of numbered question buttons for an exam, one per position, labeled starting at 1.
 * A button is highlighted when its question already has user answers, or when the caller has
 * marked its position through putSelectedQuestion. Otherwise it uses the plain background. The
 * item count comes from setDataNum rather than from the question list. Clicks go, with the holder
 * and position, to an OnTopicClickListener registered before binding.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.TopicViewHolder> {

    private final LayoutInflater inflater;
    private final Resources resources;
    private int curPosition;
    private int prePosition;
    private Context mContext;
    /**
     * Positions marked by the caller; onBindViewHolder checks only whether a key is present here,
     * not its Boolean value.
     */
    private Map<Integer, Boolean> mSelectedQuestion = new HashMap<Integer, Boolean>();
    /**
     * Questions read by position during binding; it must hold at least num entries, or List.get
     * throws IndexOutOfBoundsException.
     */
    private List<TestQuestionVO> detailVOList = new ArrayList<TestQuestionVO>();
    private int mExamType;
    /**
     * Item count reported to RecyclerView; it starts at 0, so no buttons appear until setDataNum
     * is called.
     */
    private int num;

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }

    /**
     * Only records the mark; the button redraws after the adapter is notified, for example through
     * notifyCurPosition.
     */
    public void putSelectedQuestion(int position, boolean selected) {
        this.mSelectedQuestion.put(position, selected);
    }

    public void setExamType(int examType) {
        mExamType = examType;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind.
     */
    public CustomAdapter(Context context, List<TestQuestionVO> testQuestionVOList) {
        mContext = context;
        this.detailVOList = testQuestionVOList;
        this.inflater = LayoutInflater.from(mContext);
        this.resources = context.getResources();
    }

    //---监听--------------
    private OnTopicClickListener listener;

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    //ViewHolder的点击事件
    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    public static final int TOPIC_TYPE = 0;
    public static final int TOPIC_NUMBER = 1;

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(itemView);
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public TypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    //显示的是数字
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_id;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
        }
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        // Text color and background are reset first, because a recycled holder may still carry
        // another position's highlighted look.
        int colorWhite = mContext.getResources().getColor(R.color.blackColor);
        holder.tv_id.setText((position + 1) + "");
        holder.tv_id.setTextColor(colorWhite);
        holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
        // A question counts as answered when its answer list is non-null and non-empty; answered
        // buttons get the selected background with white text.
        if (detailVOList.get(position).getUserTestAnswerList() != null &&detailVOList.get(position).getUserTestAnswerList().size()!=0) {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_select);
            holder.tv_id.setTextColor(Color.WHITE);
        }else {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
            holder.tv_id.setTextColor(colorWhite);
        }

        // A caller mark is applied after the answered check, so a position can be highlighted even
        // with no stored answers.
        if (mSelectedQuestion != null && mSelectedQuestion.get(position) != null) {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_select);
            holder.tv_id.setTextColor(Color.WHITE);
        }

        //----点击事件--------------
        if (listener != null) {
            // The click handler is attached only if a listener was registered before this bind; it
            // reports the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(holder, position);
                }
            });
        }
    }

    /**
     * Stores the new current position and rebinds just that one item instead of the whole grid.
     */
    public void notifyCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyItemChanged(curPosition);
    }

    public void notifyPrePosition(int prePosition) {
        this.prePosition = prePosition;
        notifyItemChanged(prePosition);
    }

    /**
     * Changes the item count and rebinds every item; num must not exceed the size of detailVOList.
     */
    public void setDataNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return num;
    }
}
