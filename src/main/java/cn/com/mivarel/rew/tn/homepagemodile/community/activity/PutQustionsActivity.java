/*
 * First step of asking a question: the user types a title and content, and Next packs both into a
 * serializable map wrapper that is passed to QuestionsTypeActivity. This screen stays open
 * underneath. A static reference to the current instance lets a later screen close it, and
 * onDestroy clears that reference only while it still points here.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.widget.SerMap;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

/**
 * 提问：填写标题和内容，下一步选择话题和封面图片
 */
public class PutQustionsActivity extends BaseActivity {
    //发布成功后由QuestionsTypeActivity关闭
    public static PutQustionsActivity mQuestionsActivity;

    @BindView(R.id.put_back)
    TextView putBack;
    @BindView(R.id.put_next)
    TextView putNext;
    @BindView(R.id.put_title)
    EditText putTitle;
    @BindView(R.id.put_content)
    EditText putContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_questions);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        ButterKnife.bind(this);
        // Set after binding; if several instances exist, the most recently created one is kept.
        mQuestionsActivity = this;
    }

    @OnClick({R.id.put_back, R.id.put_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_back:
                finish();
                break;
            case R.id.put_next:
                //标题和内容交给下一步
                HashMap<String, String> saveMap = new HashMap<>();
                // Text goes forward exactly as typed; empty fields become empty strings, not null.
                saveMap.put("title", putTitle.getText().toString());
                saveMap.put("content", putContent.getText().toString());
                // The HashMap is wrapped in SerMap so it travels in the Bundle as one serializable
                // extra under the key saveMap.
                SerMap serMap = new SerMap();
                serMap.setMap(saveMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("saveMap", serMap);
                Intent intent = new Intent(this, QuestionsTypeActivity.class);
                intent.putExtras(bundle);
                // This screen is not finished here, so going back from the next screen returns to
                // it with the text still in place.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // The identity check keeps a newer instance's reference when an older instance is
        // destroyed later.
        if (mQuestionsActivity == this) {
            mQuestionsActivity = null;
        }
    }
}
