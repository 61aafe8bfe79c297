/*
 * Turns a list of FileVO entries into swipeable RecyclerView rows. Each row shows the entry's
 * name, a friendly creation time and an icon. The icon is chosen first by the directory flag, then
 * by type, then by source extension. The list and the company flag come in through the constructor
 * and are replaced through onnotify, which forces a full rebind. The row's delete, download, share
 * and more buttons and its content area each pass the holder's current adapter position to the one
 * onSwipeListener set through setOnDelListener. A directory row gets no download or share handler.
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

/**
 * Uses one row layout for every item, since onCreateViewHolder ignores viewType.
 */
public class FolderSearchAdapter extends RecyclerView.Adapter<FolderSearchAdapter.FullDelDemoVH> {

    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Kept by reference, so later changes to the caller's list show up only after a notify call;
     * onnotify swaps in a different list.
     */
    private List<FileVO> mDatas;
    private onSwipeListener mOnSwipeListener;
    private OnItemClickListener clickListener = null;

    //增加是否为单位块
    private Boolean isCompany;

    public FolderSearchAdapter(Context context, List<FileVO> datas , Boolean isCompany) {
        mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
        this.isCompany = isCompany;
    }

    //单击的监听接口
    public interface OnItemClickListener{
        void onClick(View view, int pos);
    }
    public void setClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Replaces context, list and flag together, then calls notifyDataSetChanged so every visible
     * row is rebound without a diff; a null list shows zero rows because getItemCount returns 0
     * for it.
     */
    public void onnotify(Context context, List<FileVO> datas, Boolean isCompany) {
        mContext = context;
        mDatas = datas;
        this.isCompany = isCompany;
        this.notifyDataSetChanged();
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_cst_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, int position) {
        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);

        // An entry with a null name skips all of this, so its recycled holder keeps the text, icon
        // and date it last showed.
        if (mDatas.get(position).getName() != null) {
            holder.content.setText(mDatas.get(position).getName());
                // Cancels any Glide load still aimed at this recycled ImageView, so an earlier
                // row's image cannot land here; the unknown-file icon is then the default until a
                // branch below overrides it.
                Glide.clear(holder.swipeImage);
                holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                // The directory flag wins over type, so a folder always shows the folder icon;
                // otherwise the icon changes only when metadata and its name are non-null, e.g.
                // type FILE with extension pdf gives the pdf icon and type IMAGE loads the
                // metadata URL.
                if (mDatas.get(position).getDir()) {
                    holder.swipeImage.setImageResource(R.mipmap.paper);
                }else if (mDatas.get(position).getMetaEO()!= null && mDatas.get(position).getMetaEO().getName()!= null) {
                    String type = mDatas.get(position).getMetaEO().getSourceExtension();
                    // Both the type and the extension are compared by calling equals on them, so
                    // either one being null throws here; a FILE whose extension is not one of the
                    // listed ones shows the unknown-file icon.
                    if (mDatas.get(position).getType().equals("FILE")) {
                        if (type.equals("word")) {
                            holder.swipeImage.setImageResource(R.mipmap.word);
                        } else if (type.equals("pptx")||type.equals("ppt")) {
                            holder.swipeImage.setImageResource(R.mipmap.ppt);
                        } else if (type.equals("excel")) {
                            holder.swipeImage.setImageResource(R.mipmap.excel_icon);
                        } else if (type.equals("pdf")) {
                            holder.swipeImage.setImageResource(R.mipmap.pdf);
                        }
                    } else if (mDatas.get(position).getType().equals("IMAGE")) {
                        Log.e("IMAGE","IMAGE "+position);

                        // Caches both source and transformed data on disk, fades the image in, and
                        // shows the picture icon if loading fails.
                        Glide.with(mContext).load(mDatas.get(position).getMetaEO().getUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存策略:缓存所有数据
                                .crossFade()
                                .error(R.mipmap.picture)
                                .into(holder.swipeImage);

                    } else if (mDatas.get(position).getType().equals("VIDEO")) {
                        holder.swipeImage.setImageResource(R.mipmap.video);
                    }else if (mDatas.get(position).getType().equals("AUDIO")) {
                        holder.swipeImage.setImageResource(R.drawable.voice_icon);
                    }else if (mDatas.get(position).getType().equals("NOTE")) {
                        holder.swipeImage.setImageResource(R.drawable.note_images);
                    }else if (mDatas.get(position).getType().equals("OTHER")) {
                        holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                    }
                }
                //格式化文件/文件夹创建时间
                String tTime = DateTimeUtil.formatFriendly(mDatas.get(position).getCreateTime());
                //显示格式化之后的当前时间格式
                holder.swipeDate.setText(tTime);
            }
            // The handlers are recreated on every bind and read getAdapterPosition at click time,
            // so a click reports where the row is now even after items move; during a pending
            // layout that value can be RecyclerView.NO_POSITION.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only delete tolerates a missing listener; the content, download, share and
                    // more handlers below call it directly, so setOnDelListener must run before
                    // those are tapped.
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
            // Runs after the handlers are set so that a directory row loses download and share;
            // the next bind sets them again, so a recycled holder regains them when it shows a
            // file.
            if (mDatas.get(position).getDir()) {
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
            // A null list counts as empty, so nothing is drawn before data arrives.
            return mDatas != null ? mDatas.size() : 0;
        }

        /**
         * Looks up the row's child views once per inflated layout, so each bind reuses them
         * without another findViewById.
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


        /**
         * 条目及按钮的点击的监听接口
         */
        public interface onSwipeListener {
            void onDel(int pos);

            /**
             * Fired for a tap on the row's content area rather than on a swipe-menu button.
             */
            void onClick(int pos);

            void onDown(int pos);

            void onShare(int pos);

            void onMore(int pos);
        }

        /**
         * 暴露给外面的监听获取接口
         */
        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        /**
         * 设置监听
         */
        public void setOnDelListener(onSwipeListener mOnSwipeListener) {
            this.mOnSwipeListener = mOnSwipeListener;
        }
    }
