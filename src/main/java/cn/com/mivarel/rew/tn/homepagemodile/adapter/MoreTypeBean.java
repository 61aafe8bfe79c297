/*
 * Plain holder pairing an integer type code with an integer picture value.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

public class MoreTypeBean {
    public int type;
    //显示不同类型使用的图片
    public int pic;

}
