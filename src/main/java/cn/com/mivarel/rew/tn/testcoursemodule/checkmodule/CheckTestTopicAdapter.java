/*
 * Feeds the question navigation grid shown when reviewing a finished test: each cell shows the
 * 1-based question number and a background that marks the question as unanswered, answered
 * correctly or answered wrongly. The item count comes only from setDataNum, while onBindViewHolder
 * reads detailVOList at the bound position, so the count set there must not exceed the list's
 * size. Taps are passed to the OnTopicClickListener with the tapped holder and position.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.checkmodule;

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
import cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule.CheckTopicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 考试回显答案：题目导航项
 */

public class CheckTestTopicAdapter extends RecyclerView.Adapter<CheckTestTopicAdapter.TopicViewHolder> {
    /**
     * Position to selected flag, filled one entry at a time by putSelectedQuestion.
     */
    private Map<Integer, Boolean> mSelectedQuestion = new HashMap<>();
    private int curPosition;
    private Context mContext;
    private int prePosition;// 记录上一次checked项
    /**
     * View type constants; getItemViewType returns the inherited default.
     */
    public static final int TOPIC_TYPE = 0;// 题型
    public static final int TOPIC_NUMBER = 1;// 题目
    private final LayoutInflater inflater;
    private final Resources resources;
    private OnTopicClickListener listener;
    private int mExamType;
    /**
     * Item count reported by getItemCount, 0 until setDataNum is called.
     */
    private int num;
    private List<TestQuestionVO> detailVOList=new ArrayList<>();

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }

    public void putSelectedQuestion(int pos, boolean hasSelected) {
        mSelectedQuestion.put(pos, hasSelected);
    }

    public void setExamType(int examType) {
        mExamType = examType;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are seen on the next bind.
     */
    public CheckTestTopicAdapter(Context context, List<TestQuestionVO> detailVOList) {
        this.mContext = context;
        this.detailVOList=detailVOList;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    /**
     * Scratch lists shared by all binds and cleared at the start of each: correct option ids and
     * the user's chosen option ids.
     */
    private List<Long> trueList=new ArrayList<>();
    private List<Long> userList=new ArrayList<>();

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        // Number, text colour and background are reset first because recycled holders keep the
        // styling of their previous question.
        int color = mContext.getResources().getColor(R.color.blackColor);
        holder.tv_id.setText((position + 1) + "");
        holder.tv_id.setTextColor(color);
        holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
        trueList.clear();
        userList.clear();
        TestQuestionVO subDataBean=detailVOList.get(position);
        // Collects the ids of options flagged as correct for this question.
        for(int i=0;i<subDataBean.getQuestionItemList().size();i++){
            if(subDataBean.getQuestionItemList().get(i).getReal()){
                trueList.add(subDataBean.getQuestionItemList().get(i).getId());
            }
        }
        // A null answer list leaves userList empty; the check below then shows the cell as
        // unanswered.
        if(subDataBean.getUserTestAnswerList() != null){
            for(int j=0;j<subDataBean.getUserTestAnswerList().size();j++){
                userList.add(subDataBean.getUserTestAnswerList().get(j).getQuestionItemId());
            }
        }
        // A null or empty answer list keeps the neutral look; any answers send the cell to the
        // right or wrong styling below.
        if(detailVOList.get(position).getUserTestAnswerList() == null
                ||detailVOList.get(position).getUserTestAnswerList().size() == 0){
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
            holder.tv_id.setTextColor(color);
        }else {
            // Correct or wrong depends on CheckTopicAdapter.compare of the correct item ids against the
            // chosen item ids.
            if(CheckTopicAdapter.compare(trueList,userList)){
                holder.tv_id.setBackgroundResource(R.drawable.bg_topic_right);
                holder.tv_id.setTextColor( Color.WHITE);
            }else {
                holder.tv_id.setBackgroundResource(R.drawable.bg_topic_ok);
                holder.tv_id.setTextColor(Color.WHITE);
            }
        }


        // 设置点击事件
        if (listener != null) {
            // The listener is read when the cell is bound, so a listener set later reaches only
            // cells bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not looked up again when the
                    // cell is tapped.
                    listener.onClick(holder, position);
                }
            });
        }
    }

    /**
     * Holder that only wraps its item view, with no view lookups.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_id;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // The number view is looked up once per holder and reused on every rebind.
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
        }
    }

    // 直接通知当前position更新背景
    public void notifyCurPosition(int position) {
        // Redraws only that one cell instead of the whole grid.
        curPosition = position;
        notifyItemChanged(position);
    }

    // 直接通知上一次position更新背景
    public void notifyPrePosition(int position) {
        prePosition = position;
        notifyItemChanged(position);
    }

    // 设置数据数量
    public void setDataNum(int num) {
        // Changes the item count and redraws the whole grid, since cells may be added or removed.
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

    // 设置监听
    public interface OnTopicClickListener {
        /**
         * Receives the tapped cell's holder and its 0-based adapter position.
         */
        void onClick(CheckTestTopicAdapter.TopicViewHolder holder, int position);
    }

}
