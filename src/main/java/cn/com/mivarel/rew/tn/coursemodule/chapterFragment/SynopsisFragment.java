/*
 * Shows a course's description and its estimated duration in minutes, both read from the fragment
 * arguments under the keys "duration" and "description". onCreateView inflates the layout, binds
 * the two TextViews through ButterKnife and then fills them, and onDestroyView releases that
 * binding.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;

/**
 * 详情 - 简介
 */
public class SynopsisFragment extends Fragment {

    @BindView(R.id.synopsis_text)
    TextView synopsisText;
    @BindView(R.id.course_time_long)
    TextView courseTimeLong;
    Unbinder unbinder;

    private String duration;
    private String description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synopsis, container, false);
        // Binding has to come before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Arguments must be set before the view is created, because a null Bundle throws on the
        // next line. A duration of "45" is shown as "预计时长: 45分钟", and a missing key is shown as
        // "null".
        Bundle arguments = getArguments();
        duration = arguments.getString("duration");
        description = arguments.getString("description");

        courseTimeLong.setText("预计时长: " + duration + "分钟");
        synopsisText.setText(description);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
