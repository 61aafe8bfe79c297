/*
 * Shows Women items as one text cell each, using the item_topic layout. The adapter keeps its own
 * list, which grows only through addDatas; each call appends and then redraws every row.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格适配器：每格显示一项的名字
 */
public class RecWomenAdapter extends RecyclerView.Adapter<RecWomenAdapter.WomenHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list; callers' items are added into it, and the caller's list is not kept.
     */
    private final List<Women> datas = new ArrayList<>();

    public RecWomenAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows its items twice;
     * notifyDataSetChanged rebinds every row.
     */
    public void addDatas(List<Women> womens) {
        datas.addAll(womens);
        notifyDataSetChanged();
    }

    @Override
    public WomenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WomenHolder(inflater.inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(WomenHolder holder, int position) {
        // The position indexes straight into datas, and getItemCount keeps it within range.
        holder.name.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class WomenHolder extends RecyclerView.ViewHolder {
        TextView name;

        WomenHolder(View itemView) {
            super(itemView);
            // Caches the name view once per holder, so binding does no lookup.
            name = itemView.findViewById(R.id.tv_id);
        }
    }
}
