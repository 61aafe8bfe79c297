/*
 * Application subclass that stores itself in a static field when it is created and registers the
 * network broadcast receiver once for the whole process.
 */
package cn.com.mivarel.rew.tn.widget;

import android.app.Application;
import android.content.Context;

import cn.com.mivarel.rew.tn.widget.networkutils.NetStateChangeReceiver;

/**
 * 应用入口：保存全局实例，注册网络状态监听
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetStateChangeReceiver.registerReceiver(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Valid only after onCreate has run and set the instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
