/*
 * Holds the single text view of a sticky section header, looked up once from the item_header
 * layout when created.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;
    public HeaderHolder(View view) {
        super(view);
        tv_header = (TextView) view.findViewById(R.id.tv_header);
    }
}
