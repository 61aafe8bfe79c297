/*
 * Shows one answered exam question in read-only review mode. newInstance packs the question and
 * its counters into arguments, and onCreate unpacks them. onCreateView binds the views, and
 * initView then sets up the option list and calls requestData to fill every view. requestData gets
 * the per-option selection map from the hosting ExamResultReadActivity, or builds it by matching
 * option ids against the user's recorded answers, and passes it to ExamSelectAdapter. It also
 * labels the question type from its position among the single, multi and true/false counts, loads
 * an optional image, and shows the names of the correct options beside those the user picked.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule;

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
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamAnswerVO;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.ExamSelectAdapter;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;
import cn.com.mivarel.rew.tn.widget.ListUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试题目Fragment
 */
public class CheckReadFragment extends Fragment {

    /**
     * Key for the serialized question; the int arguments use literal keys, which onCreate must
     * read with exactly the same spelling.
     */
    private static final String ARG_PARAM1 = "param1";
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
    /**
     * Set by ButterKnife.bind in onCreateView; its unbind in onDestroyView nulls every bound view
     * field below.
     */
    Unbinder unbinder;

    private ExamSelectAdapter mAdapter;
    /**
     * Maps each option's 0-based index in getQuestionItemList to whether the user chose it; the
     * adapter uses it to show the checked state.
     */
    private Map<Integer, Boolean> mPositionSelected;
    private ExamQuestionVO subDataBean;
    private int mQuestionListid;
    /**
     * Question number shown before the description; it is also compared against cumulative sums of
     * single, multi and trueFalse to pick the type label.
     */
    private int number;  /*当前显示的题号*/
    private int maxNumber; /*最大题目数量*/
    private int single;
    private int multi;
    private int trueFalse;

    /**
     * Used only to look up a selection map that the activity may already hold for this question
     * number.
     */
    private ExamResultReadActivity mActivity;
    private View view;
    /**
     * Option names rebuilt on each requestData call: the options marked real, and the options
     * whose id appears in the user's answers.
     */
    private List<String> trueList = new ArrayList<>();
    private List<String> userList = new ArrayList<>();

