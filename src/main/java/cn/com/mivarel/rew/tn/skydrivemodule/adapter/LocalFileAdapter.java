/*
 * Shows a list of File objects as rows that hold only the file name. The list is set in the
 * constructor and replaced through onnotify, which rebinds every row. A tap on a row reaches the
 * OnItemClickListener given to setClickListener as the row view plus the position from the latest
 * bind. That listener has to be set before rows are bound for them to report taps.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

import java.io.File;
import java.util.List;

/**
 * 内部存储文件显示的渲染与数据绑定
 */
public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.ViewHolder> implements  View.OnClickListener  {

    private LayoutInflater layoutInflater;//因为要绑到xml文件上，所以必须要用到布局填充器
    private List<File> listStr;
    private Context context;

    //单击的监听接口
    public interface OnItemClickListener{
        void onClick(View view, int pos);
    }
    private OnItemClickListener clickListener = null;
    public void setClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    //长按的监听接口
    public interface OnItemLongClickListener{
        void onLongClick(View view, int pos);

    }
    private OnItemLongClickListener onLongClickListener = null;
    //设置长按点击事件
    public void setLongClickListener(OnItemLongClickListener listener){
        this.onLongClickListener = listener;
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param listStr 数组集合，把它装进适配器，教它怎么管理
     */
    public LocalFileAdapter(Context context, List<File> listStr) {
        this.layoutInflater = LayoutInflater.from(context);//布局填充器
        this.listStr = listStr;
        this.context = context;
    }

    /**
     * 供外部调用此方法，方便通知适配器数据改变，重新绑定数据
     */
    public void onnotify(Context context, List<File> asnList) {
        // Replaces context and list, then rebinds all rows; a null list shows none.
        this.context = context;
        this.listStr = asnList;
        this.notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把布局xml通过VIew调用，并放进ViewHolder进行管理
        View view = layoutInflater.inflate(R.layout.move_adapter_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        //添加点击事件
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        /**
         *   文件信息的显示
         */
        //绑定文件名
        if (listStr.get(position).getName() != null) {
            // A null name leaves the recycled row's earlier text in place.
            holder.folderView.setText(listStr.get(position).getName());
        }

        //单击监听
        if (clickListener != null){
            //给ItemView设置单击事件。注意是ItemView，而不是ViewHolder
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not getAdapterPosition, so after
                    // items move the value can be stale until the row is bound again.
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }


    }
    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return listStr == null ? 0 : listStr.size();
    }

    /**
     * Default click target set in onCreateViewHolder; it takes no action.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * 通过ViewHodler把数据缓存，拿去的时候只需要直接findViewById即可，无须再次通过layoutInflater
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView folderView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Caches the name view once per inflation so each bind can reuse it.
            folderView = (TextView) itemView.findViewById(R.id.folder_view);
        }

    }


}
