/*
 * Shows one knowledge channel's items as a vertical list and opens an item's detail page when it
 * is tapped. A new instance gets the channel id and home flag both as fields and as arguments.
 * onCreateView binds the views and runs initData, which sets up the adapter, fetches the item page
 * asynchronously and installs the click listener. Each tap first reports the item id with a form
 * post, then starts KnowDetailsActivity with a tokenized view URL. After a successful load, the
 * click listener indexes the same list that the adapter was given.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.knowledgebean.InfoItemVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowInfoFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.know_recycler)
    RecyclerView knowRecycler;
    @BindView(R.id.no_View)
    RelativeLayout noView;
    private View rootView;
    /**
     * Boxed so that null can mean "not set yet", in which case initData falls back to the
     * arguments.
     */
    private Long mId;
    private int isHome;
    private KnowAdapter knowAdapter;
    private List<InfoItemVO> infoItemList = new ArrayList<>();
    private String knowClickUrl;
    private HashMap<String, String> clickMap;

    /**
     * The fields are set directly for immediate use, but only the arguments bundle survives when
     * the system recreates the fragment, so both are needed. The activity passes isHome as 1 for
     * home channels and 0 otherwise.
     */
    public static KnowInfoFragment getInstance(long id, int isHome) {
        KnowInfoFragment fragment = new KnowInfoFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putInt("isHome", isHome);
        fragment.setArguments(args);
        fragment.mId = id;
        fragment.isHome = isHome;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_know_info, container, false);
        // Binding must happen before initData, which uses knowRecycler straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // Restores the id and flag from the arguments after recreation, when the directly set
        // fields are gone.
        if (mId == null && getArguments() != null) {
            mId = getArguments().getLong("id");
            isHome = getArguments().getInt("isHome");
        }
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        knowRecycler.setLayoutManager(manager);
        // A fresh list for each view creation, so a rebuilt view stays empty until the page
        // request answers.
        infoItemList = new ArrayList<>();
        knowAdapter = new KnowAdapter(getContext(), infoItemList);
        knowRecycler.setAdapter(knowAdapter);
        // Built once here and reused by every upClick call.
        knowClickUrl = AppendUrl.tokenUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/knowledge/infoItem/click");

        OkHttpUtils.doAsyncGETRequest(AppendUrl.tokenKnowledgeUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/knowledge/infoItem/page", 15, 1, mId, isHome),
                new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String jsonStr) {
                        TransferVO vo = TransferVO.toTransfer(jsonStr, InfoItemVO.class);
                        // The field is replaced by the server's list, and the click listener then
                        // indexes that list by position.
                        infoItemList = vo.getPage().getResult();
                        // noView becomes null after onDestroyView unbinds, so a response that
                        // arrives after the view is gone skips all UI work.
                        if (vo.isSuccess() && noView != null) {
                            if (infoItemList.size() > 0) {
                                noView.setVisibility(View.GONE);
                            } else {
                                noView.setVisibility(View.VISIBLE);
                            }
                            knowAdapter.notiDataChange(getContext(), infoItemList);
                        }
                    }
                });
        knowAdapter.setClickListener(new KnowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The click report and the navigation are independent, so the detail screen opens
                // without waiting for the report.
                upClick(infoItemList.get(position).getId());
                String url = AppendUrl.tokenIdUrl(getContext(), "http://203.0.113.10:9080/rest/au/newRetail/training/knowledge/infoItem/view", infoItemList.get(position).getId());
                Intent intent = new Intent(getContext(), KnowDetailsActivity.class);
                // The detail URL is passed under the "URL" extra key.
                intent.putExtra("URL", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the item id as a form field. The result is only logged, so a failed report has no
     * effect on navigation.
     */
    private void upClick(Long id) {
        clickMap = new HashMap<>();
        clickMap.put("id", String.valueOf(id));
        OkHttpUtils.doAsyncPostForm(knowClickUrl, clickMap, new RequestCallback() {
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }

            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, TransferVO.class);
                if (vo.isSuccess()) {
                    Log.e("jsonStr", "jsonStr " + vo.getStatusCode());
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. This runs once for each onCreateView binding, and
        // unbinding the same binding a second time throws.
        unbinder.unbind();
    }
}