    public CheckReadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CheckReadFragment.
     */
    public static CheckReadFragment newInstance(ExamQuestionVO vo, int number, int size, int single, int multi, int trueFalse) {
        CheckReadFragment fragment = new CheckReadFragment();
        Bundle args = new Bundle();
        // The question travels as a Serializable so that the framework can re-create the fragment
        // with the same arguments.
        args.putSerializable(ARG_PARAM1, vo);
        args.putInt("number", number);
        args.putInt("size", size);
        args.putInt("single", single);
        args.putInt("multi", multi);
        args.putInt("trueFalse", trueFalse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (ExamResultReadActivity) getActivity();
        // Without arguments subDataBean stays null and initView would fail, so the fragment has to
        // be created through newInstance.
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
        // attachToRoot is false because the fragment container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_read_result, container, false);
        // Binding must come before initView, which touches the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Refresh and load-more are both disabled, so the refresh layout only wraps the content
        // here.
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setCanRefresh(false);
        Log.e("subDataBean", "subDataBean " + subDataBean.getQuestionItemList().size());
        mAdapter = new ExamSelectAdapter(getContext(), subDataBean);
        // Vertical scrolling is turned off, so the option list never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerSelect.setLayoutManager(layoutManager);
        recyclerSelect.setAdapter(mAdapter);
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();
        // requestData sets the adapter's selection map again, this time with the map it resolves
        // or builds.
        requestData();

    }

    private void requestData() {

        mQuestionListid = number;
        List<UserExamAnswerVO> userSubitemList = new ArrayList<>();
        userSubitemList = subDataBean.getUserExamAnswerList();
        Log.e("mQuestionListid=", "number " + mQuestionListid);
        // A non-null map from the activity is used as it is; the answer list is scanned only when
        // the activity returns null.
        mPositionSelected = mActivity.getSelectedPosition(mQuestionListid);
        if (mPositionSelected == null) {
            mPositionSelected = new HashMap<>();
            // Example: option ids [11,12,13] and answer item ids [12,13] give
            // {0:false,1:true,2:true}; ids are compared with equals, and a duplicate answer just
            // sets true again.
            for (int i = 0; i < subDataBean.getQuestionItemList().size(); i++) {
                mPositionSelected.put(i, false);
                if (subDataBean.getUserExamAnswerList() != null && subDataBean.getUserExamAnswerList().size() != 0) {
                    for (int j = 0; j < subDataBean.getUserExamAnswerList().size(); j++) {
                        if (subDataBean.getQuestionItemList().get(i).getId()
                                .equals(subDataBean.getUserExamAnswerList().get(j).getQuestionItemId())) {
                            mPositionSelected.put(i, true);
                        }
                    }
                }
            }
        }
        // 题目答案选中positions显示状态
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        mAdapter.setSelectedPosition(mPositionSelected);
        mAdapter.notifyDataSetChanged();
        // Example: single=10, multi=5, trueFalse=5. Number 12 is above 10 and within 15, so it is
        // labelled multiple choice. Number 21 is above 20, so none of the three labels or the
        // score is set.
        if (number <= single) {
            subjectType.setText("选择题");
            detailType.setText("(单选)");
            subjectSore.setText(subDataBean.getScore() + "分");
        } else if (number <= single + multi) {
            subjectType.setText("选择题");
            detailType.setText("(多选)");
            subjectSore.setText(subDataBean.getScore() + "分");
        } else if (number <= single + multi + trueFalse) {
            subjectType.setText("判断题");
            detailType.setText("(判断)");
            subjectSore.setText(subDataBean.getScore() + "分");
        }
        mTvQuestion.setText(number + ". " + subDataBean.getDescription());
        // The image takes precedence; when only a video URL exists it is logged, and the image
        // view keeps its layout visibility.
        if (!TextUtils.isEmpty(subDataBean.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(subDataBean.getImageUrl()).into(imageView);
        } else if (!TextUtils.isEmpty(subDataBean.getVideoUrl())) {
            Log.e("imageView", "getVideoUrl " + subDataBean.getVideoUrl());
        } else {
            imageView.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
        trueList.clear();
        userList.clear();
        // An option can land in both lists. userList follows option order, not answer order, and a
        // repeated answer for one option adds its name twice.
        for (int i = 0; i < subDataBean.getQuestionItemList().size(); i++) {
            if (subDataBean.getQuestionItemList().get(i).getReal()) {
                trueList.add(subDataBean.getQuestionItemList().get(i).getName());
            }
            // Like the earlier check, this loop skips a null getUserExamAnswerList.
            for (int j = 0; subDataBean.getUserExamAnswerList() != null && j < subDataBean.getUserExamAnswerList().size(); j++) {
                if (subDataBean.getUserExamAnswerList().get(j).getQuestionItemId().equals(subDataBean.getQuestionItemList().get(i).getId())) {
                    userList.add(subDataBean.getQuestionItemList().get(i).getName());
                }
            }
        }
        Log.e("ListUtils.ListToString(userList)", "ListUtils.ListToString(userList) " + ListUtils.ListToString(userList));
        Log.e("ListUtils.ListToString(trueList)", "ListUtils.ListToString(trueList) " + ListUtils.ListToString(trueList));
        userAnswer.setText(ListUtils.ListToString(userList));
        rightAnswer.setText(ListUtils.ListToString(trueList));

        // With no analysis text, both the heading and the analysis view keep their layout text.
        if (!TextUtils.isEmpty(subDataBean.getAnalysis())) {
            textDetail.setText("答案解析:");
            tvQuestionAnswer.setText(subDataBean.getAnalysis());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
