/*
 * Shows a list of post categories fetched from the server, lets the user tap one, and hands its
 * name and id back to the caller as an activity result. onCreate binds the views and then calls
 * initData, which attaches the adapter, requests the category list asynchronously and installs an
 * item listener. The response, the item taps and the OK button share typeList, typeName and
 * typeId. Back finishes without setting a result.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostClassifyVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.community.adapter.TopicTypeAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import java.util.List;

public class SelectTypeActivity extends Activity {

    @BindView(R.id.select_type_back)
    TextView selectTypeBack;
    @BindView(R.id.select_type_ok)
    TextView selectTypeOk;
    @BindView(R.id.select_view)
    RecyclerView selectView;
    private TopicTypeAdapter typeAdapter;
    private String typeUrl;
    /**
     * Set only by a successful response; the item listener indexes into it, so it must be the same
     * list the adapter displays.
     */
    private List<CommunityPostClassifyVO> typeList;
    /**
     * typeName and typeId keep their defaults, null and 0, until a row is tapped, and OK returns
     * them as they are.
     */
    private String typeName;
    private long typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        // Binding must come before initData, which uses selectView.
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {

        typeUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPostClassify/list");
        //初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        selectView.setLayoutManager(manager);
        // typeList is still unset here; the fetched list reaches the adapter later through
        // onnotify.
        typeAdapter = new TopicTypeAdapter(this, typeList);
        selectView.setAdapter(typeAdapter);
        //发送请求拿到数据
        OkHttpUtils.doAsyncGETRequest(typeUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String json) {
                TransferVO transferVO = TransferVO.toTransfer(json, CommunityPostClassifyVO.class);
                // On a failed response typeList and the adapter are left untouched.
                if (transferVO.isSuccess()) {
                    typeList = transferVO.getList();
                    typeAdapter.onnotify(SelectTypeActivity.this, typeList);
                }
            }
        });

        //RecyclerView的点击事件
        typeAdapter.setClickListener(new TopicTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Example: tapping row 2 stores index 2 in the adapter and copies the name and id
                // of typeList element 2; a later tap overwrites both.
                typeAdapter.setPositions(position);
                typeName = typeList.get(position).getName();
                typeId = typeList.get(position).getId();
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.select_type_back, R.id.select_type_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_type_back:
                finish();
                break;
            case R.id.select_type_ok:
                Intent intent = new Intent(this, QuestionsTypeActivity.class);
                intent.putExtra("typeName", typeName);
                intent.putExtra("typeId", typeId);
                // RESULT_OK is sent even when no row was chosen.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
