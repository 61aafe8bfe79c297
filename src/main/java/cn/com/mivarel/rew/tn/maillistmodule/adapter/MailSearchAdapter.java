/*
 * Shows search results as contact rows, coloring the matched part of each name blue. Each result
 * carries the contact plus the start and end of the match, which onBindViewHolder turns into a
 * colored span over the name. setNewDatas replaces the held list's contents in place and tells
 * RecyclerView to redraw every row.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.maillistmodule.cn.CNPinyinIndex;
import cn.com.mivarel.rew.tn.maillistmodule.search.Contact;
import cn.com.mivarel.rew.tn.widget.MyApplication;

import com.bumptech.glide.Glide;

import java.util.List;

public class MailSearchAdapter
        extends RecyclerView.Adapter<ContactHolder> {

    /**
     * This list is cleared and refilled by setNewDatas, so the one passed in must be mutable.
     */
    private final List<CNPinyinIndex<Contact>> contactList;

    public MailSearchAdapter(List<CNPinyinIndex<Contact>> contacts) {
        contactList = contacts;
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
        return contactList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return new ContactHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(
            final ContactHolder holder, final int position) {

        final CNPinyinIndex  cnPinyinIndex = contactList.get(position);

        final Contact data = (Contact) cnPinyinIndex.cnPinyin.data;
        if (data.headIcon != null) {
            // Images load through the application context, since this adapter is not given a
            // context.
            Glide.with(MyApplication.getContext())
                    .load(data.headIcon)
                    .asBitmap()//强制转化为位图
                    .placeholder(R.drawable.mail_header)
                    .into(holder.iv_header);
        } else {
            Glide.clear(holder.iv_header);
            holder.iv_header.setImageResource(R.drawable.mail_header);
        }

        // The match range indexes into this text. Start 1 and end 3 color the second and third
        // characters, and a range past its length makes setSpan throw.
        SpannableStringBuilder builder = new SpannableStringBuilder(data.chinese());

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match uncolored.
        builder.setSpan(new ForegroundColorSpan(Color.BLUE)
                , cnPinyinIndex.start
                , cnPinyinIndex.end
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_name.setText(builder);

        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView, position);//传递点击监听
                }
            });
        }
    }


    /**
     * The argument must be a different list from the held one, because the held list is cleared
     * before the copy. A null or empty argument leaves no results.
     */
    public void setNewDatas(List<CNPinyinIndex<Contact>> cnPinyinIndexes) {
        this.contactList.clear();
        if (cnPinyinIndexes != null && !cnPinyinIndexes.isEmpty()) {
            this.contactList.addAll(cnPinyinIndexes);
        }
        this.notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onClick(View view, int posion);
    }
}
