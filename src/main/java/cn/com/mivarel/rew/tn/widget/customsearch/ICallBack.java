/*
 * Receives the non-empty query text that SearchView sends when Enter is pressed.
 */
package cn.com.mivarel.rew.tn.widget.customsearch;

/**
 * 搜索回调
 */

public interface ICallBack {
    public void SearchAciton(String string);
}
