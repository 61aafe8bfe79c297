/*
 * Renders a breadcrumb trail of CrumbsVO entries in a RecyclerView. Each row shows the entry's
 * name in a MyTextView with an image beside it. The last entry of a trail longer than one is
 * highlighted and loses its image. onnotify swaps in a new list and redraws every row, and a row
 * tap is reported to the OnItemClickListener with the row's position.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.CrumbsVO;
import cn.com.mivarel.rew.tn.widget.MyTextView;

import java.util.List;

public class CrumbsAdapter extends RecyclerView.Adapter<CrumbsAdapter.ViewHolder> implements View.OnClickListener {

    private List<CrumbsVO> listStr;
    private LayoutInflater layoutInflater;
    private Context context;


    public CrumbsAdapter(Context context, List<CrumbsVO> listStr) {
        this.layoutInflater =
                LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }

    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener onLongClickListener = null;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Stores the caller's list itself and redraws all rows; a null list gives zero rows through
     * getItemCount.
     */
    public void onnotify(Context context, List<CrumbsVO> listStr) {
        this.context = context;
        this.listStr = listStr;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.crumbs_adapter_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every named row is first reset to the color #333333 with its image visible, so a
        // recycled holder that last showed the highlighted crumb does not keep that look.
        if (listStr.get(position).getName() != null) {
            String one = listStr.get(position).getName();
            Log.e("name", "name " + one);
            holder.crumbsView.setSpecifiedTextsColor(one, one, Color.parseColor("#333333"));
            holder.crumbsImage.setVisibility(View.VISIBLE);

            // The highlight applies only to the last entry when there are at least two: with three
            // entries, position 2 turns #4389ed and hides its image, while a single entry at
            // position 0 keeps the default style.
            if (position == listStr.size() - 1 && position > 0) {
                holder.crumbsView.setSpecifiedTextsColor(one, one, Color.parseColor("#4389ed"));
                holder.crumbsImage.setVisibility(View.GONE);
            }

        }


        // The listener is attached only if setClickListener was called before this row was bound;
        // the position reported is the one captured at bind time.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listStr == null ? 0 : listStr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MyTextView crumbsView;
        ImageView crumbsImage;

        public ViewHolder(View view) {
            super(view);
            crumbsView = (MyTextView) view.findViewById(R.id.crumbs_view);
            crumbsImage = (ImageView) view.findViewById(R.id.crumbs_image);
        }
    }

    // 定义按钮点击回调接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    // 定义长点击按钮的回调接口
    public interface OnItemLongClickListener {
        void onLongClick(View view, int position);
    }
}
