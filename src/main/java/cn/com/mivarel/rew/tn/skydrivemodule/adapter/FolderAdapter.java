/*
 * Shows a folder's FileVO entries as swipeable rows, each with a name, an icon or image thumbnail
 * and a friendly creation time. Swiping left reveals delete, share, download and more buttons.
 * Taps on these, and on the row content, are reported with the holder's current adapter position
 * to the onSwipeListener set through setOnDelListener. For folders, share and download get no
 * listener. onnotify swaps in a new list and flag and redraws every row.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FullDelDemoVH> {

    private Context mContext;
    private List<FileVO> mDatas;
    private LayoutInflater mInfalter;
    private Boolean isCompany;

    public FolderAdapter(Context mContext, List<FileVO> datas, Boolean isCompany) {
        this.mContext = mContext;
        this.mInfalter = LayoutInflater.from(mContext);
        this.mDatas = datas;
        this.isCompany = isCompany;
    }

    private OnItemClickListener clickListener = null;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onnotify(Context mContext, List<FileVO> datas, Boolean isCompany) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isCompany = isCompany;
        notifyDataSetChanged();
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_cst_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, int position) {
        //绑定数据
        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);//关闭IOS阻塞，打开左滑开关

        // A row with a null name keeps the text, icon and date of the recycled holder it reuses.
        if (mDatas.get(position).getName() != null) {
            holder.content.setText(mDatas.get(position).getName());

            // Clearing any pending Glide request on this ImageView stops a thumbnail started for
            // an earlier row from loading into the recycled view after a fixed icon is set here.
            Glide.clear(holder.swipeImage);
            if (mDatas.get(position).getDir()) {
                holder.swipeImage.setImageResource(R.mipmap.paper);
            } else {
                // Non-folder items without metadata, a metadata name or a known type show the unknown icon.
                holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                if (mDatas.get(position).getMetaEO() != null && mDatas.get(position).getMetaEO().getName() != null) {
                    String strType = mDatas.get(position).getMetaEO().getSourceExtension();
                    if (mDatas.get(position).getType().equals("FILE")) {
                        // Comparisons are exact and case-sensitive, so "PDF" matches none of these
                        // branches.
                        if (strType.equals("word")) {
                            holder.swipeImage.setImageResource(R.mipmap.word);
                        } else if (strType.equals("pptx") || strType.equals("ppt")) {
                            holder.swipeImage.setImageResource(R.mipmap.ppt);
                        } else if (strType.equals("excel")) {
                            holder.swipeImage.setImageResource(R.mipmap.excel_icon);
                        } else if (strType.equals("pdf")) {
                            holder.swipeImage.setImageResource(R.mipmap.pdf);
                        }

                    } else if (mDatas.get(position).getType().equals("IMAGE")) {
                        Log.e("IMAGE", "IMAGE " + position);
                        // Image entries load a thumbnail from the metadata URL, cached on disk in
                        // both original and resized forms and faded in, with the picture icon
                        // shown if loading fails.
                        Glide.with(mContext)
                                .load(mDatas.get(position).getMetaEO().getUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .crossFade()
                                .error(R.mipmap.picture)
                                .into(holder.swipeImage);
                    } else if (mDatas.get(position).getType().equals("VIDEO")) {
                        holder.swipeImage.setImageResource(R.mipmap.video);
                    } else if (mDatas.get(position).getType().equals("AUDIO")) {
                        holder.swipeImage.setImageResource(R.drawable.voice_icon);
                    } else if (mDatas.get(position).getType().equals("NOTE")) {
                        holder.swipeImage.setImageResource(R.drawable.note_images);
                    } else if (mDatas.get(position).getType().equals("OTHER")) {
                        holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                    }
                }
            }
            // The friendly form of createTime fills the date line; this runs only for rows with a
            // name.
            String s = DateTimeUtil.formatFriendly(mDatas.get(position).getCreateTime());
            holder.swipeDate.setText(s);

        }

        // getAdapterPosition is read at tap time, not at bind time, so rows shifted by a deletion
        // report their current index; listeners must expect NO_POSITION (-1) while a row is being
        // removed or a layout is pending.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only delete checks for a listener; the other buttons and the content tap call
                // mOnSwipeListener directly, so setOnDelListener must be called before rows can be
                // tapped.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onClick(holder.getAdapterPosition());
            }
        });

        holder.btnDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onDown(holder.getAdapterPosition());
            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onShare(holder.getAdapterPosition());
            }
        });

        // For folders this removes the listeners attached just above, so taps on share and
        // download do nothing; because they are attached first, a recycled holder that shows a
        // file again gets them back.
        if (mDatas.get(position).getDir()) {
            Log.e("position", "position " + position);
            holder.btnDownloaded.setOnClickListener(null);
            holder.btnShare.setOnClickListener(null);
        }

        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onMore(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        TextView content;
        ImageView btnDelete;
        ImageView btnShare;
        ImageView btnDownloaded;
        ImageView btnMore;
        ImageView swipeImage;
        TextView swipeDate;
        LinearLayout layoutContent;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
            btnShare = (ImageView) itemView.findViewById(R.id.btn_shared);
            btnDownloaded = (ImageView) itemView.findViewById(R.id.btn_downloaded);
            btnMore = (ImageView) itemView.findViewById(R.id.btn_more);
            swipeImage = (ImageView) itemView.findViewById(R.id.swipe_image);
            swipeDate = (TextView) itemView.findViewById(R.id.swipe_date);
            layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);

        }
    }

    private onSwipeListener mOnSwipeListener;

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Receives each row action with the holder's adapter position at the time of the tap.
     */
    public interface onSwipeListener {
        void onClick(int position);

        void onDel(int position);

        void onShare(int adapterPosition);

        void onDown(int adapterPosition);

        void onMore(int adapterPosition);
    }

    // 定义按钮点击回调接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
