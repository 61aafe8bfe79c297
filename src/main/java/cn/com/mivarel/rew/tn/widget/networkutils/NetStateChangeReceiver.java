/*
 * Broadcast receiver for connectivity changes that keeps a static list of observers. On each
 * change it asks NetworkUtils for the current type and tells every observer either that the
 * network is disconnected or that it is connected with that type. registerReceiver must run once,
 * from the application, before any events arrive.
 */
package cn.com.mivarel.rew.tn.widget.networkutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播：把连接、断开通知给注册的观察者
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    /**
     * 在Application中注册一次
     */
    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetStateChangeReceiver(), filter);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so registering the same observer twice still
        // gives one callback.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            // Looping over a copy lets an observer unregister itself inside its callback without
            // breaking the loop.
            for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
                if (networkType == NetworkType.NETWORK_NO) {
                    observer.onNetDisconnected();
                } else {
                    observer.onNetConnected(networkType);
                }
            }
        }
    }
}
