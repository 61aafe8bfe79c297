/*
 * Shows a vertical list of twenty placeholder course labels. onCreateView inflates the layout,
 * binds views with ButterKnife, fills the label list and attaches a RankingAdapter over it.
 * onDestroyView releases the bindings through the Unbinder saved in onCreateView.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.studymodule.adapter.RankingAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeekFragment extends Fragment {
    @BindView(R.id.ranking_week_recycler)
    RecyclerView rankingWeekRecycler;
    Unbinder unbinder;
    private List<String> stringList = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binding comes first because initView uses rankingWeekRecycler, and initList runs before
        // initView so the adapter receives all twenty items.
        initList();
        initView();
        return view;
    }

    private void initList(){
        // The list field outlives the fragment's view, so clearing it keeps a recreated view at
        // items 0 to 19 rather than appending a second set.
        stringList.clear();
        for(int i=0;i<20;i++){
            stringList.add("我是已选择的课程"+i);
        }
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rankingWeekRecycler.setLayoutManager(linearLayoutManager);
        rankingAdapter = new RankingAdapter(getContext(), stringList);
        rankingWeekRecycler.setAdapter(rankingAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
