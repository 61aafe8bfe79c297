/*
 * Lists departments by name with a checkbox, of which at most one is checked: the selected field
 * holds the chosen position, with -1 for none. Tapping a row reports onClick and tapping its
 * checkbox reports onCheck, but neither changes the selection. The listener decides and calls
 * setSelection, which rebinds every row so the old check is cleared. onnotify swaps the data list
 * by reference.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.login.CompanyVO;

import java.util.List;

public class SingleAdapter extends RecyclerView.Adapter {

    private List<CompanyVO> datas;
    private onSingleListener onSingleListener;
    /**
     * -1 means nothing is selected; any value that matches no row position also leaves every box
     * unchecked.
     */
    private int selected=-1;//定义选中项

    /**
     * All rows are rebound because the previously checked row is not tracked. setSelection(2)
     * checks row 2 and clears the rest, and setSelection(-1) clears all.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public SingleAdapter(List<CompanyVO> datas) {
        this.datas = datas;
    }

    public void onnotify(List<CompanyVO> datas){
        this.datas=datas;
        this.notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个View，实际上就是当前的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_dept, parent, false);

        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //判断是否是同一个类型，我们这里都是SingleViewHolder
        if (holder instanceof SingleViewHolder){
            //转换
            SingleViewHolder viewHolder = (SingleViewHolder) holder;
            //赋值
            String name=datas.get(position).getName();
            viewHolder.mTvName.setText(name);
            // Both the checked and unchecked states are set explicitly because holders are reused
            // and would otherwise keep a previous row's state.
            if(selected==position){ // 判断该项是否被选中，如果选中，checkbox就选中,并将该项设为选中状态
                viewHolder.mCheckBox.setChecked(true);
                viewHolder.itemView.setSelected(true);
            }else{   // 否则，checkbox就不选中，并取消该项的选中状态。
                viewHolder.mCheckBox.setChecked(false);
                viewHolder.itemView.setSelected(false);
            }
            if(selected==-1){
                viewHolder.mCheckBox.setChecked(false);
                viewHolder.itemView.setSelected(false);
            }
            //监听，选中相应的位置
            if (onSingleListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSingleListener.onClick(position);//传递点击监听
                    }
                });
                // The checkbox has its own click handler, so taps on it go to onCheck instead of
                // the row's onClick.
                viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSingleListener.onCheck(position);//传递点击监听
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

    public interface onSingleListener {
        void onClick(int position);
        void onCheck(int pos);
    }

    //继承于RecyclerView.ViewHolder，
    class SingleViewHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        CheckBox mCheckBox;

        public SingleViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.dept_name);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.select_ck);
        }
    }

}
