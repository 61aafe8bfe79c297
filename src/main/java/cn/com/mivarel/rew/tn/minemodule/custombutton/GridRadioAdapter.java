/*
 * Backs a grid of radio buttons with a list of RadioItemModel, whose isChecked flags are the
 * source of truth. Each row's button is drawn from its model, and a click clears every flag, sets
 * the clicked item's flag and redraws the grid before the listener is told.
 */
package cn.com.mivarel.rew.tn.minemodule.custombutton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.com.mivarel.rew.tn.R;

import java.util.List;

/**
 * 网格排列的单选按钮：选中一项时取消其他项
 */
public class GridRadioAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<RadioItemModel> mItemList;
    private OnItemCheckedListener onItemCheckedListener;

    public GridRadioAdapter(Context context, List<RadioItemModel> itemList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mItemList = itemList;
    }

    /**
     * 选中某一项后的回调
     */
    public interface OnItemCheckedListener {
        void onItemChecked(RadioItemModel item, int position);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        onItemCheckedListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every attribute below is reapplied and a
        // recycled button shows its new item.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_feedback_radio, parent, false);
        }
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.feedback_radio);
        final RadioItemModel item = mItemList.get(position);
        radioButton.setText(item.text);
        if (item.textColor != null) {
            radioButton.setTextColor(item.textColor);
        }
        // A disabled button receives no clicks, so its item cannot become checked from this grid.
        radioButton.setEnabled(!item.isDisabled);
        radioButton.setChecked(item.isChecked);
        // Set on every bind because the item and position change each time the view is reused.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选：只保留当前项选中
                for (RadioItemModel model : mItemList) {
                    // Example: with items A, B and C and B checked, clicking C clears all three
                    // and then marks C, leaving exactly one checked.
                    model.isChecked = false;
                }
                item.isChecked = true;
                // A redraw is needed because the other buttons change on screen only when getView
                // re-reads the models.
                notifyDataSetChanged();
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onItemChecked(item, position);
                }
            }
        });
        return convertView;
    }
}
