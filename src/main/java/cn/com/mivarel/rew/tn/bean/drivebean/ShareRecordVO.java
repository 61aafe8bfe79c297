package cn.com.mivarel.rew.tn.bean.drivebean;

import java.io.Serializable;

/**
 * 文件分享记录
 */
public class ShareRecordVO implements Serializable {
}
