/*
 * Binds a list of FileVO entries to swipeable rows, each showing a name, a type icon and a
 * friendly creation date, with delete, download, share and more buttons revealed by swiping left.
 * Tapping a row's content opens a screen chosen by the entry's folder flag and type, passing its
 * URL, name or id in the intent extras. The four buttons report the row's current adapter position
 * to an onSwipeListener set through setOnDelListener. The constructor and onnotify store the list,
 * the company flag and the context, and onnotify also redraws every row.
 */
package cn.com.mivarel.rew.tn.minemodule.minecollection;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class CollectionDelAdapter extends RecyclerView.Adapter<CollectionDelAdapter.FullDelDemoVH> {


    /**
     * Rows are read from this list by position on every bind and every click, so changes to it
     * need a following notify call before the RecyclerView sees them.
     */
    private List<FileVO> mDatas;
    private LayoutInflater mInfalter;
    /**
     * The download, share and more handlers call this directly, so it must be set through
     * setOnDelListener before those buttons are tapped; the delete handler skips the call when it
     * is null.
     */
    private onSwipeListener mOnSwipeListener;
    private Context mContext;
    /**
     * Passed on unchanged to the folder and note screens as the isCompany extra.
     */
    private Boolean isCompany;
    private String tokenUrl;
    private List<Boolean> cklist=new ArrayList<Boolean>() ;

    /**
     * Keeps the caller's list references as given; the inflater is created once here from this
     * context and reused for every row.
     */
    public CollectionDelAdapter(Context mContext, List<FileVO> mDatas, Boolean isCompany,List<Boolean> cklist) {
        this.mContext =mContext;
        mInfalter = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.isCompany=isCompany;
        this.cklist=cklist;

    }

    /**
     * Replaces the data, context and flag, then redraws every row with notifyDataSetChanged; the
     * inflater built in the constructor stays in use even if a different context is passed.
     */
    public void onnotify(Context mContext, List<FileVO> mDatas, Boolean isCompany,List<Boolean> cklist){
        this.mContext =mContext;
        this.mDatas = mDatas;
        this.isCompany=isCompany;
        this.cklist=cklist;
        notifyDataSetChanged();
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself; the root of
        // item_cst_swipe must be a SwipeMenuLayout, because onBindViewHolder casts itemView to
        // that type.
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_cst_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, final int position) {

        // Swipe settings are reapplied on each bind because holders are reused across rows.
        SwipeMenuLayout v = (SwipeMenuLayout) holder.itemView;

        v.setIos(false)//这句话是关闭ios特性
                .setLeftSwipe(true);//这句话是打开左滑


        // Entries with a null name get no text, icon or date here, though their click handlers
        // below are still attached.
        if(mDatas.get(position).getName() !=null){

            holder.content.setText(mDatas.get(position).getName());
            // Folders always get the folder icon; other entries need metadata with a non-null name
            // before any type icon is chosen.
            if (mDatas.get(position).getDir()){
                holder.swipeImage.setImageResource(R.mipmap.paper);
            }else{
                if(mDatas.get(position).getMetaEO()!=null){
                    if(mDatas.get(position).getMetaEO().getName() !=null){
                        // The icon is picked from getSourceExtension, but the metadata guard tests
                        // getName, so a null extension reaches the FILE checks and matches no
                        // icon there.
                        String type=mDatas.get(position).getMetaEO().getSourceExtension();
                        if (mDatas.get(position).getType().equals("FILE")){
                            if("word".equals(type)){
                                holder.swipeImage.setImageResource(R.mipmap.word);
                            }else if("pptx".equals(type)||"ppt".equals(type)){
                                holder.swipeImage.setImageResource(R.mipmap.ppt);
                            }else if("excel".equals(type)){
                                holder.swipeImage.setImageResource(R.mipmap.excel_icon);
                            }else if("pdf".equals(type)){
                                holder.swipeImage.setImageResource(R.mipmap.pdf);
                            }
                        }else if (mDatas.get(position).getType().equals("IMAGE")){
                            Log.e("IMAGE","IMAGE "+position);
                            // IMAGE rows load a thumbnail from the metadata URL through Glide,
                            // caching on disk and showing the picture icon if loading fails.
                            Glide.with(mContext)
                                    .load(mDatas.get(position).getMetaEO().getUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .error(R.mipmap.picture)
                                    .into( holder.swipeImage);
                        }else if (mDatas.get(position).getType().equals("VIDEO")){

                            holder.swipeImage.setImageResource(R.mipmap.video);
                        }else if (mDatas.get(position).getType().equals("AUDIO")){

                            holder.swipeImage.setImageResource(R.drawable.voice_icon);
                        }else if (mDatas.get(position).getType().equals("NOTE")){

                            holder.swipeImage.setImageResource(R.drawable.note_images);
                        } else if (mDatas.get(position).getType().equals("OTHER")){

                            holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                        }

                    }

                }
            }
            // Date formatting runs only for named entries, inside the same check as the name text.
            String daTe= DateTimeUtil.formatFriendly(mDatas.get(position).getCreateTime());
            holder.swipeDate.setText(daTe);

        }


        // Delete reports holder.getAdapterPosition() at click time rather than the bound position,
        // so it follows the row after inserts or removals; it is RecyclerView.NO_POSITION (-1)
        // once the holder is no longer bound.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });
        // Unlike the buttons, this handler reads the entry at the position captured when the row
        // was bound. Folders open FolderActivity with parentId, isCompany and currentName; other
        // entries need metadata with a non-null name, otherwise a short toast is shown.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long id=mDatas.get(position).getId();
                Bundle bundle=new Bundle();
                Intent intent=new Intent();
                if (mDatas.get(position).getDir()){
                    Log.e("setOnClickListener","点击了文件夹 "+mDatas.get(position).getName());
                    intent.setClass(mContext,FolderActivity.class);
                    bundle.putLong("parentId",id);
                    bundle.putBoolean("isCompany",isCompany);
                    bundle.putString("currentName",mDatas.get(position).getName());
                    Log.e("parentId","parentId "+id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }else {
                    if(mDatas.get(position).getMetaEO()!=null && mDatas.get(position).getMetaEO().getName() != null) {

                            String type=mDatas.get(position).getType();
                            String type2=mDatas.get(position).getMetaEO().getSourceExtension();
                            String html=mDatas.get(position).getMetaEO().getUrl();

                            // FILE entries open FileDisplayActivity with the metadata URL as path
                            // and the entry name as name.
                            if (type.equals("FILE")){
                                Log.e("setOnClickListener","点击了文件");
                                String paths=mDatas.get(position).getMetaEO().getUrl();
                                Long ID=mDatas.get(position).getId();
                                intent.setClass(mContext,FileDisplayActivity.class);
                                bundle.putString("path",paths);
                                bundle.putString("name",mDatas.get(position).getName());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if(type.equals("IMAGE")){
                                String paths=mDatas.get(position).getMetaEO().getUrl();
                                intent.setClass(mContext,ImageViewActivity.class);
                                bundle.putString("url",paths);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if(type.equals("VIDEO")){
                                String paths=mDatas.get(position).getMetaEO().getUrl();
                                String video=mDatas.get(position).getName();
                                intent.setClass(mContext,VideoActivity.class);
                                bundle.putString("url",paths);
                                bundle.putString("name",video);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (type.equals("AUDIO")){
                                String paths=mDatas.get(position).getMetaEO().getUrl();
                                Log.e("htmlUrl","htmlUrl "+paths);
                                String video=mDatas.get(position).getName();

                                intent.setClass(mContext,FolderVoiceActivity.class);
                                bundle.putString("url",paths);
                                bundle.putString("name",video);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            else if (type.equals("NOTE")){
                                // NOTE entries use a separate intent with extras set directly
                                // instead of the shared bundle; flag is 1, groupName is an
                                // explicit null String, and id, createTime, content, directoryId
                                // and isCompany describe the note to open.
                                Intent intent1=new Intent(mContext,NewActivity.class);
                                intent1.putExtra("groupName",(String)null);
                                intent1.putExtra("flag",1);
                                intent1.putExtra("name",mDatas.get(position).getName());
                                intent1.putExtra("id",mDatas.get(position).getId());
                                intent1.putExtra("createTime",mDatas.get(position).getCreateTime());
                                intent1.putExtra("content",mDatas.get(position).getContent());
                                intent1.putExtra("directoryId",mDatas.get(position).getParentId());

                                intent1.putExtra("isCompany",isCompany);
                                mContext.startActivity(intent1);
                            }else if (type.equals("OTHER")){
                                if("html".equals(type2)){
                                    Log.e("html","html "+html);
                                    intent.setClass(mContext,WebViewActivity.class);

                                    intent.putExtra("url",html);
                                    mContext.startActivity(intent);


                                }
                            }
                    }else{
                        Toast.makeText(mContext,"当前文件异常",Toast.LENGTH_SHORT).show();

                    }

                }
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
        // This must come after the two setOnClickListener calls above: for folder rows it replaces
        // them with null so download and share do nothing, and a recycled holder reused for a
        // non-folder row gets fresh listeners because those calls run on every bind.
        if(mDatas.get(position).getDir()){
            holder.btnDownloaded.setOnClickListener(null);
            holder.btnShare.setOnClickListener(null);

         }

        // The more button stays active for folders too, since it is set after the folder check.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onMore(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Each child view is looked up once when the holder is created, so binds can set them without
     * searching the layout again.
     */
    class  FullDelDemoVH extends RecyclerView.ViewHolder {

        ImageView btnDelete,btnShare;
        ImageView btnDownloaded;
        ImageView btnMore;
        TextView content;

        ImageView swipeImage;

        TextView swipeDate;

        LinearLayout layoutContent;


        public FullDelDemoVH(View itemView) {
            super(itemView);
            btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
            btnShare = (ImageView) itemView.findViewById(R.id.btn_shared);

            btnDownloaded = (ImageView) itemView.findViewById(R.id.btn_downloaded);
            btnMore = (ImageView) itemView.findViewById(R.id.btn_more);
            content = (TextView) itemView.findViewById(R.id.content);

            swipeImage = (ImageView) itemView.findViewById(R.id.swipe_image);
            swipeDate = (TextView) itemView.findViewById(R.id.swipe_date);

            layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);
        }
    }





    /**
     * Despite the Del in the name, this getter and setter hold the single listener used for all
     * four buttons.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener( onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each callback gets the row's adapter position at click time; the adapter itself does not
     * remove or change entries in response.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onDown(int pos);

        void onShare(int pos);

        void onMore(int pos);
    }


}
