package cn.com.mivarel.rew.tn.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.com.mivarel.rew.tn.widget.AndroidWorkaround;
import cn.com.mivarel.rew.tn.widget.networkutils.NetStateChangeObserver;
import cn.com.mivarel.rew.tn.widget.networkutils.NetStateChangeReceiver;
import cn.com.mivarel.rew.tn.widget.networkutils.NetworkType;

/**
 * 基类
 */

public class BaseActivity extends AppCompatActivity implements NetStateChangeObserver {

    public static final String TAG = BaseActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
