/*
 * Receives the back-label tap that SearchView forwards.
 */
package cn.com.mivarel.rew.tn.widget.customsearch;

/**
 * 返回回调
 */

public interface bCallBack {
    public void BackAciton();
}
