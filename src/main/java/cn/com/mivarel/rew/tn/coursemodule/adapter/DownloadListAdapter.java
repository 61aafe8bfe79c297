/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

public class DownloadListAdapter {
}
