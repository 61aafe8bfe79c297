/*
 * Lists exam records in a RecyclerView, one row per UserExamResultVO. Each row shows the exam
 * name, the remaining time as minutes and seconds, a start or continue label, a note of how far
 * the user has got, and a progress bar. The list given at construction can be swapped with
 * onnotify, which rebinds all rows. A click on a row is forwarded to an optional listener with the
 * row view and its position.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamResultVO;

import java.util.List;

public class LoadingAdapter extends RecyclerView.Adapter<LoadingAdapter.LoadingHolder> {
    private Context mContext;
    private List<UserExamResultVO> mDatas;
    private Boolean isCompany;
    private LayoutInflater mInfalter;
    private OnItemClickListener clickListener = null;

    public LoadingAdapter(Context mContext, List<UserExamResultVO> mDatas) {
        this.mContext = mContext;
        this.mInfalter = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces both the context and the list reference, then rebinds every row; a null list yields
     * zero rows through getItemCount.
     */
    public void onnotify(Context mContext, List<UserExamResultVO> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    @Override
    public LoadingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LoadingHolder(mInfalter.inflate(R.layout.exam_loading_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final LoadingHolder homeHolder, final int i) {
        Log.e("LoadingHolder", "LoadingHolder走了" + i);
        // A null element leaves the row's views as they were, though the click handler below is
        // still attached.
        UserExamResultVO resultVO = mDatas.get(i);
        if (resultVO != null) {
            homeHolder.titleView.setText(resultVO.getName());

            homeHolder.answerProgress.setText(resultVO.getCurtQuestionIndex() + "");

            // Converts the remaining minutes to seconds, then splits them back into minutes and
            // seconds: 3 minutes gives 180 seconds, m = 3 and s = 0, padded to 3:00.
            float leftTime = resultVO.getTimeRemainMinute() * 60;


            Log.e("timeRemainMinute", "timeRemainMinute " + leftTime);
            // When no time remains, the timer text is not set here.
            if (resultVO.getTimeRemainMinute() > 0) {
                int m = (int) (leftTime / 60);
                int s = (int) (leftTime % 60);
                String leftTimeStr;

                if (s < 10) {
                    leftTimeStr = m + ":" + "0" + s;
                } else {
                    leftTimeStr = m + ":" + s;
                }

                homeHolder.examTimer.setText(leftTimeStr);
            }

            Integer questionIndex = resultVO.getCurtQuestionIndex();
            Integer totalNum = resultVO.getSingleChoiceTotal() + resultVO.getMultipleChoiceTotal() + resultVO.getTrueFalseTotal();

            // An index of 0 means the exam has not been started, so the label reads start exam and
            // the text says not yet started with the total. Otherwise the label reads continue
            // exam and the text says reached question N of the total. Either way this overwrites
            // the plain index set above.
            if (questionIndex.equals(0)) {
                homeHolder.examStartText.setText("开始考试");
                homeHolder.answerProgress.setText("尚未开始, 共" + totalNum + "题");
            } else {
                homeHolder.examStartText.setText("继续考试");
                homeHolder.answerProgress.setText("进行至" + questionIndex + "题, 共" + totalNum + "题");
            }

            // Integer percentage: index 3 of 20 questions gives 300 / 20 = 15. A total of 0 would
            // throw on the division, so every record needs at least one question.
            int defaultProgress = (resultVO.getCurtQuestionIndex() * 100) / totalNum;
            homeHolder.progress.setProgress(defaultProgress);

        }

        if (clickListener != null) {
            homeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    clickListener.onClick(homeHolder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built before any data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }


    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


    class LoadingHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView answerProgress;
        TextView examTimer;


        ProgressBar progress;

        TextView examStartText;

        public LoadingHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title_view);
            answerProgress = (TextView) itemView.findViewById(R.id.answer_progress);
            examTimer = (TextView) itemView.findViewById(R.id.count_down);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);

            examStartText = (TextView) itemView.findViewById(R.id.exam_start_text);
        }
    }

}
