/*
 * Wraps one private int, positions, which starts at 0.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

public class SelectTypeVO {
    private int positions;
}
