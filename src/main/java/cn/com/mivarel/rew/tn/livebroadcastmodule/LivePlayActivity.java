/*
 * Screen for watching a live broadcast. When it is created, it inflates its layout, adjusts the
 * status bar, binds views, and copies the play address, viewer count and lecturer name from the
 * launching intent's extras into fields. The other fields hold player, chat-room and login state,
 * which onCreate leaves at their initial values.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.liveBean.LiveLoginVO;
import cn.com.mivarel.rew.tn.bean.liveBean.LiveRoomVO;
import cn.com.mivarel.rew.tn.livebroadcastmodule.play.TXPlayerAuthParam;
import cn.com.mivarel.rew.tn.widget.common.misc.ChatMessageAdapter;
import cn.com.mivarel.rew.tn.widget.common.misc.SwipeAnimationController;
import cn.com.mivarel.rew.tn.widget.common.misc.TextChatMsg;
import cn.com.mivarel.rew.tn.widget.common.misc.TextMsgInputDialog;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.imsdk.TIMUserConfig;

import java.util.ArrayList;

/**
 * 观看直播界面
 **/
public class LivePlayActivity extends AppCompatActivity {

    private TIMUserConfig userConfig;
    private SwipeAnimationController mSwipeAnimationController;
    /**
     * Starts true; onCreate does not change it.
     */
    private boolean isPlayDefaultVideo = true;
    private TextMsgInputDialog mTextMsgInputDialog;

    private ArrayList<TextChatMsg> mChatMsgList;
    private ChatMessageAdapter mChatMsgAdapter;

    private String userId;
    private String userName;
    /**
     * Starts as the literal "avatar" rather than null.
     */
    private String userAvatar = "avatar";


    private String mSelfUserID;
    private String mPKUserID;
    private String mGroupID;

    /**
     * Set in onCreate from the "playUrl" extra; null when that extra is absent.
     */
    private String enterUrl;
    private String livePlayUrl;
    private String enterChatUrl;
    /**
     * Boxed from Bundle.getInt, so it becomes 0 rather than null when the "personNumer" extra is
     * missing.
     */
    private Integer personNumer;
    private String lecturerName;
    private String identifier;

    private Runnable retryInitRoomRunnable;



    private TXPlayerAuthParam mCurrentFileIDParam;
    private LiveLoginVO loginVO;
    private LiveRoomVO liveRoomVO;
    private Long chatRoomId;


    private LiveRoomActivityInterface mActivityInterface;
    private String titleFrom;
    private String videoIdFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because binding looks up views in the inflated layout.
        setContentView(R.layout.activity_live_play);

        // Fits content to the system windows and asks for dark status-bar text, passing 0.2f as
        // the library's second argument.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();
        ButterKnife.bind(this);

        // Precondition: the launching intent must carry extras, since the bundle is dereferenced
        // right away.
        Bundle bundle =  getIntent().getExtras();
        //      播放地址
        enterUrl = bundle.getString("playUrl");
        personNumer= bundle.getInt("personNumer");
        lecturerName = bundle.getString("lecturerName");
        Log.e("enterUrl","enterUrl");

    }
}
