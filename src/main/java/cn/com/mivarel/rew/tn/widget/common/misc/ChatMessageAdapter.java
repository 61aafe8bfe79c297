package cn.com.mivarel.rew.tn.widget.common.misc;

/**
 * 直播间聊天消息列表的适配器
 */
public class ChatMessageAdapter {
}
