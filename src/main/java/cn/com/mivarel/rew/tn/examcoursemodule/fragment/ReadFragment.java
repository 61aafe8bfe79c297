/*
 * Shows one exam question for reading. newInstance packs the question, its number and the counts
 * of single-choice, multiple-choice and true/false questions into the arguments bundle, and
 * onCreate unpacks them. onCreateView binds the views and builds the option list. requestData then
 * takes the selection map from the host activity, or rebuilds it from the recorded user answers,
 * and hands it to the adapter before filling the type label, score, text and image. When the
 * adapter reports a click, the new map is saved back to the activity under the question number, so
 * a later instance for the same number can read it back.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.fragment;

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
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamAnswerVO;
import cn.com.mivarel.rew.tn.examcoursemodule.ExamReadActivity;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.ExamSelectAdapter;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadFragment extends Fragment implements ExamSelectAdapter.OnExamSelectClickListener{
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.recycler_select)
    RecyclerView recyclerSelect;
    @BindView(R.id.tv_question_isright)
    TextView mTvQuestionIsright;
    @BindView(R.id.tv_question_answer)
    TextView mTvQuestionAnswer;
    @BindView(R.id.subject_type)
    TextView subjectType;
    @BindView(R.id.detail_type)
    TextView detailType;
    @BindView(R.id.subject_sore)
    TextView subjectSore;
    @BindView(R.id.image_view)
    ImageView imageView;
    private ExamSelectAdapter mAdapter;
    @BindView(R.id.pull_refresh)
    CustomRefreshLayout pullRefresh;
    private int number;
    private int maxNumber;
    /**
     * Maps each option index to whether it is selected; the same map is given to the adapter and
     * stored in the activity per question number.
     */
    private Map<Integer, Boolean> mPositionSelected;
    Unbinder unbinder;
    private ExamReadActivity mActivity;
    /**
     * Key under which the selection map is read from and written to the activity; requestData sets
     * it to number.
     */
    private int mQuestionListid;
    /**
     * Counts of questions per type in exam order; requestData compares number against their
     * running sums to choose the type label.
     */
    private int single;
    private int multi;
    private int trueFalse;
    private ExamQuestionVO subDataBean;
    private View view;

    public ReadFragment() {
    }

    @SuppressWarnings("unused")
    public static ReadFragment newInstance(ExamQuestionVO subDataBean, int number, int maxNumber, int single, int multi, int trueFalse) {
        ReadFragment fragment = new ReadFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        args.putInt("number",number);
        args.putInt("size",maxNumber);
        args.putInt("single",single);
        args.putInt("multi",multi);
        args.putInt("trueFalse",trueFalse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be hosted by ExamReadActivity; any other host throws
        // ClassCastException here.
        mActivity = (ExamReadActivity) getActivity();
        if (getArguments() != null) {
            subDataBean = (ExamQuestionVO) getArguments().getSerializable(ARG_PARAM1);
            number = getArguments().getInt("number");
            maxNumber = getArguments().getInt("size");
            single = getArguments().getInt("single");
            multi = getArguments().getInt("multi");
            trueFalse = getArguments().getInt("trueFalse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_read, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setCanRefresh(false);
        // subDataBean must be non-null from here on: without arguments it stays null and this line
        // throws.
        Log.e("subDataBean","subDataBean "+subDataBean.getQuestionItemList().size());
        mAdapter = new ExamSelectAdapter(getContext(),subDataBean);
        // The option list cannot scroll on its own; it sits inside the CustomRefreshLayout whose
        // refresh and load-more are switched off above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        recyclerSelect.setLayoutManager(layoutManager);
        recyclerSelect.setAdapter(mAdapter);
        mAdapter.setListener(this);
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        // requestData below sets the adapter's selection map again once it has been loaded or
        // built.
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();
        requestData();
    }

    private void requestData() {
        mQuestionListid = number;
        List<UserExamAnswerVO> userExamAnswerList = new ArrayList<>();
        userExamAnswerList = subDataBean.getUserExamAnswerList();
        Log.e("mQuestionListid=","number "+mQuestionListid);
        // A map saved earlier for this number by a click takes priority over the recorded answers.
        mPositionSelected = mActivity.getSelectedPosition(mQuestionListid);
        if (mPositionSelected==null){
        // No saved map: mark every option false, then true where its id equals the questionItemId
        // of any recorded answer. Example: options with ids 7, 8, 9 and answers for 9 and 7 give
        // {0=true, 1=false, 2=true}.
        mPositionSelected = new HashMap <>();
        for (int i = 0; i < subDataBean.getQuestionItemList().size(); i++) {
            this.mPositionSelected.put(i, false);
            //判断questionItemlist中是否和Id匹配，匹配则说明这选项曾点击过
            if (subDataBean.getUserExamAnswerList() !=null) {
                if (subDataBean.getUserExamAnswerList().size() != 0) {
                    for (int j = 0; j < subDataBean.getUserExamAnswerList().size(); j++) {
                        if (subDataBean.getQuestionItemList().get(i).getId().equals(subDataBean.getUserExamAnswerList().get(j).getQuestionItemId())) {
                            this.mPositionSelected.put(i, true);
                        }
                    }
                }
            }
        }
            }
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();

        // The type comes from where number falls in the running counts. Example: single=10,
        // multi=5, trueFalse=5 gives single choice for 1 to 10, multiple choice for 11 to 15 and
        // true/false for 16 to 20; a number above 20 leaves the labels and score as the layout set
        // them.
        if (number<=single){
            //单选
            subjectType.setText("选择题");
            detailType.setText("(单选)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }else if(number<=(single+multi)){
            //多选
            subjectType.setText("选择题");
            detailType.setText("(多选)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }else if (number<=(single+multi+trueFalse)){
            //判断
            subjectType.setText("判断题");
            detailType.setText("(判断)");
            subjectSore.setText(subDataBean.getScore()+"分");
        }
        mTvQuestion.setText(number+". "+subDataBean.getDescription());
        // An image URL wins over a video URL; a video only logs its URL and leaves imageView's
        // visibility as the layout set it.
        if (!TextUtils.isEmpty(subDataBean.getImageUrl())){
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(subDataBean.getImageUrl()).into(imageView);
        }else if (!TextUtils.isEmpty(subDataBean.getVideoUrl())){
            //视频
            Log.e("imageView","getVideoUrl "+subDataBean.getVideoUrl());
        }else {
            imageView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }


    /*
    * 回调接口，点击事件响应
    * */
    @Override
    public void setOnExamSelectClickListener(Map<Integer,Boolean> positionSelected) {
        // The adapter's map replaces the fragment's reference and is stored in the activity under
        // the same key that requestData read from, so opening this question again restores the
        // choices.
        this.mPositionSelected = positionSelected;
        int size = mPositionSelected.size();
        Log.e("mQuestionListid","mPositionSelected "+mPositionSelected.size());
        //保存答案从activity
        mActivity.setSelectedPosition(mQuestionListid,positionSelected);
        Log.e("mQuestionListid","mQuestionListid "+mQuestionListid);
        Log.e("mQuestionListid","positionSelected "+positionSelected);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references, since the fragment instance can outlive its
        // view.
        unbinder.unbind();
    }
}
