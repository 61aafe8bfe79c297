/*
 * Fills a swipeable RecyclerView with FileVO entries, showing each name with a top icon picked
 * from its directory flag, type and source extension, and opening a matching screen when the name
 * is tapped. Directories go to FolderActivity, and files with metadata go to a document, image,
 * video, audio, note or web view screen, each receiving its URL or fields as extras. The delete
 * and top buttons in each item's swipe menu forward the holder's current adapter position to an
 * onSwipeListener set by the caller. The isCompany flag given at construction or through onnotify
 * is passed on to the folder and note screens.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.com.mivarel.rew.tn.widget.x5filemanager.FileDisplayActivity;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 排序删除DEMO
 */
public class SortDelDemoAdapter extends RecyclerView.Adapter<SortDelDemoAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    /**
     * Backing list read on every bind and tap; it may be null, in which case getItemCount reports
     * zero and nothing is bound.
     */
    private List<FileVO> mDatas;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    /**
     * Forwarded unchanged as the isCompany extra to FolderActivity and NewActivity.
     */
    private Boolean isCompany;

    public SortDelDemoAdapter(Context context, List<FileVO> listDatas, Boolean isCompany) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
        mDatas = listDatas;
        this.isCompany = isCompany;
    }

    /**
     * Swaps context, list and flag together, then rebinds every row; the tap handlers read mDatas
     * and isCompany from the fields when tapped, so they see the new values after this call.
     */
    public void onnotify(Context context, List<FileVO> listDatas, Boolean isCompany) {
        this.mContext = context;
        mDatas = listDatas;
        this.isCompany = isCompany;
        this.notifyDataSetChanged();
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_gride_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, final int position) {

        //这里面如果使用了SwipeMenuLayout作为Item的最外层布局，一定要设置setIos(false).setLeftSwipe(true);
        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);
        // Icons are set only for entries with a non-null name; a null name leaves the text and
        // icon the row already had.
        if (mDatas.get(position).getName() != null) {
            holder.content.setText(mDatas.get(position).getName());
            if (mDatas.get(position).getDir()) {
                // setCompoundDrawables draws with the drawable's own bounds, so each icon gets
                // setBounds to its intrinsic size first; without it the icon would have empty
                // bounds and not show.
                Drawable d = mContext.getResources().getDrawable(R.mipmap.paper);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                holder.content.setCompoundDrawables(null, d, null, null);
            } else {//文件
                // Non-directories first get the unknown-file icon, so any type or extension not
                // matched below keeps it.
                Drawable unknown = mContext.getResources().getDrawable(R.mipmap.unknownpaper);
                unknown.setBounds(0, 0, unknown.getIntrinsicWidth(), unknown.getIntrinsicHeight());
                holder.content.setCompoundDrawables(null, unknown, null, null);
                // With no metaEO the row keeps the unknown-file icon.
                if (mDatas.get(position).getMetaEO() != null) {
                    Log.e("metaEO", "metaEO " + mDatas.get(position).getMetaEO().getName());
                    // getType() is dereferenced below, so an entry with metaEO needs a non-null
                    // type, and a FILE entry also needs a non-null extension.
                    String extension = mDatas.get(position).getMetaEO().getSourceExtension();
                    if (mDatas.get(position).getType().equals("FILE")) {
                        // Only "word", "ppt"/"pptx", "excel" and "pdf" get their own icon; any other
                        // FILE extension shows the unknown-file icon.
                        if (extension.equals("word")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.word);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            holder.content.setCompoundDrawables(null, d, null, null);
                        } else if (extension.equals("pptx") || extension.equals("ppt")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.ppt);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            holder.content.setCompoundDrawables(null, d, null, null);
                        } else if (extension.equals("excel")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.excel_icon);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            holder.content.setCompoundDrawables(null, d, null, null);
                        } else if (extension.equals("pdf")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.pdf);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            holder.content.setCompoundDrawables(null, d, null, null);
                        }
                    } else if (mDatas.get(position).getType().equals("VIDEO")) {
                        Drawable d = mContext.getResources().getDrawable(R.mipmap.video);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        holder.content.setCompoundDrawables(null, d, null, null);
                    } else if (mDatas.get(position).getType().equals("AUDIO")) {
                        Drawable d = mContext.getResources().getDrawable(R.drawable.voice_icon);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        holder.content.setCompoundDrawables(null, d, null, null);
                    } else if (mDatas.get(position).getType().equals("IMAGE")) {
                        Drawable d = mContext.getResources().getDrawable(R.mipmap.picture);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        holder.content.setCompoundDrawables(null, d, null, null);
                    } else if (mDatas.get(position).getType().equals("NOTE")) {
                        Drawable d = mContext.getResources().getDrawable(R.drawable.note_images);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        holder.content.setCompoundDrawables(null, d, null, null);
                    } else if (mDatas.get(position).getType().equals("OTHER")) {
                        Drawable d = mContext.getResources().getDrawable(R.mipmap.unknownpaper);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        holder.content.setCompoundDrawables(null, d, null, null);
                    }
                }
            }
        }
        // Long press shows a toast, logs the view and rebinds all rows; returning true consumes
        // the event so no click follows it.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(mContext, "longclig", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onLongClick() called with: v = [" + v + "]");
                notifyDataSetChanged();
                return true;
            }
        });
        holder.btnUnRead.setVisibility(View.GONE);//隐藏转存

        // getAdapterPosition reports the holder's position when tapped, which follows later
        // insertions and removals, and can be RecyclerView.NO_POSITION (-1) while the holder has
        // no position.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnSwipeListener) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文件点击事件
                Long id = mDatas.get(position).getId();
                // The entry is read from mDatas at tap time using the position captured at bind
                // time.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // Directories are handled first and need no metaEO; for example an entry with id
                // 42 opens FolderActivity with parentId 42, the isCompany flag and its name as
                // currentName.
                if (mDatas.get(position).getDir()) {///点击文件夹
                    Log.e("setOnClickListener", "点击了文件夹 " + mDatas.get(position).getName());
                    intent.setClass(mContext, FolderActivity.class);
                    bundle.putLong("parentId", id);
                    bundle.putBoolean("isCompany", isCompany);
                    bundle.putString("currentName", mDatas.get(position).getName());
                    Log.e("parentId", "parentId " + id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (mDatas.get(position).getMetaEO() != null && mDatas.get(position).getMetaEO().getName() != null) {//点击文件
                    String type = mDatas.get(position).getType();
                    String extension = mDatas.get(position).getMetaEO().getSourceExtension();
                    String url = mDatas.get(position).getMetaEO().getUrl();
                    // Each type maps to one screen: FILE passes name and path, IMAGE the url,
                    // VIDEO and AUDIO the url and name, all through the shared Bundle.
                    if (type.equals("FILE")) {
                        Log.e("setOnClickListener", "点击了文件");
                        String path = mDatas.get(position).getMetaEO().getUrl();
                        intent.setClass(mContext, FileDisplayActivity.class);
                        bundle.putString("name", mDatas.get(position).getName());
                        bundle.putString("path", path);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (type.equals("IMAGE")) {
                        String image = mDatas.get(position).getMetaEO().getUrl();
                        intent.setClass(mContext, ImageViewActivity.class);
                        bundle.putString("url", image);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (type.equals("VIDEO")) {
                        String video = mDatas.get(position).getMetaEO().getUrl();
                        String name = mDatas.get(position).getName();
                        intent.setClass(mContext, VideoActivity.class);
                        bundle.putString("url", video);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (type.equals("AUDIO")) {
                        String voice = mDatas.get(position).getMetaEO().getUrl();
                        String name = mDatas.get(position).getName();
                        intent.setClass(mContext, FolderVoiceActivity.class);
                        bundle.putString("url", voice);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (type.equals("NOTE")) {
                        // Note entries use a fresh Intent with extras set directly: name, id,
                        // createTime, content, parentId as directoryId, plus flag 1 and isCompany.
                        Intent intentNote = new Intent(mContext, NewActivity.class);
                        // The cast picks the putExtra(String, String) overload, which a bare null
                        // would leave ambiguous among the reference-typed overloads.
                        intentNote.putExtra("groupName", (String) null);
                        intentNote.putExtra("flag", 1);
                        intentNote.putExtra("name", mDatas.get(position).getName());
                        intentNote.putExtra("id", mDatas.get(position).getId());
                        intentNote.putExtra("createTime", mDatas.get(position).getCreateTime());
                        intentNote.putExtra("content", mDatas.get(position).getContent());
                        intentNote.putExtra("directoryId", mDatas.get(position).getParentId());
                        intentNote.putExtra("isCompany", isCompany);
                        mContext.startActivity(intentNote);
                    } else if (type.equals("OTHER") && extension.equals("html")) {
                        Log.e("html", "html " + url);
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "当前文件异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //非RecyclerViewItem的控件的点击
        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top requests go to onTop with the current adapter position, and nothing happens
                // while no listener is set.
                if (null != mOnSwipeListener) {
                    mOnSwipeListener.onTop(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Returns the listener set through setOnDelListener, or null if none was set.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * 设置删除的监听器
     */
    public void setOnDelListener(onSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /**
     * VHolder
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        TextView content;
        Button btnUnRead;
        Button btnDelete;
        Button btnTop;

        /**
         * Looks up the name view and the three swipe menu buttons; the button with id btn_shared
         * is held as btnUnRead and the one with id btn_downloaded as btnTop.
         */
        public FullDelDemoVH(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            btnUnRead = (Button) itemView.findViewById(R.id.btn_shared);
            btnTop = (Button) itemView.findViewById(R.id.btn_downloaded);
        }
    }


    /**
     * Callbacks for the swipe menu buttons; pos is the holder's adapter position at tap time.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }
}
