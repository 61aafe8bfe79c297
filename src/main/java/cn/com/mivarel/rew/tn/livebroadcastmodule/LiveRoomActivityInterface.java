/*
 * Contract for a live-room host: it exposes the user's name and ID, logging control and the title.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule;

/**
 * 直播间接口
 */
public interface LiveRoomActivityInterface {

    String getSelfUserName();

    String getSelfUserID();

    void showGlobalLog(boolean log);

    void printGlobalLog(String tag, Object... args);

    void setTitle(String titleFrom);
}
