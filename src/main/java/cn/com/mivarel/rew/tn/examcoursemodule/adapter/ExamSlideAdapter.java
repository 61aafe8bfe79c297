/*
 * Fills a RecyclerView with numbered question cells, one per position up to a count set separately
 * from the question list. A cell is marked as answered when its question already has user answers,
 * or when the caller has recorded it through putSelectedQuestion. Callers move the highlight by
 * storing a position and asking for that one item to be rebound. Clicks go to an optional listener
 * along with the holder and position.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamSlideAdapter extends RecyclerView.Adapter<ExamSlideAdapter.TopicViewHolder> {
    public static final int TOPIC_TYPE = 0;
    public static final int TOPIC_NUMBER = 1;

    /**
     * Keyed by adapter position; onBindViewHolder only checks whether a key is present, so an
     * entry stored with false also paints the cell as answered.
     */
    private Map<Integer, Boolean> mSelectedQuestion = new HashMap<>();
    private int prePosition;
    private int curPosition;
    /**
     * Item count, set by setDataNum and not taken from detailVOList, so it must not exceed the
     * list size or binding a higher position fails on the list lookup.
     */
    private int num;
    private List<ExamQuestionVO> detailVOList = new ArrayList<>();
    private OnTopicClickListener listener;
    private final Resources resources;
    private Context mContext;
    private final LayoutInflater inflater;
    private int mExamType;

    public ExamSlideAdapter(Context context, List<ExamQuestionVO> detailVOList) {
        this.mContext = context;
        this.detailVOList = detailVOList;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }

    /**
     * The new state shows only once that item is rebound, for example through notifyCurPosition or
     * notifyPrePosition.
     */
    public void putSelectedQuestion(int position, boolean isSelected){
        mSelectedQuestion.put(position,isSelected);
    }
    public void setExamType(int examType) {
        this.mExamType = examType;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        final int blackColor = mContext.getResources().getColor(R.color.blackColor);
        holder.tv_id.setText((position + 1) + "");
        // Text colour and background are reset first because holders are recycled and may still
        // carry another position's answered look.
        holder.tv_id.setTextColor(blackColor);
        holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
        // A question counts as answered when its answer list is non-null and non-empty; an empty
        // list leaves the number black on the plain background.
        if (detailVOList.get(position).getUserExamAnswerList()!=null&&detailVOList.get(position).getUserExamAnswerList().size() != 0) {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_select);
            holder.tv_id.setTextColor(Color.WHITE);
        } else {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
            holder.tv_id.setTextColor(blackColor);
        }
        // A recorded selection overrides the answer-list check, so a cell with no stored answers
        // still turns white on the selected background.
        if(mSelectedQuestion!=null&&mSelectedQuestion.get(position)!=null){
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_select);
            holder.tv_id.setTextColor(Color.WHITE);
        }
        // The listener is read at bind time, so one set after rows are bound reaches them only
        // when they are rebound; the click reports the position captured here.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamSlideAdapter.this.listener.onClick(holder, position);

                }
            });
        }

    }

    /**
     * Stores the position and rebinds only that cell; binding never reads curPosition, so the
     * cell's look still comes from answers and recorded selections.
     */
    public void notifyCurPosition(int position) {
        this.curPosition = position;
        notifyItemChanged(curPosition);
    }

    public void notifyPrePosition(int position) {
        this.prePosition = position;
        notifyItemChanged(prePosition);
    }

    /**
     * Rebinds every cell, since the count may grow or shrink.
     */
    public void setDataNum(int num){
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

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_id;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
        }
    }
}
