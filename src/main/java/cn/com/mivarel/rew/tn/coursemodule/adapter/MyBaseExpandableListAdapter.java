/*
 * Supplies an ExpandableListView with course rows. Each group is drawn as a chapter, or as a
 * section when it has a category name, and each child is drawn as a section under its group.
 * Colors come from shared preferences: a section is drawn gray as already clicked when the value
 * stored under its own id equals that id. It is drawn in the current-section color when
 * "SECTIONID" holds its id, and that color wins because it is applied second. Any group or child
 * whose state is not "NORMAL" shows a lock marker.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.coursemodule.contants.Group;
import cn.com.mivarel.rew.tn.coursemodule.contants.Item;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.database.textcolordata.TextColorDB;

import java.util.ArrayList;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Group rows. The children of gData.get(i) are iData.get(i), so the two lists must stay
     * index-aligned.
     */
    private ArrayList<Group> gData;
    private ArrayList<ArrayList<Item>> iData;
    private Context mContext;
    private long clickStatus;
    private TextColorDB textColorDB;

    public MyBaseExpandableListAdapter(ArrayList<Group> gData,
                                       ArrayList<ArrayList<Item>> iData, Context mContext) {
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
        textColorDB = new TextColorDB(mContext);
    }

    @Override
    public int getGroupCount() {
        return gData == null ? 0 : gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list or a null inner list for a group counts as no children.
        return iData == null || iData.get(groupPosition) == null ? 0 : iData.get(groupPosition).size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        // Unlike getGroupCount, this does no null check, so it needs a non-null list and a valid
        // position.
        return gData.get(groupPosition);
    }

    @Override
    public Item getChild(int groupPosition, int childPosition) {
        return iData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A fresh view and holder are inflated on every call and convertView is not reused, so the
        // tag set below is never read back here.
        View Gview = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_group,
                parent, false);
        ViewHolderGroup holder = new ViewHolderGroup();
        holder.chapter_layout = (RelativeLayout) Gview.findViewById(R.id.chapter_layout);
        holder.tv_group_name = (TextView) Gview.findViewById(R.id.tv_group_name);
        holder.iv_goToChildLV = (ImageView) Gview.findViewById(R.id.iv_goToChildLV);
        holder.chapter_num = (TextView) Gview.findViewById(R.id.chapter_num);
        holder.section_layout = (LinearLayout) Gview.findViewById(R.id.section_layout);
        holder.chapter_type = (TextView) Gview.findViewById(R.id.chapter_type);
        holder.chapter_section_num = (TextView) Gview.findViewById(R.id.chapter_section_num);
        holder.section_group_name = (TextView) Gview.findViewById(R.id.section_group_name);

        Gview.setTag(holder);
        // A non-null category name selects the section layout and hides the chapter layout.
        // Otherwise the chapter layout shows "第 N 章"; for example, gId 3 gives "第 3 章".
        if (gData.get(groupPosition).getCategoryName() != null) {
            holder.chapter_layout.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.VISIBLE);
            holder.section_group_name.setText(gData.get(groupPosition).getgName());
            holder.chapter_type.setText(gData.get(groupPosition).getCategoryName());
            holder.chapter_section_num.setText("第 " + gData.get(groupPosition).getgId() + " 节");
            long currentSectionId = PreferencesUtils.getLong(mContext, "SECTIONID");
            long mId = gData.get(groupPosition).getmId();
            // The clicked check compares the preference stored under the id's string with the id
            // itself. For example, mId 42 is drawn gray when key "42" holds 42.
            long sectionId = PreferencesUtils.getLong(mContext, String.valueOf(mId));
            if (sectionId == mId) {
                //已点击过的小节显示为灰色
                holder.section_group_name.setTextColor(0xff808080);
                holder.chapter_section_num.setTextColor(0xff808080);
                holder.chapter_type.setTextColor(0xff808080);
                holder.chapter_type.setBackgroundResource(R.drawable.clicked_cousers_background);
            }
            // Because this runs after the gray block, a section that is both clicked and current
            // ends up in the current-section color and background.
            if (currentSectionId == mId) {
                holder.section_group_name.setTextColor(-12350995);
                holder.chapter_section_num.setTextColor(-12350995);
                holder.chapter_type.setTextColor(-12350995);
                holder.chapter_type.setBackgroundResource(R.drawable.blue_cousers_background);
            }
        } else {
            holder.chapter_layout.setVisibility(View.VISIBLE);
            holder.section_layout.setVisibility(View.GONE);
            holder.tv_group_name.setText(gData.get(groupPosition).getgName());
            holder.chapter_num.setText("第 " + gData.get(groupPosition).getgId() + " 章");
        }
        if (isExpanded) {// 展开状态的组指示器图标
            holder.iv_goToChildLV.setImageResource(R.mipmap.expandable_turn_on);
        } else {// 折叠状态的组指示器图标
            holder.iv_goToChildLV.setImageResource(R.mipmap.expandable_close);
        }

        //如果这个列表没有下拉列表，则隐藏控件
        if (iData.get(groupPosition) != null && iData.get(groupPosition).size() >= 1) {
            if (iData.get(groupPosition).get(0) == null || iData.get(groupPosition).size() < 1) {
                holder.iv_goToChildLV.setVisibility(View.GONE);
            } else {
                holder.iv_goToChildLV.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_goToChildLV.setVisibility(View.GONE);
        }
        //非NORMAL状态显示上锁图标
        if (!gData.get(groupPosition).getgState().equals("NORMAL")) {
            holder.iv_goToChildLV.setVisibility(View.VISIBLE);
            holder.iv_goToChildLV.setImageResource(R.mipmap.lock_status);
        }
        return Gview;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View Iview = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_item,
                parent, false);

        ViewHolderItem holder = new ViewHolderItem();
        holder.tv_name = (TextView) Iview.findViewById(R.id.tv_name);
        holder.section_num = (TextView) Iview.findViewById(R.id.section_num);
        holder.section_type = (TextView) Iview.findViewById(R.id.section_type);
        holder.section_state = (ImageView) Iview.findViewById(R.id.section_state);
        Iview.setTag(holder);

        // The current-section lookup, text filling and state check are skipped for a null child.
        if (iData.get(groupPosition).get(childPosition) != null) {
            // Same clicked and current rules as the section groups, applied to the child's three
            // text views.
            long currentSectionId = PreferencesUtils.getLong(mContext, "SECTIONID");
            long mId = iData.get(groupPosition).get(childPosition).getmId();
            long sectionId = PreferencesUtils.getLong(mContext, String.valueOf(mId));
            if (sectionId == mId) {
                //已点击过的小节显示为灰色
                holder.tv_name.setTextColor(0xff808080);
                holder.section_num.setTextColor(0xff808080);
                holder.section_type.setTextColor(0xff808080);
                holder.section_type.setBackgroundResource(R.drawable.clicked_cousers_background);
            }
            if (currentSectionId == mId) {
                holder.tv_name.setTextColor(-12350995);
                holder.section_num.setTextColor(-12350995);
                holder.section_type.setTextColor(-12350995);
                holder.section_type.setBackgroundResource(R.drawable.blue_cousers_background);
            }
            // The child's number has no spaces around it; for example, iId 5 gives "第5节".
            holder.tv_name.setText(iData.get(groupPosition).get(childPosition).getiName());
            holder.section_num.setText("第" + iData.get(groupPosition).get(childPosition).getiId() + "节");
            holder.section_type.setText(iData.get(groupPosition).get(childPosition).getiType());
        }
        //非NORMAL状态显示上锁图标
        if (iData.get(groupPosition).get(childPosition) != null
                && !iData.get(groupPosition).get(childPosition).getiState().equals("NORMAL")) {
            // Only non-NORMAL children change the marker's visibility. NORMAL and null children
            // keep it as the layout inflated it.
            holder.section_state.setVisibility(View.VISIBLE);
        }
        return Iview;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked, locked ones included.
        return true;
    }

    /*************************************
     * 视图持有者内部类
     ****************************************/
    private static class ViewHolderGroup {
        private TextView tv_group_name;
        private TextView chapter_type;
        private TextView chapter_num;
        private TextView section_group_name;
        private TextView chapter_section_num;
        /**
         * chapter_layout and section_layout are alternatives, and getGroupView makes exactly one
         * of them visible per group row.
         */
        private RelativeLayout chapter_layout;
        private LinearLayout section_layout;
        /**
         * Shows the expand or collapse arrow, or the lock icon for a group that is not NORMAL.
         */
        private ImageView iv_goToChildLV;
    }

    private static class ViewHolderItem {
        private TextView tv_name;
        private TextView section_num;
        private TextView section_type;
        /**
         * Lock marker, made visible only for children whose state is not "NORMAL".
         */
        private ImageView section_state;
    }
}
