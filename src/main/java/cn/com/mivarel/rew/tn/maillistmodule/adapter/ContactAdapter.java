/*
 * Binds a list of pinyin-wrapped contacts to the rows of a RecyclerView and supplies sticky
 * section headers keyed by each entry's first character. RecyclerView calls getItemCount,
 * onCreateViewHolder and onBindViewHolder for rows. The sticky header support calls getHeaderId,
 * onCreateHeaderViewHolder and onBindHeaderViewHolder with the same positions. The list must
 * therefore already be ordered by first character for each letter to form one section. The list is
 * held by reference, and the optional click listener is read at bind time.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.maillistmodule.cn.CNPinyin;
import cn.com.mivarel.rew.tn.maillistmodule.search.Contact;
import cn.com.mivarel.rew.tn.maillistmodule.stickyheader.StickyHeaderAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ContactAdapter
        extends RecyclerView.Adapter<ContactHolder>
        implements StickyHeaderAdapter<HeaderHolder> {
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Assigned by reference in the constructor, not copied, so changes made by the caller show
     * only after RecyclerView is notified.
     */
    private final List<CNPinyin<Contact>> cnPinyinList;//声明数据集合

    public ContactAdapter(Context context, List<CNPinyin<Contact>> cnPinyinList) {
        this.context = context;
        this.cnPinyinList = cnPinyinList;
    }

    private OnItemClickListener clickListener = null;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, final int position) {
        // When headIcon is null any pending load is cleared and the default image is shown.
        final Contact data = cnPinyinList.get(position).data;
        Log.e("contact", "contact " + data.headIcon);
        if (data.headIcon != null) {
            Glide.with(context)
                    .load(data.headIcon)
                    .asBitmap()//强制转化为位图
                    .placeholder(R.drawable.mail_header)
                    .into(holder.iv_header);
        } else {
            Glide.clear(holder.iv_header);
            holder.iv_header.setImageResource(R.drawable.mail_header);
        }


        holder.tv_name.setText(data.name);
        // An empty mobile clears the text.
        if (!TextUtils.isEmpty(data.mobile)) {
            holder.mobile.setText(data.mobile);
        } else {
            holder.mobile.setText("");
        }
        // When both are present, department and duty are joined with a middle dot: deptName
        // "Sales" and dutyName "Manager" show "Sales·Manager". Otherwise whichever one is
        // non-empty is shown. When neither is present the field is blanked, so a recycled row
        // keeps no old text.
        if (!TextUtils.isEmpty(data.dutyName)
                && !TextUtils.isEmpty(data.deptName)) {
            holder.deptName.setText(data.deptName + "·" + data.dutyName);
        } else if (!TextUtils.isEmpty(data.dutyName)) {
            holder.deptName.setText(data.dutyName);
        } else if (!TextUtils.isEmpty(data.deptName)) {
            holder.deptName.setText(data.deptName);
        } else {
            holder.deptName.setText("");
        }
        // A handler is attached only if a listener was set before this row was bound, and it
        // reports the position the row was bound at.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView, position);
                    //传递点击监听
                }
            });
        }
    }


    /**
     * Rows with the same first character return the same ID and so share one header; the char is
     * widened to long, so 'A' gives 65.
     */
    @Override
    public long getHeaderId(int position) {
        //获取对应头部的ID
        return cnPinyinList.get(position).getFirstChar();
    }

    /**
     * Shows the same first character that getHeaderId used for this position, so the header label
     * matches its section.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        //将首字母设置到头部中去
        viewholder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        //创建头部的布局
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    public interface OnItemClickListener {
        void onClick(View view, int posion);
    }
}
