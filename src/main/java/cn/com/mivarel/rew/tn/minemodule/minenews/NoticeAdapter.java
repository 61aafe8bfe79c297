/*
 * Feeds a RecyclerView with notice and task messages: each row shows the wrapped message's title,
 * content and send date, and an optional listener receives item clicks. onnotify swaps in a new
 * list and redraws every row.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.mine.UserMessageVO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 通知、任务消息列表
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Null is allowed and counts as zero rows; both the constructor and onnotify store the
     * caller's list reference directly.
     */
    private List<UserMessageVO> listStr;
    private Context context;
    /**
     * Read at bind time, so it must be set before rows are bound to take effect on them.
     */
    private OnItemClickListener clickListener = null;

    public NoticeAdapter(Context context, List<UserMessageVO> listStr) {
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
     */
    public void onnotify(Context context, List<UserMessageVO> listStr) {
        this.context = context;
        this.listStr = listStr;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.notice_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each row's text comes from the nested MessageEO, not from the outer item.
        UserMessageVO.MessageEO message = listStr.get(position).getMessageEO();
        holder.title.setText(message.getMsgTitle());
        holder.content.setText(message.getMsgContent());
        if (message.getSendTime() != null) {
            // The pattern gives a four-digit year, then a two-digit month and a two-digit day,
            // each followed by its Chinese unit character.
            holder.date.setText(new SimpleDateFormat("yyyy年MM月dd日").format(message.getSendTime()));
        }
        if (clickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time rather than captured at bind time,
                    // so rows shifted by inserts or removals report their current place; it can be
                    // NO_POSITION while an update is pending.
                    clickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listStr == null ? 0 : listStr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.message_title);
            date = (TextView) itemView.findViewById(R.id.message_date);
            content = (TextView) itemView.findViewById(R.id.message_content);
        }
    }
}
