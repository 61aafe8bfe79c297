/*
 * Lists finished tests, one row per UserTestResultEO, showing the test name, the score rounded to
 * a whole number, and the submit date with the minutes taken. The score is drawn in one color when
 * the pass state is SUCCESS and in another otherwise. onnotify swaps in a new list and redraws all
 * rows. A click on any row is passed to an OnItemClickListener with the row view and its position.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestResultEO;

import java.text.SimpleDateFormat;
import java.util.List;

public class TestCompleteAdapter extends RecyclerView.Adapter<TestCompleteAdapter.FullDelDemoVH> {
    private Context mContext;
    private List<UserTestResultEO> mDatas;
    private LayoutInflater mInfalter;
    private Boolean isCompany;
    /**
     * Formats the submit time as year-month-day only, so the time of day is dropped.
     */
    SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd");

    public TestCompleteAdapter(Context context, List<UserTestResultEO> userTestResultEOList) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
        // Keeps the caller's list; a null list gives zero rows through getItemCount.
        this.mDatas = userTestResultEOList;
    }

    private OnItemClickListener clickListener = null;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * 更新数据
     *
     * @param context
     * @param userTestResultEOList
     */
    public void onnotify(Context context, List<UserTestResultEO> userTestResultEOList) {
        // Both context and list are replaced, then every row is rebound, since any row may have
        // changed.
        this.mContext = context;
        this.mDatas = userTestResultEOList;
        notifyDataSetChanged();
    }

    //定义VH参数的ViewHolder
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView answerProgress;
        TextView examTimer;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.exam_title);
            answerProgress = itemView.findViewById(R.id.answer_progress);
            examTimer = itemView.findViewById(R.id.count_down);
        }
    }

    @Override
    public TestCompleteAdapter.FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局加载器加载布局
        return new FullDelDemoVH(mInfalter.inflate(R.layout.test_complete_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FullDelDemoVH holder, final int position) {

            Log.e("onBindViewHolder", "onBindViewHolder " + position);

            // Null entries leave the row's views as they are but still receive the click handler
            // below.
            if (mDatas.get(position) != null) {
                holder.titleView.setText(mDatas.get(position).getName());
                // Math.round on the float score rounds half up: 79.5 becomes 80 and 79.4 becomes
                // 79.
                int round = Math.round(mDatas.get(position).getScore().floatValue());
                // Any pass state other than SUCCESS takes the testResultScore color; a null pass
                // state throws NullPointerException here.
                if (mDatas.get(position).getPassState().equals("SUCCESS")) {
                    holder.answerProgress.setText(round + "分");
                    holder.answerProgress.setTextColor(ContextCompat.getColor(mContext, R.color.testResultScore1));
                } else {
                    holder.answerProgress.setText(round + "分");
                    holder.answerProgress.setTextColor(ContextCompat.getColor(mContext, R.color.testResultScore));
                }
                // Without a submit time only the duration is shown, keeping the leading spaces of
                // the label.
                if (mDatas.get(position).getSubmitTime() != null) {
                    String s = format.format(mDatas.get(position).getSubmitTime());
                    holder.examTimer.setText(s + "  耗时: " + mDatas.get(position).getConsumeMinute() + "分钟");
                } else {
                    holder.examTimer.setText("  耗时: " + mDatas.get(position).getConsumeMinute() + "分钟");
                }

            }


        // The handler is registered only when a listener exists at bind time, and it reports the
        // bind-time position.
        if (clickListener != null) {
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
        return mDatas != null ? mDatas.size() : 0;
    }
}
