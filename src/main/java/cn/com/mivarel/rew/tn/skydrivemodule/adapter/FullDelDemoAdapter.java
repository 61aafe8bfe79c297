/*
 * Renders FileVO entries as swipeable rows in the same way as the search adapter, with name, type
 * icon and friendly creation time. The difference is that a tap on a row's content is handled here
 * by starting an activity chosen from the entry. A directory opens FolderActivity with its id as
 * parentId, the company flag and its name. An entry with metadata opens a viewer for its type:
 * file display, image, video, audio, the note editor, or a web view for html under OTHER. The URL,
 * name and note fields travel as intent extras. Any other entry shows a toast. The delete,
 * download, share and more buttons forward the current adapter position to the onSwipeListener set
 * through setOnDelListener, and directory rows get no download or share handler.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.FolderVoiceActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.ImageViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.VideoActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.folders.FolderActivity;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;
import cn.com.mivarel.rew.tn.widget.x5filemanager.FileDisplayActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class FullDelDemoAdapter extends RecyclerView.Adapter<FullDelDemoAdapter.FullDelDemoVH> {

    private Context mContext;
    private LayoutInflater mInfalter;
    private List<FileVO> mDatas;
    private onSwipeListener mOnSwipeListener;
    private String tokenUrl;

    //增加是否为单位块
    private Boolean isCompany;

    /**
     * The list is kept by reference; isCompany is later copied into the extras for FolderActivity
     * and NewActivity, and the folder path unboxes it through putBoolean, so it must be non-null
     * before a folder is tapped.
     */
    public FullDelDemoAdapter(Context context, List<FileVO> datas, Boolean isCompany) {
        mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
        this.isCompany = isCompany;
    }


    /**
     * Swaps context, list and flag together and rebinds every visible row through
     * notifyDataSetChanged; a null list shows no rows.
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

    /**
     * position is final so the content click handler can capture it; that handler uses the
     * position from the latest bind, while the button handlers read getAdapterPosition when
     * tapped.
     */
    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, @SuppressLint("RecyclerView") final int position) {
        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);

        // When the name is null, the recycled holder keeps its previous text, icon and date.
        if (mDatas.get(position).getName() != null) {
            holder.content.setText(mDatas.get(position).getName());
            // Stops any Glide load still bound to this reused ImageView before a new icon is set,
            // so a stale image cannot replace it.
            Glide.clear(holder.swipeImage);
            holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
            // A directory always gets the folder icon; for other entries an icon is picked only
            // when metadata and its name exist, so an IMAGE entry with a URL loads through Glide
            // and a FILE with extension ppt or pptx gets the ppt icon.
            if (mDatas.get(position).getDir()) {
                holder.swipeImage.setImageResource(R.mipmap.paper);
            }else if (mDatas.get(position).getMetaEO()!= null && mDatas.get(position).getMetaEO().getName()!= null) {
                String type = mDatas.get(position).getMetaEO().getSourceExtension();
                // Calls equals on the type and the extension, so a null in either throws; unknown
                // extensions show the unknown-file icon.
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

                    // Caches all decoded and source data on disk, cross-fades in and falls back to
                    // the picture icon on failure.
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
        // A delete tap is dropped quietly when no listener is set.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });
        // The content tap branches in the same order as the icon code, directory first, so the
        // screen opened always matches the icon shown.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拿去id
                Long parentId = mDatas.get(position).getId();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // A directory goes to FolderActivity even if it also carries metadata; its own id
                // becomes the child screen's parentId.
                if (mDatas.get(position).getDir()) {
                    Log.e("setOnClickListener","点击了文件夹 "+mDatas.get(position).getName());
                    intent.setClass(mContext, FolderActivity.class);
                    // putLong takes a primitive long, so a null id throws here.
                    bundle.putLong("parentId",parentId);
                    bundle.putBoolean("isCompany",isCompany);

                    // currentName carries the folder's display name to the next screen.
                    bundle.putString("currentName",mDatas.get(position).getName());

                    Log.e("parentId","parentId "+parentId);
                    intent.putExtras(bundle);
                    //开始跳转
                    mContext.startActivity(intent);

                } else if (mDatas.get(position).getMetaEO()!= null && mDatas.get(position).getMetaEO().getName()!= null) {
                    // type selects the branch, content is the source extension (used only for
                    // OTHER), and s is the metadata URL; calling equals on a null type throws.
                    String type = mDatas.get(position).getType();
                    String content = mDatas.get(position).getMetaEO().getSourceExtension();

                    String s = mDatas.get(position).getMetaEO().getUrl();
                    if (type.equals("FILE")) {
                        Log.e("setOnClickListener","点击了文件");
                        // FileDisplayActivity receives the metadata URL under the key path and the
                        // display name under name.
                        String path = mDatas.get(position).getMetaEO().getUrl();
                        Long fileId =  mDatas.get(position).getId();
                        intent.setClass(mContext, FileDisplayActivity.class);
                        bundle.putString("path", path);
                        bundle.putString("name", mDatas.get(position).getName());

                        intent.putExtras(bundle);
                        //开始跳转
                        mContext.startActivity(intent);

                    } else if (mDatas.get(position).getType().equals("IMAGE")) {
                        // Images, video and audio each pass the metadata URL under url; video and
                        // audio also pass the name.
                        String url = mDatas.get(position).getMetaEO().getUrl();
                        intent.setClass(mContext, ImageViewActivity.class);
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else if (mDatas.get(position).getType().equals("VIDEO")) {
                        String url = mDatas.get(position).getMetaEO().getUrl();
                        String name = mDatas.get(position).getName();
                        intent.setClass(mContext, VideoActivity.class);
                        bundle.putString("url", url);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (mDatas.get(position).getType().equals("AUDIO")) {
                        String url = mDatas.get(position).getMetaEO().getUrl();
                        Log.e("htmlUrl","htmlUrl "+url);

                        String name = mDatas.get(position).getName();
                        intent.setClass(mContext, FolderVoiceActivity.class);
                        bundle.putString("url", url);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (mDatas.get(position).getType().equals("NOTE")) {
                        //跳转到编辑笔记页面
                        Intent intentNew = new Intent(mContext, NewActivity.class);
                        // The cast selects the String overload, so groupName is stored as a null
                        // String extra instead of being ambiguous.
                        intentNew.putExtra("groupName", (String) null);
                        intentNew.putExtra("flag", 1);//标记编辑:0为新建,1为编辑
                        intentNew.putExtra("name",mDatas.get(position).getName());
                        // The note editor gets id, name, creation time, content and parent folder,
                        // so it can show and save the note in place.
                        intentNew.putExtra("id",mDatas.get(position).getId());
                        intentNew.putExtra("createTime",mDatas.get(position).getCreateTime());
                        intentNew.putExtra("content",mDatas.get(position).getContent());

                        // directoryId is the note's parentId, the folder that holds it.
                        intentNew.putExtra("directoryId",mDatas.get(position).getParentId());
                        intentNew.putExtra("isCompany",isCompany);
                        mContext.startActivity(intentNew);

                    }else if (mDatas.get(position).getType().equals("OTHER")) {
                        //html文件用网页打开
                        if (content.equals("html")){
                            // Reached only for the html extension; an OTHER entry with any other
                            // extension ignores the tap.
                            Log.e("html","html "+s);
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url",s);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // A non-directory entry without metadata or without a metadata name ends here
                    // with a short toast instead of opening anything.
                    Toast.makeText(mContext, "当前文件异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Download and share go to the listener without a null check, so setOnDelListener must run
        // before these buttons are tapped.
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
        // Placed after the handlers are set so a directory row ends up with none; the next bind
        // reinstalls them when the holder shows a file.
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
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflation so that binds can reuse them.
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
     * 按钮的点击的监听接口
     */
    public interface onSwipeListener {
        /**
         * This listener has no onClick, because content taps are handled inside the adapter.
         */
        void onDel(int pos);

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
