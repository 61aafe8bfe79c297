/*
 * Lists companies by name, one row each from the item_select_part layout, and reports the tapped
 * row's position to an optional listener. The list is kept by reference; onnotify swaps in a new
 * one and redraws all rows. A listener must be set before rows are bound to take effect.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.login.CompanyVO;

import java.util.List;

public class SelectPartAdapter extends RecyclerView.Adapter {

    /**
     * Replaced, not copied, by onnotify; getItemCount reads its size directly.
     */
    private List<CompanyVO> datas;
    private onSingleListener onSingleListener;

    public SelectPartAdapter(List<CompanyVO> datas) {
        this.datas = datas;
    }
    public void onnotify(List<CompanyVO> datas){
        this.datas=datas;
        this.notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个View，实际上就是当前的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_part, parent, false);

        return new SingleViewHolder(view);
    }

    /**
     * Only the position is passed on click, so the listener must index the same list the adapter
     * shows to find the company.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //判断是否是同一个类型，我们这里都是SingleViewHolder
        if (holder instanceof SingleViewHolder){
            //转换
            SingleViewHolder viewHolder = (SingleViewHolder) holder;
            //赋值
            String name=datas.get(position).getName();
            viewHolder.mTvName.setText(name);
            // Rows bound while no listener is set get no click handler.
            if (onSingleListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSingleListener.onClick(position);//传递点击监听
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public onSingleListener getOnSingleListener() {
        return onSingleListener;
    }

    public void setOnSingleListener(onSingleListener listener) {
        this.onSingleListener = listener;

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface onSingleListener {
        void onClick(int position);
    }

    //继承于RecyclerView.ViewHolder，
    class SingleViewHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        ImageView personalImage;

        public SingleViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.part_name);
            personalImage = (ImageView) itemView.findViewById(R.id.personal_image);
        }
    }
}
