package cn.com.mivarel.rew.tn.bean.login;

import java.io.Serializable;

/**
 * 权限码
 */
public class OperationVO implements Serializable {
}
