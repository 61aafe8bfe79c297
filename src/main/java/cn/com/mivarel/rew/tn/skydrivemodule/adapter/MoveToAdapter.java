/*
 * Shows a list of DirectoryVO entries as rows of folder names in a RecyclerView and reports row
 * taps to an optional OnItemClickListener with the bound position. The caller supplies the list at
 * construction and can swap it through onnotify, which redraws every row.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.DirectoryVO;

import java.util.List;

public class MoveToAdapter extends RecyclerView.Adapter<MoveToAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<DirectoryVO> listStr;
    private Context context;
    /**
     * Null until set; while clickListener is null, bound rows get no tap forwarding.
     */
    private OnItemClickListener clickListener= null;
    private OnItemLongClickListener onLongClickListener = null;

    public interface OnItemClickListener{
        void onClick(View v, int position);
    }

    public interface OnItemLongClickListener{
        void onLongClick(View v,int position);
    }

    public MoveToAdapter(Context context, List<DirectoryVO> listStr){
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }

    public void setClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener onLongClickListener){
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Replaces the list and context, then notifies a full data change so every visible row
     * rebinds; passing a null list makes getItemCount report zero.
     */
    public void onnotify(Context context, List<DirectoryVO> listStr) {
        this.context = context;
        this.listStr = listStr;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.move_adapter_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // This listener is replaced in onBindViewHolder whenever clickListener is set, because a
        // view keeps only one click listener.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null name leaves the TextView showing whatever text it already had.
        if (listStr.get(position).getName() != null) {
            holder.folderView.setText(listStr.get(position).getName());
        }
        // The position reported is the one captured when the row was bound, not read again at tap
        // time.
        if(clickListener != null){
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

    @Override
    public void onClick(View v) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView folderView;///文件名称

        public ViewHolder(View itemView) {
            super(itemView);
            folderView = (TextView) itemView.findViewById(R.id.folder_view);
        }
    }

}
