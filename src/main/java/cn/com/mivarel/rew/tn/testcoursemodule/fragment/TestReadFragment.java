/*
 * Shows one test question: its options in a TestSelectAdapter list, a type label, the score, the
 * numbered text and an optional image. newInstance packs the question and the type counts into
 * arguments, onCreate unpacks them, and onCreateView restores the option selection before building
 * the list. The selection lives in the hosting TestReadActivity, keyed by question number. Each
 * option tap comes back through setOnExamSelectClickListener and is handed to the activity, so a
 * recreated fragment picks up the same choice.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestAnswerVO;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.TestReadActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.TestSelectAdapter;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

/**
 * 测验题目：选项列表、题型、分值和图片；已选的答案从activity缓存或已提交的答案中恢复
 */
public class TestReadFragment extends Fragment implements TestSelectAdapter.OnExamSelectClickListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The host activity. onCreate casts getActivity to TestReadActivity, so this fragment works
     * only inside one.
     */
    private TestReadActivity mActivity;
    private TestQuestionVO subDataBean;
    private TestSelectAdapter mAdapter;
    /**
     * Maps each option index to whether it is selected; it is passed to the adapter and cached in
     * the activity.
     */
    private Map<Integer, Boolean> mPositionSelected;
    /**
     * Position of the question in the test; it is the cache key and is printed before the question
     * text.
     */
    private int number;
    /**
     * single, multi and trueFalse count the questions of each type, which come in that order in
     * the numbering.
     */
    private int single;
    private int multi;
    private int trueFalse;

    public TestReadFragment() {
    }

    /**
     * The bean must be Serializable to go into the Bundle; number and the three counts are read
     * back in onCreate.
     */
    public static TestReadFragment newInstance(TestQuestionVO subDataBean, int number, int maxNumber, int single, int multi, int trueFalse) {
        TestReadFragment fragment = new TestReadFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        args.putInt("number", number);
        args.putInt("size", maxNumber);
        args.putInt("single", single);
        args.putInt("multi", multi);
        args.putInt("trueFalse", trueFalse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (TestReadActivity) getActivity();
        // Without arguments these fields stay null or 0, so the fragment has to be made through
        // newInstance.
        if (getArguments() != null) {
            subDataBean = (TestQuestionVO) getArguments().getSerializable(ARG_PARAM1);
            number = getArguments().getInt("number");
            single = getArguments().getInt("single");
            multi = getArguments().getInt("multi");
            trueFalse = getArguments().getInt("trueFalse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read, container, false);
        CustomRefreshLayout pullRefresh = view.findViewById(R.id.pull_refresh);
        // Both refresh and load-more are switched off for a single question page.
        pullRefresh.setCanLoadMore(false);
        pullRefresh.setCanRefresh(false);

        //已选答案：先取本次答题的缓存，没有则由已提交的答案得出
        mPositionSelected = mActivity.getSelectedPosition(number);
        // null means the activity has no cached choice for this number yet.
        if (mPositionSelected == null) {
            mPositionSelected = new HashMap<>();
            for (int i = 0; i < subDataBean.getQuestionItemList().size(); i++) {
                mPositionSelected.put(i, false);
                if (subDataBean.getUserTestAnswerList() != null) {
                    for (UserTestAnswerVO answer : subDataBean.getUserTestAnswerList()) {
                        // An option starts selected when any submitted answer points at its id,
                        // and with no answer list every option stays false. Options with ids 7, 8
                        // and 9 and one answer for 8 give {0:false, 1:true, 2:false}.
                        if (subDataBean.getQuestionItemList().get(i).getId().equals(answer.getQuestionItemId())) {
                            mPositionSelected.put(i, true);
                        }
                    }
                }
            }
        }
        mAdapter = new TestSelectAdapter(getContext(), subDataBean);
        mAdapter.setListener(this);
        mAdapter.setQuestionType(subDataBean.getQuestionType());
        mAdapter.setSelectedPosition(mPositionSelected);
        RecyclerView recyclerSelect = view.findViewById(R.id.recycler_select);
        recyclerSelect.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        recyclerSelect.setAdapter(mAdapter);

        //题号从1开始，依次为单选、多选、判断
        TextView subjectType = view.findViewById(R.id.subject_type);
        TextView detailType = view.findViewById(R.id.detail_type);
        // With single=10, multi=5 and trueFalse=5, question 12 is multiple choice and question 17
        // is true/false; a number above 20 keeps the layout's default labels.
        if (number <= single) {
            subjectType.setText("选择题");
            detailType.setText("(单选)");
        } else if (number <= single + multi) {
            subjectType.setText("选择题");
            detailType.setText("(多选)");
        } else if (number <= single + multi + trueFalse) {
            subjectType.setText("判断题");
            detailType.setText("(判断)");
        }
        ((TextView) view.findViewById(R.id.subject_sore)).setText(subDataBean.getScore() + "分");
        ((TextView) view.findViewById(R.id.tv_question)).setText(number + ". " + subDataBean.getDescription());
        ImageView imageView = view.findViewById(R.id.image_view);
        // Without an image url the view is set to GONE, so it takes no space.
        if (!TextUtils.isEmpty(subDataBean.getImageUrl())) {
            Glide.with(this).load(subDataBean.getImageUrl()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return view;
    }

    /*
     * 回调接口，点击选项后把答案交给activity保存
     * */
    @Override
    public void setOnExamSelectClickListener(Map<Integer, Boolean> selectedPosition) {
        // Keeps the latest map and caches it in the activity under this number, which onCreateView
        // reads back first.
        this.mPositionSelected = selectedPosition;
        mActivity.setSelectedPosition(number, selectedPosition);
    }
}
