/*
 * Feeds a RecyclerView with one row per CommunityCommentEO, inflating comment_item for each row
 * and writing the commenter's nickname and comment text into it. The adapter holds the caller's
 * list reference as given, and onnotify can swap that list and redraw every row. A null list
 * yields zero rows. A two-callback listener can be stored and read back through its getter and
 * setter.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityCommentEO;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;

import java.util.List;

/**
 * Description:评论适配器
 */

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    private Context mContext;
    private List<CommunityCommentEO> mData;
    private onMulTypeListener onMulTypeListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list appear only
     * after a notify call.
     */
    public CommentAdapter(Context context, List<CommunityCommentEO> communityComentList) {
        mContext = context;
        mData = communityComentList;
    }

    /**
     * Replaces both the Context and the list, then notifyDataSetChanged rebinds every visible row
     * against the new list.
     */
    public void onnotify(Context context, List<CommunityCommentEO> communityComentList) {
        mContext = context;
        mData = communityComentList;
        this.notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root means the layout root's layout_* attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.comment_item, null);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder commentHolder, int i) {
        // With a null list getItemCount returns 0, so this guard only matters if a bind still
        // arrives after the list was set to null.
        if (mData != null) {
            commentHolder.userName.setText(mData.get(i).getCommentNickName());
            commentHolder.userComment.setText(mData.get(i).getCommentContent());
            commentHolder.commentLike.setText(mData.get(i).getCommentNickName());
            commentHolder.commentLike.setText(mData.get(i).getCommentNickName());
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binding a recycled row does no
     * view lookups.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        ImageViewRound userHeader;
        TextView userName;
        TextView userComment;
        TextView commentLike;
        ImageView replayComment;
        LinearLayout commentTarget;
        TextView targetName;
        TextView targetText;

        public CommentHolder(View itemView) {
            super(itemView);
            userHeader = itemView.findViewById(R.id.comment_user_head);
            userHeader.setType(0);
            userName = itemView.findViewById(R.id.comment_user_name);
            userComment = itemView.findViewById(R.id.user_comment);
            commentLike = itemView.findViewById(R.id.comment_like);
            replayComment = itemView.findViewById(R.id.replay_comment);
            commentTarget = itemView.findViewById(R.id.comment_target);
            targetName = itemView.findViewById(R.id.comment_target_name);
            targetText = itemView.findViewById(R.id.comment_target_text);
        }
    }

    /**
     * Both callbacks receive only an adapter position, so the receiver must index into the same
     * list the adapter holds.
     */
    public interface onMulTypeListener {
        void onClick(int position);

        void tipClick(int position);
    }

    public onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

}
