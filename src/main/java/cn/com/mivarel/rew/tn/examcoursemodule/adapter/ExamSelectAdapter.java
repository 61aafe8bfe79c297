/*
 * Shows the answer options of one exam question and tracks which are selected in
 * mSelectedPosition, a map from option position to a selected flag. For question type MULTIPLE a
 * tap toggles that option; for any other type a tap clears every entry, selects the tapped option
 * and rebinds all rows. After each tap the whole map goes to the listener. onBindViewHolder
 * unboxes a flag for each position, so the map must hold an entry for every option before binding,
 * and setQuestionType must be called before the first tap.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.adapter;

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
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 考试选项
 */
public class ExamSelectAdapter extends RecyclerView.Adapter<ExamSelectAdapter.ViewHolder>{

	private Context mContext;
    private ExamQuestionVO examQuestionVO;
	private OnExamSelectClickListener mListener;
	private String mQuestionType;
	/**
	 * Replaced by setSelectedPosition; the adapter then writes taps into the caller's map, so the
	 * caller sees them directly.
	 */
	private Map<Integer,Boolean> mSelectedPosition = new HashMap<>();
	private List<Boolean> mSelected = new ArrayList<>();

	public ExamSelectAdapter(Context context,ExamQuestionVO examQuestionVO) {
		mContext = context;
		this.examQuestionVO=examQuestionVO;
	}

	public void setListener(OnExamSelectClickListener listener) {
		mListener = listener;
	}
	public void setSelectedPosition(Map<Integer,Boolean> selectedPosition){
		mSelectedPosition = selectedPosition;
	}

	public void setQuestionType(String questionType) {
		mQuestionType = questionType;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	//通用的写法,不用管是什么布局直接拿来就用
		View v = View.inflate(parent.getContext(), R.layout.item_exam_select, null);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		ExamQuestionItemVO questionItemVO=examQuestionVO.getQuestionItemList().get(position);
		holder.mTvExamSelect.setText(questionItemVO.getName());
		holder.mTvExamSelectContent.setText(questionItemVO.getDescription());
        Log.e("questionItemVO.getDescription()","questionItemVO.getDescription() "+questionItemVO.getDescription());
        // Unboxing the Boolean requires an entry for this position in mSelectedPosition.
        if (mSelectedPosition.get(position)){
            setItemColor(holder,true);
        }else {
            setItemColor(holder,false);
        }
			if (mListener != null) {
				holder.mLayoutExamSelect.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
					// Multiple choice: only the tapped option flips, and the other rows are left
					// as they are.
					if(mQuestionType.equals("MULTIPLE")){
						Boolean selectState = mSelectedPosition.get(position);
						Log.e("selectState",position+"="+selectState);
						if (selectState) {
							setItemColor(holder,false);
						}else{
							setItemColor(holder,true);
						}
						// For example, an option at position 2 that was true becomes false after
						// the tap, and its letter returns to the unselected style.
						mSelectedPosition.put(position, ! selectState);
					}else{
						// Colours the tapped row at once; the notifyDataSetChanged below then
						// redraws the rest, so the previous choice loses its highlight.
						setItemColor(holder,true);
                        // Resets keys 0 to size minus 1, so with four options and a tap on 2 the
                        // map ends as {0 false, 1 false, 2 true, 3 false}.
                        for(int i=0;i<mSelectedPosition.size();i++){
                            mSelectedPosition.put(i,false);
                        }
						mSelectedPosition.put(position, true);
						notifyDataSetChanged();
					}
                        // The listener receives the live map, not a copy, so later taps change
                        // what it holds.
                        mListener.setOnExamSelectClickListener(mSelectedPosition);
					}
				});
			}

	}

	@Override
	public int getItemCount() {
		return examQuestionVO.getQuestionItemList().size();
	}

    public interface OnExamSelectClickListener{
        public void setOnExamSelectClickListener(Map<Integer, Boolean> position);///单击事件

    }
	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_exam_select)
		TextView mTvExamSelect;
		@BindView(R.id.tv_exam_select_content)
		TextView mTvExamSelectContent;
		@BindView(R.id.layout_exam_select)
		LinearLayout mLayoutExamSelect;

		/**
		 * ButterKnife fills the three annotated fields from this row view.
		 */
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

		}
	}

	/**
	 * Only the option-letter view changes: selected gives white text on select_circle_shape, and
	 * unselected gives black text on circle_shape.
	 */
	private void setItemColor(ViewHolder holder,boolean val){
		Resources resource = mContext.getResources();
		int ITEM_BACKGROUND_COLOR_SELECT = resource.getColor(R.color.white);
		int ITEM_BACKGROUND_COLOR = resource.getColor(R.color.black);
		int ITEM_CONTENT_COLOR = resource.getColor(R.color.black);
		int ITEM_CONTENT_COLOR_SELECT = resource.getColor(R.color.white);
		if (val) {
			holder.mTvExamSelect.setTextColor(ITEM_BACKGROUND_COLOR_SELECT);
			holder.mTvExamSelect.setBackgroundResource(R.drawable.select_circle_shape);
		}else{
			holder.mTvExamSelect.setTextColor(ITEM_CONTENT_COLOR);
			holder.mTvExamSelect.setBackgroundResource(R.drawable.circle_shape);
		}
	}
}
