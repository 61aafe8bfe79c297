/*
 * Lists tests still in progress, one row per UserTestResultEO. Each row shows the test name, the
 * remaining time as minutes:seconds, how far the user has got, and a percentage progress bar. The
 * row label offers to start when no question has been reached yet, and to continue otherwise.
 * onnotify swaps the list and redraws all rows. Row clicks go to an OnItemClickListener with the
 * row view and position.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestResultEO;

import java.util.List;

public class TestLoadingAdapter extends RecyclerView.Adapter<TestLoadingAdapter.LoadingHolder> {
    private Context mContext;
    private List<UserTestResultEO> mDatas;
    private LayoutInflater mInfalter;

    private Boolean isCompany;


    public TestLoadingAdapter(Context context, List<UserTestResultEO> userTestResultEOList) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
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
        this.mContext = context;
        this.mDatas = userTestResultEOList;

        notifyDataSetChanged();
    }

    //定义VH参数的ViewHolder
    class LoadingHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView answerProgress;
        TextView examTimer;
        ProgressBar progress;
        TextView examStartText;

        public LoadingHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            answerProgress = itemView.findViewById(R.id.answer_progress);
            examTimer = itemView.findViewById(R.id.count_down);
            progress = itemView.findViewById(R.id.progress);
            examStartText = itemView.findViewById(R.id.exam_start_text);
        }
    }

    @Override
    public LoadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局加载器加载布局
        return new LoadingHolder(mInfalter.inflate(R.layout.exam_loading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LoadingHolder holder, final int position) {


            // Null entries skip every view update but still get the click handler.
            UserTestResultEO userTestResultEO = mDatas.get(position);
            if (userTestResultEO != null) {
                holder.titleView.setText(userTestResultEO.getName());
                holder.answerProgress.setText(userTestResultEO.getCurtQuestionIndex() + "");
                // Remaining minutes are turned into seconds, then split back into whole minutes
                // and seconds: 1.25 minutes is 75 seconds, shown as 1:15.
                float allTime = userTestResultEO.getTimeRemainMinute()*60;
                // When no time remains, this bind does not set the timer text.
                if (userTestResultEO.getTimeRemainMinute() > 0) {
                    int min = (int) (allTime / 60);
                    int sec = (int) (allTime % 60);
                    String examTime;
                    // Seconds below ten get a leading zero, so 0.125 minutes (7.5 seconds) shows
                    // as 0:07.
                    if (sec < 10) {
                        examTime = min + ":" + "0" + sec;
                    } else {
                        examTime = min + ":" + sec;
                    }
                    holder.examTimer.setText(examTime);
                }
                Integer curtQuestionIndex = userTestResultEO.getCurtQuestionIndex();
                // The total question count is the sum of the single-choice, multiple-choice and
                // true/false totals.
                Integer countAll = (userTestResultEO.getSingleChoiceTotal() + userTestResultEO.getMultipleChoiceTotal() + userTestResultEO.getTrueFalseTotal());


                // An index of 0 means no question has been reached, so the label offers to start;
                // the progress text is built the same way in both branches.
                if (curtQuestionIndex.equals(0)) {
                    holder.examStartText.setText("开始测验");
                    holder.answerProgress.setText("进行至" + curtQuestionIndex + "题, 共" + countAll + "题");
                } else {
                    holder.examStartText.setText("继续测验");
                    holder.answerProgress.setText("进行至" + curtQuestionIndex + "题, 共" + countAll + "题");
                }
                // Integer division truncates: at index 3 of 8 questions the bar shows 300 / 8 =
                // 37; a total of zero throws ArithmeticException.
                int i = ((100 * userTestResultEO.getCurtQuestionIndex()) / (countAll));
                holder.progress.setProgress(i);


            }


        // The handler is attached only when a listener exists at bind time, and it reports the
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
        // A null list yields zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }
}
