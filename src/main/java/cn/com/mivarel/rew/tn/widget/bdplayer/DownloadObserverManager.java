/*
 * Keeps a process-wide, thread-safe registry of SampleObserver instances keyed by string, reached
 * through static methods; adding under an existing key replaces the earlier observer.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadObserverManager {
    /**
     * 用于保存所有的下载item
     */
    private static ConcurrentHashMap<String, SampleObserver> observers = new ConcurrentHashMap<>();
    /**
     * 向管理器中新增 SampleObserver
     */
    public static void addNewObserver(String key, SampleObserver observer) {
        observers.put(key, observer);
    }

    /**
     * 获取已经存在的 SampleObserver，不存在时返回 null
     */
    public static SampleObserver getExistObserver(String key) {
        return observers.get(key);
    }

}
