/*
 * Shows a vertical list of community posts for one id: it loads the first page from a server and
 * opens a detail screen when a post is tapped. The factory stores the id in a field and in the
 * arguments Bundle. initData builds the RecyclerView, the adapter and the request URL from that
 * id. initInternet sends the asynchronous request and hands the parsed posts to the adapter. Both
 * run when the view is created, the request runs again on each resume, and the click handler reads
 * the shared communityList.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostEO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.community.activity.CommunityDetailActivity;
import cn.com.mivarel.rew.tn.homepagemodile.community.adapter.CommunityAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CommunityFragment extends Fragment {


    private View rootView;
    /**
     * Boxed Long so that null means "not set"; initData then falls back to the "id" argument,
     * which is kept when the system recreates the fragment and this field is not.
     */
    private Long mId;
    private String communityPage;
    private CommunityAdapter communityAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; each successful response
     * replaces it as a whole.
     */
    private List<CommunityPostEO> communityList = new ArrayList<>();
    private String communityClickUrl;
    private HashMap<String, String> clickMap;
    @BindView(R.id.community_recycler)
    RecyclerView communityRecycler;
    @BindView(R.id.no_list_View)
    TextView noListView;

    Unbinder unbinder;

    public CommunityFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the id in the arguments as well as the field, so it can still be read after the
     * fragment is recreated.
     */
    public static CommunityFragment getInstance(long id) {
        CommunityFragment communityFragment = new CommunityFragment();
        communityFragment.mId = id;
        Bundle args = new Bundle();
        args.putLong("id", id);
        communityFragment.setArguments(args);
        return communityFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_community, container, false);
        // Binding has to come before initData, which uses communityRecycler; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        initData();
        initInternet();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initInternet();
    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(communityPage, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                // The response can arrive after unbind has set noListView to null or after the
                // fragment has been detached; in either case it is dropped.
                if (noListView == null || getContext() == null) {
                    return;
                }
                TransferVO vo = TransferVO.toTransfer(result, CommunityPostEO.class);
                if (vo.isSuccess()) {
                    // The field is reassigned rather than filled, so the click listener indexes
                    // whatever list the latest response delivered.
                    communityList = vo.getPage().getResult();
                    // An empty result shows the "no list" text, while one or more posts hide it.
                    if (communityList.size() > 0) {
                        noListView.setVisibility(View.GONE);
                    } else {
                        noListView.setVisibility(View.VISIBLE);
                    }
                    communityAdapter.notiDataChange(getContext(), communityList);

                }
            }
        });

        // Attached to the adapter made by the latest initData call; position is used as an index
        // into communityList.
        communityAdapter.setClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                String clickWeb = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/getById?id="+communityList.get(position).getId();
                // AppendUrl adds the token to the detail URL, which is passed on under "URL" with
                // the post's id under "ID".
                communityClickUrl = AppendUrl.tokenUrl(getContext(), clickWeb);
                Intent clickIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("URL", communityClickUrl);
                bundle.putLong("ID", communityList.get(position).getId());
                clickIntent.putExtras(bundle);
                clickIntent.setClass(getContext(), CommunityDetailActivity.class);
                startActivity(clickIntent);
            }
        });
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        communityRecycler.setLayoutManager(linearLayoutManager);
        communityAdapter = new CommunityAdapter(getContext(), communityList);
        communityRecycler.setAdapter(communityAdapter);

        String community = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/page";
        // The arguments are read only when the field is still null; if the Bundle has no "id",
        // getLong returns 0.
        if (mId == null && getArguments() != null) {
            mId = getArguments().getLong("id");
        }
        // Built once per initData call and reused by every initInternet request, including the
        // ones started from onResume.
        communityPage = AppendUrl.tokenCommunityUrl(getContext(), community, 15, 1, mId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again every time the fragment resumes, not only when its view is
        // created.
        initInternet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the null check in the response callback relies on.
        unbinder.unbind();
    }
}
