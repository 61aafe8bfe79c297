/*
 * Shows a list of FileVO entries as rows with a name, a type icon and a friendly date, plus an
 * optional checkbox column for multi-select. The cktag flag decides whether checkboxes are shown.
 * cklist holds one checked state per position and is written back as the user ticks boxes, so the
 * state survives row recycling. Row taps go to an OnItemClickListener set with setClickListener,
 * which receives the row view and its bound position. onnotify swaps the list, flag and states and
 * redraws every row.
 */
package cn.com.mivarel.rew.tn.minemodule.minecollection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 收藏适配器
 * **/
public class CollectionItemAdapter extends RecyclerView.Adapter<CollectionItemAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<FileVO> listStr;//需要展示的文件列表
    private OnItemClickListener clickListener = null;
    private Boolean cktag;//为false时显示多选框
    /**
     * Parallel to listStr: index i is the checked state of row i, and it must have at least as
     * many entries as listStr, because each bind reads cklist.get(position) and unboxes it.
     */
    private List<Boolean> cklist =new ArrayList<Boolean>() ;
    /**
     * Positions ticked since the last bind; every bind empties it, so it holds only ticks made
     * after the most recent row was bound.
     */
    private List<Integer> loaclist =new ArrayList<Integer>();

    /**
     * Stores the caller's lists as given, so checkbox changes written into cklist are visible to
     * whoever passed that list in.
     */
    public CollectionItemAdapter(Context context, List<FileVO> listStr,Boolean cktag,List<Boolean> cklist) {
        this.layoutInflater = LayoutInflater.from(context);//你传递进来需要填充item的上下文对象
        this.context = context;//上下文
        this.listStr = listStr;//需要展示的文件列表
        this.cktag=cktag;
        this.cklist=cklist;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;

    }

    /**
     * Replaces the data, context, flag and states, then redraws every row; the inflater from the
     * constructor is kept.
     */
    public void onnotify(Context context, List<FileVO> listStr,Boolean cktag,List<Boolean> cklist){
        this.context = context;//上下文
        this.listStr = listStr;//需要展示的文件列表
        this.cktag=cktag;
        this.cklist=cklist;

        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=layoutInflater.inflate(R.layout.mine_collet_item, parent, false);
        ViewHolder holder=new ViewHolder(view);
        // Sets this adapter as a placeholder click handler whose onClick does nothing;
        // onBindViewHolder replaces it whenever clickListener is set.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Rows whose metadata or metadata name is null get no text, icon or date, while the
        // checkbox and click handling below still apply.
        if(listStr.get(position).getMetaEO()!=null){
            if(listStr.get(position).getMetaEO().getName() !=null) {
                holder.content.setText(listStr.get(position).getName());
                if (listStr.get(position).getDir()){
                    holder.swipeImage.setImageResource(R.mipmap.paper);
                }else{
                    if(listStr.get(position).getMetaEO()!=null){
                        if(listStr.get(position).getMetaEO().getName() !=null){
                            // A null extension is read as empty, so a FILE row with no extension
                            // matches none of the icons below.
                            String type=listStr.get(position).getMetaEO().getSourceExtension();
                            if(type==null){
                                type="";
                            }
                            if (listStr.get(position).getType().equals("FILE")){
                                if(type.equals("word")){
                                    holder.swipeImage.setImageResource(R.mipmap.word);
                                }else if(type.equals("pptx")||type.equals("ppt")){
                                    holder.swipeImage.setImageResource(R.mipmap.ppt);
                                }else if(type.equals("excel")){
                                    holder.swipeImage.setImageResource(R.mipmap.excel_icon);
                                }else if(type.equals("pdf")){
                                    holder.swipeImage.setImageResource(R.mipmap.pdf);
                                }
                            }else if (listStr.get(position).getType().equals("IMAGE")){
                                Log.e("IMAGE","IMAGE "+position);
                                // IMAGE rows load the metadata URL through Glide with disk caching
                                // and show the picture icon if loading fails.
                                Glide.with(context)
                                        .load(listStr.get(position).getMetaEO().getUrl())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .crossFade()
                                        .error(R.mipmap.picture)
                                        .into( holder.swipeImage);
                            }else if (listStr.get(position).getType().equals("VIDEO")){

                                holder.swipeImage.setImageResource(R.mipmap.video);
                            }else if (listStr.get(position).getType().equals("AUDIO")){

                                holder.swipeImage.setImageResource(R.drawable.voice_icon);
                            }else if (listStr.get(position).getType().equals("NOTE")){

                                holder.swipeImage.setImageResource(R.drawable.note_images);
                            } else if (listStr.get(position).getType().equals("OTHER")){

                                holder.swipeImage.setImageResource(R.mipmap.unknownpaper);
                            }

                        }

                    }
                }

                String daTe= DateTimeUtil.formatFriendly(listStr.get(position).getCreateTime());
                holder.swipeDate.setText(daTe);
            }
        }
        //多选删除控制的显示隐藏
        if(!cktag){
            loaclist.clear();
            holder.mCkcourse.setVisibility(View.VISIBLE);
            holder.text_margin.setVisibility(View.VISIBLE);

        }else {
            loaclist.clear();
            holder.mCkcourse.setVisibility(View.GONE);
            holder.text_margin.setVisibility(View.GONE);
        }

        // Restores the saved state before the listener is set; setChecked does not fire a click
        // listener, so binding never writes back into cklist.
        holder.mCkcourse.setChecked(cklist.get(position));
        holder.mCkcourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the new state at the bound position; unticking clears the stored flag but
                // does not remove the position from loaclist.
                cklist.set(position,((CheckBox)view).isChecked());
                if (((CheckBox)view).isChecked()){
                    loaclist.add(position);
                    Log.e("CheckBox","CheckBox "+position);
                }
            }
        });


        // Replaces the placeholder handler from onCreateViewHolder; the callback gets the position
        // captured at bind time, not the current adapter position.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView , position);
                }
            });
        }

    }


    // 创建ViewHolder

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutContent;
        ImageView swipeImage;
        TextView content;
        TextView swipeDate;
        TextView text_margin;
        CheckBox mCkcourse;


        /**
         * Views are looked up once per holder, so mine_collet_item must contain every id used
         * here.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mCkcourse = (CheckBox) itemView.findViewById(R.id.mine_ck_course);
            content = (TextView) itemView.findViewById(R.id.content);

            swipeImage = (ImageView) itemView.findViewById(R.id.swipe_image);
            swipeDate = (TextView) itemView.findViewById(R.id.swipe_date);

            layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);
            text_margin=(TextView) itemView.findViewById(R.id.text_margin);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onClick(View view, int position);
    }
    /**
     * Only in effect when no OnItemClickListener has been set, and then tapping a row does
     * nothing.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return listStr == null ? 0 : listStr.size();
    }




}
