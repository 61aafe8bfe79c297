package cn.com.mivarel.rew.tn.widget.common.misc;

/**
 * 直播间输入文字消息的对话框
 */
public class TextMsgInputDialog {
}
