package cn.com.mivarel.rew.tn.bean.drivebean;

import java.io.Serializable;

/**
 * 网盘操作的返回消息
 */
public class MessageVO implements Serializable {
}
