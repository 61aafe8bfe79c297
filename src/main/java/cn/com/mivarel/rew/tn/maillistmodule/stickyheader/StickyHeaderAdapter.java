/*
 * Adapter contract for sticky headers: rows with equal getHeaderId values share one header,
 * created by onCreateHeaderViewHolder and filled by onBindHeaderViewHolder.
 */
package cn.com.mivarel.rew.tn.maillistmodule.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 悬停头部的适配器：同一头部编号的行共用一个头部
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
