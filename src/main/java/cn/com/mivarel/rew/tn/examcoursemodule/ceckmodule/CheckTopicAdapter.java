/*
 * Renders the review answer sheet as a grid of numbered cells, one per question, each coloured by
 * whether the user's answer was right, wrong or missing. onBindViewHolder compares the ids of a
 * question's real options with the option ids in the user's answers through compare. The cell
 * count comes from setDataNum, not from the list passed to the constructor, and binding indexes
 * detailVOList by position, so that count must not exceed the list size. Taps are forwarded to the
 * OnTopicClickListener with the bound position.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamAnswerVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckTopicAdapter extends RecyclerView.Adapter<CheckTopicAdapter.TopicViewHolder> {
    private Context mContext;
    /**
     * 题型
     */
    public static final int TOPIC_TYPE = 0;
    /**
     * 题目序号
     */
    public static final int TOPIC_NUMBER = 1;
    /**
     * Returned by getItemCount; it stays zero, so nothing is shown, until setDataNum is called.
     */
    private int num;

    private int curPosition;
    private int prePosition;

    private final Resources resources;

    private final LayoutInflater inflater;

    private OnTopicClickListener listener;
    private Map<Integer, Boolean> mSelectedQuestion = new HashMap<>();
    private int mExamType;
    private List<ExamQuestionVO> detailVOList = new ArrayList<>();
    /**
     * Scratch id lists shared by every bind; they are cleared at the start of each
     * onBindViewHolder, so they only ever hold one question's ids.
     */
    private List<Long> trueList = new ArrayList<>();
    private List<Long> userList = new ArrayList<>();

    public CheckTopicAdapter(Context context, List<ExamQuestionVO> detailVOList) {
        mContext = context;
        this.detailVOList = detailVOList;
        this.inflater = LayoutInflater.from(mContext);
        this.resources = mContext.getResources();
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }

    public void putSelectedQuestion(int size, boolean selected) {
        mSelectedQuestion.put(size, selected);
    }

    public void setExamType(int mExamType) {
        this.mExamType = mExamType;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final TopicViewHolder holder, final int position) {
        // The number, colour and background are reset first because recycled holders still carry
        // the previous cell's state.
        int blackColor = mContext.getResources().getColor(R.color.blackColor);
        holder.tv_id.setText("" + (position + 1));
        holder.tv_id.setTextColor(blackColor);
        holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);


        trueList.clear();
        userList.clear();

        for (int i = 0; i < detailVOList.get(position).getQuestionItemList().size(); i++) {
            //正确答案
            if (detailVOList.get(position).getQuestionItemList().get(i).getReal()) {
                trueList.add(detailVOList.get(position).getQuestionItemList().get(i).getId());
            }
        }
        // This loop runs before the null check below, so it skips a null answer list itself.
        for (int j = 0; detailVOList.get(position).getUserExamAnswerList() != null && j < detailVOList.get(position).getUserExamAnswerList().size(); j++) {
            //用户答案
            userList.add(detailVOList.get(position).getUserExamAnswerList().get(j).getQuestionItemId());
        }
        // Example: real ids [5,7] with user ids [7,5] sort to equal lists and get bg_topic_right.
        // User ids [5] differ in size and get bg_topic_ok. An empty or null answer list gets
        // bg_topic_no with black text.
        if (detailVOList.get(position).getUserExamAnswerList() != null && detailVOList.get(position).getUserExamAnswerList().size() != 0) {
            if (compare(trueList, userList)) { //正确
                holder.tv_id.setBackgroundResource(R.drawable.bg_topic_right);
                holder.tv_id.setTextColor(Color.WHITE);

            } else {
                holder.tv_id.setBackgroundResource(R.drawable.bg_topic_ok);
                holder.tv_id.setTextColor(Color.WHITE);
            }
        } else {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_no);
            holder.tv_id.setTextColor(blackColor);
        }

        // A listener registered after a cell is bound takes effect only on its next bind; the
        // click reports the position captured when the cell was bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onClick(holder, position);
                }
            });
        }
    }

    /**
     * notifyItemChanged rebinds only that cell, so its colour is recomputed from the data.
     */
    public void notifyCurPosition(int position) {
        curPosition = position;
        notifyItemChanged(position);
    }

    public void notifyPrePosition(int position) {
        prePosition = position;
        notifyItemChanged(position);
    }

    /**
     * Sets the cell count and rebinds the whole grid.
     */
    public void setDataNum(int sectionSize) {
        num = sectionSize;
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

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_id;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
        }
    }

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    /**
     * 排序后比较两个答案列表是否一致
     *
     * @param list  正确答案
     * @param other 用户答案
     * @return boolean
     */
    public static <T extends Comparable<T>> boolean compare(List<T> list, List<T> other) {
        // Lists of different sizes are unequal without sorting. Duplicates count, so [5,5] against
        // [5,7] is false. Both lists are sorted in place, which reorders the caller's lists, and a
        // null element makes the sort throw NullPointerException.
        if (list.size() != other.size()) {
            return false;
        }
        Collections.sort(list);
        Collections.sort(other);
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals(other.get(i))) {
                return false;
            }
        }
        return true;
    }
}
