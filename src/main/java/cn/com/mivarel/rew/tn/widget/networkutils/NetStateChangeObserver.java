/*
 * Callback for network state: one call on disconnect, and one on connect carrying the network
 * type.
 */
package cn.com.mivarel.rew.tn.widget.networkutils;

public interface NetStateChangeObserver {

    void onNetDisconnected();
    void onNetConnected(NetworkType networkType);

}
