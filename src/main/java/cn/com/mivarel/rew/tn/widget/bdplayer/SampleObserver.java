package cn.com.mivarel.rew.tn.widget.bdplayer;

/**
 * 下载项的观察者，由DownloadObserverManager按key保存
 */
public class SampleObserver {
}
