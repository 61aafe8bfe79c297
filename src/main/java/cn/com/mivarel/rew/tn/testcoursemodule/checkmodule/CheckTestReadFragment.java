/*
 * Shows one already-answered exam question in read-only form: its number, type label, score,
 * description, optional image, the option list, the names of the options the user chose, the
 * correct option names, and the analysis text. newInstance packs the question and its counts into
 * the argument Bundle, and onCreate unpacks them and keeps the host TestResultReadActivity.
 * onCreateView binds the views and calls initView, which sets up the option list and then calls
 * requestData to fill every view. Which options show as selected comes from the activity's
 * getSelectedPosition for this question number; when that returns null, the map is rebuilt from
 * the stored user answers.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.checkmodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestAnswerVO;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.TestSelectAdapter;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.ListUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 考试回显答案详情Fragment
 */

public class CheckTestReadFragment extends Fragment {
    /**
     * Bundle key for the serialized question; the other arguments use literal keys.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Names of the correct options and of the user's chosen options, both cleared and refilled on
     * each requestData call.
     */
    private List<String> trueList=new ArrayList<>();
    private List<String> userList=new ArrayList<>();
    /**
     * Question number shown before the description, used as the activity's lookup key and compared
     * against the cumulative type counts.
     */
    private int number;
    @BindView(R.id.subject_type)
     TextView subjectType;
    @BindView(R.id.detail_type)
     TextView detailType;
    @BindView(R.id.subject_sore)
     TextView subjectSore;
    @BindView(R.id.tv_question)
     TextView mTvQuestion;
    @BindView(R.id.image_view)
     ImageView imageView;
    @BindView(R.id.recycler_select)
     RecyclerView recyclerSelect;
    @BindView(R.id.pull_refresh)
     CustomRefreshLayout pullRefresh;
    @BindView(R.id.user_answer)
     TextView userAnswer;
    @BindView(R.id.right_answer)
     TextView rightAnswer;
    @BindView(R.id.tv_question_answer)
     TextView tvQuestionAnswer;
    @BindView(R.id.text_detail)
     TextView textDetail;
    Unbinder unbinder;
    private TestSelectAdapter mAdapter;
    private int mQuestionListid;
    private View view;
    private TestQuestionVO subDataBean;
    /**
     * Option index to chosen flag, handed to the adapter so it can mark the user's picks.
     */
    private Map<Integer, Boolean> mPositionSelected;
    private int maxNumber;//总数
    /**
     * Counts of single-choice, multiple-choice and true/false questions, read as consecutive
     * number ranges in that order.
     */
    private int single;
    private int multi;
    private int trueFalse;
    /**
     * Set by a cast in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private TestResultReadActivity mActivity;

    /**
     * The maximum count is stored under "size" and read back under the same key in onCreate.
     */
    public static CheckTestReadFragment newInstance(
            TestQuestionVO subDataBean,
            int number ,int maxNumber,int single,int multi,int trueFalse) {
        CheckTestReadFragment fragment = new CheckTestReadFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1,subDataBean );
        args.putInt("number",number );
        args.putInt("size",maxNumber );
        args.putInt("single",single );
        args.putInt("multi",multi );
        args.putInt("trueFalse",trueFalse );
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (TestResultReadActivity) getActivity();
        if (getArguments() != null) {
            subDataBean=((TestQuestionVO) getArguments().getSerializable(ARG_PARAM1));
            number = getArguments().getInt("number");
            maxNumber = getArguments().getInt("size");
            single = getArguments().getInt("single");
            multi = getArguments().getInt("multi");
            trueFalse = getArguments().getInt("trueFalse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_read_result, container, false);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // Both pull directions are switched off, so the layout only wraps the content.
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setCanRefresh(false);
        Log.e("subDataBean","subDataBean "+subDataBean.getQuestionItemList().size());
        mAdapter = new TestSelectAdapter(getContext(),subDataBean);
        // Vertical scrolling is switched off here, so the option list does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        recyclerSelect.setLayoutManager(linearLayoutManager);
        recyclerSelect.setAdapter(mAdapter);
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        // requestData below recomputes mPositionSelected and hands it to the adapter again.
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();
        requestData();
    }


    private void requestData() {
         mQuestionListid = number;
        List<UserTestAnswerVO> answerList=new ArrayList<>();
        answerList=subDataBean.getUserTestAnswerList();
        Log.e("mQuestionListid=","number "+mQuestionListid);
        // The activity may already hold a selection map for this question number; null means it is
        // built from the answer list.
        mPositionSelected = mActivity.getSelectedPosition(mQuestionListid);
        if (mPositionSelected == null) {
            mPositionSelected = new HashMap<>();
            // Each option starts unchosen and becomes chosen if any user answer's item id equals
            // the option id; e.g. option ids [11,12,13] with one answer for 12 give
            // {0:false,1:true,2:false}.
            for (int i = 0; i < subDataBean.getQuestionItemList().size(); i++) {
                mPositionSelected.put(i, false);
                if(subDataBean.getUserTestAnswerList() == null||subDataBean.getUserTestAnswerList().size() == 0)continue ;
                for(int j = 0;j < subDataBean.getUserTestAnswerList().size();j++){
                    if(subDataBean.getQuestionItemList().get(i).getId()
                            .equals(subDataBean.getUserTestAnswerList().get(j).getQuestionItemId())){
                        mPositionSelected.put(i, true);
                    }
                }
            }
        }
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();


        // Ranges are cumulative: with single=10, multi=5, trueFalse=5, number 3 is single choice,
        // 12 is multiple choice, 18 is true/false, and a number above 20 leaves all three labels
        // unchanged.
        if(number<=single){
            subjectType.setText("选择题");
            detailType.setText("(单选)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }else if(number<=(single+multi)){
            subjectType.setText("选择题");
            detailType.setText("(多选)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }else if(number<=(single+multi+trueFalse)){
            subjectType.setText("判断题");
            detailType.setText("(判断)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }
        mTvQuestion.setText(number+". "+subDataBean.getDescription());
        // An image URL takes precedence; a video URL is only logged, and the image view is hidden
        // only when neither is set.
        if(! TextUtils.isEmpty(subDataBean.getImageUrl())){
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(subDataBean.getImageUrl()).into(imageView);
        }else if(! TextUtils.isEmpty(subDataBean.getVideoUrl())){
            Log.e("imageView","getVideoUrl "+subDataBean.getVideoUrl());
        }else{
            imageView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        trueList.clear();
        userList.clear();
        // Both name lists follow option order, not answer order, so the displayed text is the same
        // whatever order the answers were saved in.
        for(int i=0;i<subDataBean.getQuestionItemList().size();i++){
            if(subDataBean.getQuestionItemList().get(i).getReal()){
                trueList.add(subDataBean.getQuestionItemList().get(i).getName());
            }
            // A null answer list skips only the user matching; correct names are still collected
            // for every option.
            if(subDataBean.getUserTestAnswerList() == null)continue ;
            for(int j=0;j<subDataBean.getUserTestAnswerList().size();j++){
                if(subDataBean.getUserTestAnswerList().get(j).getQuestionItemId().
                        equals(subDataBean.getQuestionItemList().get(i).getId())){
                    userList.add(subDataBean.getQuestionItemList().get(i).getName());
                }
            }
        }
        Log.e("ListUtils.ListToString(userList)","ListUtils.ListToString(userList) "+
                ListUtils.ListToString(userList));
        Log.e("ListUtils.ListToString(trueList)","ListUtils.ListToString(trueList) "+
                ListUtils.ListToString(trueList));
        // ListUtils.ListToString turns each name list into the single string shown in its view.
        userAnswer.setText(ListUtils.ListToString(userList));
        rightAnswer.setText(ListUtils.ListToString(trueList));
        // The label and analysis text are written only for a non-empty analysis; otherwise the
        // views keep their layout text.
        if(!TextUtils.isEmpty(subDataBean.getAnalysis())){
            textDetail.setText("答案解析:");
            tvQuestionAnswer.setText(subDataBean.getAnalysis());
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }



}
