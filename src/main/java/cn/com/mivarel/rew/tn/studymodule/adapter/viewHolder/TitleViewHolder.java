/*
 * Wraps a row view as is, keeping no references to any of its child views.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
