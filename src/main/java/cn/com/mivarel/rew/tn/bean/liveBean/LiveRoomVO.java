package cn.com.mivarel.rew.tn.bean.liveBean;

import java.io.Serializable;

/**
 * 直播间
 */
public class LiveRoomVO implements Serializable {
}
