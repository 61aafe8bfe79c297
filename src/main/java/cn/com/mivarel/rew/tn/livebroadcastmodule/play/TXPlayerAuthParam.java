package cn.com.mivarel.rew.tn.livebroadcastmodule.play;

/**
 * 点播播放的鉴权参数
 */
public class TXPlayerAuthParam {
}
