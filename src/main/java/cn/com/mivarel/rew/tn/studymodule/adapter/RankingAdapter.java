/*
 * Backs a ranking list whose row count equals the size of a string list, and a null list gives
 * zero rows. Each row is inflated from ranking_recycler_item, and its ViewHolder finds the
 * ranking_number_item text view once. onBindViewHolder installs a click handler that passes the
 * row's view and bound position to the registered OnItemClickListener.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

import java.util.List;

/**
 * 排行榜适配器
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    private List<String> listStr;
    private RankingAdapter.OnItemClickListener clickListener = null;

    public RankingAdapter(Context context, List<String> listStr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
    }

    public void setClickListener(RankingAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ranking_recycler_item, parent, false); //加载布局
        RankingAdapter.ViewHolder holder = new RankingAdapter.ViewHolder(view);
        // The adapter's own onClick is empty. A per-row handler set in onBindViewHolder replaces
        // it whenever clickListener is present.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankingAdapter.ViewHolder holder, final int position) {
        //实现点击监听
        if (clickListener != null) {
            // Installed only if a listener was registered before this bind. A listener set later
            // applies only to rows as they are rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the position captured when this row was bound, not a value looked up
                    // at tap time.
                    clickListener.onClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (listStr == null) ? 0 : listStr.size();
    }

    //接口监听
    public static interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView rankingNumber;

        public ViewHolder(View view) {
            super(view);

            rankingNumber = (TextView)view.findViewById(R.id.ranking_number_item);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
