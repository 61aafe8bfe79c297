/*
 * Shows a list of user messages in a RecyclerView, with a title, a send date and content in each
 * row. The caller passes the list in the constructor and can swap it later with onnotify, which
 * redraws all rows. During binding, the date shows only month and day within the current year and
 * adds the year otherwise. The date is hidden when the previous row falls on the same day, so
 * dates act as day headers. A caller-set listener receives the row view and its position on tap.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.mine.UserMessageVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemNewsAdapter extends RecyclerView.Adapter<SystemNewsAdapter.ViewHolder>
        implements View.OnClickListener {


    private LayoutInflater layoutInflater;
    /**
     * May be null; getItemCount then reports no rows and binding skips all text.
     */
    private List<UserMessageVO> listStr;
    private Context context;
    /**
     * Only rows bound after setClickListener get a tap handler, so set it before the list is shown
     * or call onnotify afterwards.
     */
    private OnItemClickListener clickListener = null;

    public SystemNewsAdapter(Context context, List<UserMessageVO> listStr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }


    /**
     * 需要外部访问，所以需要自定义被点击后的回调接口
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * 更新数据并刷新列表
     *
     * @param context
     * @param listStr
     */
    public void onnotify(Context context, List<UserMessageVO> listStr) {
        // Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds
        // every visible row.
        this.context = context;
        this.listStr = listStr;
        notifyDataSetChanged();
    }


    @Override
    public SystemNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.system_message_item, parent, false);
        SystemNewsAdapter.ViewHolder viewHolder = new SystemNewsAdapter.ViewHolder(view);
        // The adapter's own onClick is empty, so this handler does nothing until onBindViewHolder
        // replaces it with one for the caller's listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SystemNewsAdapter.ViewHolder holder, final int position) {
        //消息内容及子组件的初始化
        if (listStr != null) {
            if (listStr.get(position).getMessageEO().getMsgTitle() != null) {
                holder.title.setText(listStr.get(position).getMessageEO().getMsgTitle());
            }
            // Years are compared as four-digit strings formatted from the device clock and from
            // the send time, both in the default time zone.
            if (listStr.get(position).getMessageEO().getSendTime() != null) {
                //获取当前的时间
                Date date = new Date(System.currentTimeMillis());
                // 同一年只显示月日，否则显示年月日
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                //获取当前年份
                String format1 = format.format(date);
                //获取传送的时间
                Date sendTime = listStr.get(position).getMessageEO().getSendTime();
                //处理时间格式
                String format2 = format.format(sendTime);

                //判断是否是同一年
                if (format1.equals(format2)) {
                    Log.e("dateLong", "推送时间为当前年份 " + format2);
                    SimpleDateFormat simpleDateFormat
                            = new SimpleDateFormat("MM月dd日");
                    String format3 = simpleDateFormat.format(sendTime);
                    holder.date.setText(format3);
                } else {
                    SimpleDateFormat simpleDateFormat
                            = new SimpleDateFormat("yyyy年MM月dd日");
                    String format3 = simpleDateFormat.format(sendTime);
                    holder.date.setText(format3);

                }
                // Both rows are formatted to full dates, so when two messages are sent at
                // different times on the same day the second row's date is hidden, while the first
                // row always shows its date.
                if (position > 0) {
                    //获取年月日
                    SimpleDateFormat simpleDateFormat
                            = new SimpleDateFormat("yyyy年MM月dd日");
                    //与上一条的日期比较，相同则隐藏
                    String format3 = simpleDateFormat.format(listStr.get(position).getMessageEO().getSendTime());
                    String format31 = simpleDateFormat.format(listStr.get(position - 1).getMessageEO().getSendTime());
                    if (format3.equals(format31)) {
                        holder.date.setVisibility(View.GONE);
                    } else {
                        holder.date.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.date.setVisibility(View.VISIBLE);

                }

            }
            if (listStr.get(position).getMessageEO().getMsgContent() != null) {
                holder.messageContent.setText(listStr.get(position).getMessageEO().getMsgContent());
            }
        }

        if (clickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound, so it may lag if
                    // the list changes without a rebind.
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
            // Zero for a null list keeps RecyclerView from calling onBindViewHolder.
            return listStr == null ? 0 : listStr.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the four text views once per inflated row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        TextView details;
        TextView messageContent;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.message_title);
            date = (TextView) itemView.findViewById(R.id.message_date);
            messageContent = (TextView) itemView.findViewById(R.id.message_content);
            details = (TextView) itemView.findViewById(R.id.message_details);
        }
    }
}
