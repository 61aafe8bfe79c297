package cn.com.mivarel.rew.tn.widget.common.misc;

/**
 * 直播间的一条文字消息
 */
public class TextChatMsg {
}
