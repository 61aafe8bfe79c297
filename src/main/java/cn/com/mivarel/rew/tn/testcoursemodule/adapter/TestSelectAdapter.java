/*
 * Shows the answer options of one question, each with a label and a description. It tracks which
 * options are chosen in a position-to-Boolean map shared with the caller. For MULTIPLE questions a
 * click toggles one option. For any other type a click clears every option, selects only the
 * clicked one and redraws the list. After each click the whole map goes to an
 * OnExamSelectClickListener, and setSelectedPosition and setQuestionType must be called before
 * binding and clicking.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestSelectAdapter extends RecyclerView.Adapter<TestSelectAdapter.ViewHolder> {

    private Context mContext;
    private TestQuestionVO examQuestionVO;
    private OnExamSelectClickListener mListener;
    /**
     * Must hold an entry for every option position, because onBindViewHolder unboxes the value and
     * throws NullPointerException for a missing key.
     */
    private Map<Integer, Boolean> mSelectedPosition = new HashMap<>();
    private List<Boolean> mSelected = new ArrayList<>();
    private String mQuestionType;


    public void setListener(OnExamSelectClickListener listener) {
        this.mListener = listener;
    }

    public interface OnExamSelectClickListener {
        void setOnExamSelectClickListener(Map<Integer, Boolean> selectedPosition);
    }

    public TestSelectAdapter(Context context, TestQuestionVO examQuestionVO) {
        mContext = context;
        this.examQuestionVO = examQuestionVO;
    }

    /**
     * Stores the caller's map itself, so clicks change the caller's map and the listener receives
     * that same instance.
     */
    public void setSelectedPosition(Map<Integer, Boolean> selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    /**
     * Compared against MULTIPLE on every click, so it must be non-null before the first click.
     */
    public void setQuestionType(String questionType) {
        mQuestionType = questionType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_exam_select, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TestQuestionItemVO questionItemVO = examQuestionVO.getQuestionItemList().get(position);
        holder.mTvExamSelect.setText(questionItemVO.getName());
        holder.mTvExamSelectContent.setText(questionItemVO.getDescription());
        // The color comes only from the map, so a recycled holder is repainted for its new
        // position.
        boolean selectState = mSelectedPosition.get(position);
        if (selectState) {
            setItemColor(holder, true);
        } else {
            setItemColor(holder, false);
        }

        // Options are clickable only if a listener was set before this bind.
        if (mListener != null) {
            holder.mLayoutExamSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mQuestionType.equals("MULTIPLE")) {
                        // The state is read at click time rather than bind time, so repeated
                        // clicks keep toggling: false, then true, then false.
                        boolean selectState = mSelectedPosition.get(position);
                        Log.e("selectState", position + "=" + selectState);
                        if (selectState) {
                            setItemColor(holder, false);
                        } else {
                            setItemColor(holder, true);
                        }
                        mSelectedPosition.put(position, !selectState);
                    } else {
                        setItemColor(holder, true);
                        // Resets keys 0 through size minus one; with four options and option 2
                        // clicked, {0:true,1:false,2:false,3:false} becomes
                        // {0:false,1:false,2:true,3:false}.
                        for (int i = 0; i < mSelectedPosition.size(); i++) {
                            mSelectedPosition.put(i, false);
                        }
                        mSelectedPosition.put(position, true);
                        // A full redraw is needed because the previously selected option sits in a
                        // different holder.
                        notifyDataSetChanged();
                    }

                    // Called after the map is updated, so the listener sees the new selection.
                    mListener.setOnExamSelectClickListener(mSelectedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the question's item list, and the selection map must have a key for
        // each of these positions.
        return examQuestionVO.getQuestionItemList().size();
    }

    /**
     * Selected options get white text on select_circle_shape and the rest get black text on
     * circle_shape; only the label view changes.
     */
    private void setItemColor(ViewHolder holder, boolean isSelect) {
        Resources resources = mContext.getResources();
        int wColor = resources.getColor(R.color.white);
        int bColor = resources.getColor(R.color.black);
        int bColor1 = resources.getColor(R.color.black);
        int wColor1 = resources.getColor(R.color.white);
        if (isSelect) {
            holder.mTvExamSelect.setTextColor(wColor);
            holder.mTvExamSelect.setBackgroundResource(R.drawable.select_circle_shape);
        } else {
            holder.mTvExamSelect.setTextColor(bColor1);
            holder.mTvExamSelect.setBackgroundResource(R.drawable.circle_shape);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exam_select)
        TextView mTvExamSelect;
        @BindView(R.id.tv_exam_select_content)
        TextView mTvExamSelectContent;
        @BindView(R.id.layout_exam_select)
        LinearLayout mLayoutExamSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
