/*
 * Binds a list of InfoItemVO records to three row layouts in a RecyclerView: single image, three
 * images and recommended. getItemViewType picks a layout from each record's cover list and
 * recommend flag, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills in
 * the title, category, collect and click counts, the cover images through Glide, and an update
 * date shown either in friendly form or as a plain date. A tap on a row goes to the
 * OnItemClickListener with the row's layout position, and the tapped title turns grey.
 * notiDataChange swaps in a new list and redraws every row.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.knowledgebean.InfoItemVO;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KnowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder. It may be null, which shows an
     * empty list.
     */
    private List<InfoItemVO> mData;
    private android.content.Context context;
    /**
     * Must be set before any row is tapped, because every holder's click handler calls it without
     * a null check.
     */
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public KnowAdapter(Context context, List<InfoItemVO> list) {
        this.mData = list;
        this.context = context;

    }

    /**
     * Replaces the list reference and the context, then reports the whole data set as changed, so
     * every visible row is rebound.
     */
    public void notiDataChange(Context context, List<InfoItemVO> list) {
        this.mData = list;
        this.context = context;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType. Any value other than the multi-image or recommend
        // ordinal, including -1 and ordinal 0, falls through to the single-image layout.
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_two_item, viewGroup, false);
            return new ViewHolderB(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_three_item, viewGroup, false);
            return new ViewHolderC(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_one_item, viewGroup, false);
            return new ViewHolderA(view);


        }

    }

    /**
     * Holder for the single-image layout. It is also used for rows whose type is -1, meaning there
     * are no covers or the cover count matched no rule.
     */
    class ViewHolderA extends RecyclerView.ViewHolder {
        TextView titleA, nameA, collectA, clickA, dateA;
        ImageView imageA;

        public ViewHolderA(View itemView) {
            super(itemView);
            titleA = itemView.findViewById(R.id.title);
            nameA = itemView.findViewById(R.id.tv_name);
            collectA = itemView.findViewById(R.id.tv_collect_one);
            clickA = itemView.findViewById(R.id.tv_click_one);
            dateA = itemView.findViewById(R.id.tv_date);
            imageA = itemView.findViewById(R.id.image);
            // getLayoutPosition is read at tap time, so it gives the row's current place even
            // after the holder has been recycled and bound to a different position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    // ARGB value with full alpha and mid grey, which marks the title as already
                    // opened.
                    titleA.setTextColor(0xFF808080);

                }
            });
        }


    }

    /**
     * Holder for the three-image layout. It is only chosen for records with more than four covers,
     * so covers at index 0 to 2 exist.
     */
    class ViewHolderB extends RecyclerView.ViewHolder {
        TextView titleB, nameB, collectB, clickB, dateB;
        ImageView image1, image2, image3;

        public ViewHolderB(View itemView) {
            super(itemView);
            titleB = itemView.findViewById(R.id.title_two);
            nameB = itemView.findViewById(R.id.tv_name_two);
            collectB = itemView.findViewById(R.id.tv_collect_two);
            clickB = itemView.findViewById(R.id.tv_click_two);
            dateB = itemView.findViewById(R.id.tv_date_two);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    titleB.setTextColor(0xFF808080);
                }
            });
        }


    }

    /**
     * Holder for recommended rows, which show one cover image.
     */
    class ViewHolderC extends RecyclerView.ViewHolder {

        TextView titleC, nameC, collectC, clickC, dateC;
        ImageView imageC;


        public ViewHolderC(View itemView) {
            super(itemView);
            titleC = itemView.findViewById(R.id.title_three);
            nameC = itemView.findViewById(R.id.tv_name_three);
            collectC = itemView.findViewById(R.id.tv_collect_three);
            clickC = itemView.findViewById(R.id.tv_click_three);
            dateC = itemView.findViewById(R.id.tv_date_three);
            imageC = itemView.findViewById(R.id.image_three);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    titleC.setTextColor(0xFF808080);
                }
            });
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // position is always below getItemCount, because RecyclerView only binds positions in that
        // range.
        final InfoItemVO infoItem = mData.get(position);
        if (viewHolder instanceof ViewHolderA) {
            String time = "";
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1;
            // Formatting the current time and parsing it back drops the milliseconds, so date1 is
            // now to the second.
            time = sdf.format(new Date());
            ViewHolderA viewHolder1 = (ViewHolderA) viewHolder;

            try {
                // Falls back to the placeholder when there is no cover or the first cover has no
                // URL. Setting the placeholder explicitly also replaces any image left over from a
                // recycled row.
                if (infoItem.checkExistCovers() && infoItem.getInfoItemCover(0).existImageUrl()) {
                    Glide.with(context)
                            .load(infoItem.getInfoItemCover(0).getImageUrl())
                            .error(R.mipmap.no_picture)
                            .into(viewHolder1.imageA);
                } else {
                    viewHolder1.imageA.setImageResource(R.mipmap.no_picture);
                }
                date1 = sdf.parse(time);
                Date date2;
                // The update time must use the yyyy-MM-dd HH:mm:ss form. Otherwise parse throws,
                // the catch only prints the exception, and the remaining fields of this row are
                // not set.
                date2 = sdf.parse(infoItem.getUpdateTime());
                String mtime = DateTimeUtil.formatFriendly(date2);
                viewHolder1.dateA.setText(mtime);
                long day;
                // Whole days elapsed, rounded toward zero. An update 30 hours ago gives 1, one 20
                // hours ago gives 0, and a future time gives a negative value.
                day = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000L);
                // Only ages of one to seven whole days keep the friendly text. Same-day, older and
                // future times are replaced with the text from getUpDateTime.
                if (day >= 1 && day <= 7) {
                    viewHolder1.dateA.setText(mtime);
                } else {
                    String update = DateTimeUtil.getUpDateTime(date2);
                    viewHolder1.dateA.setText(update);
                }
                viewHolder1.titleA.setText(infoItem.getTitle());
                viewHolder1.nameA.setText(infoItem.getInfoClassifyName());

                // Each count is appended to an empty string so setText receives text; an int
                // passed on its own would be read as a string resource id.
                viewHolder1.collectA.setText(infoItem.getCollectCount() + "");
                viewHolder1.clickA.setText(infoItem.getClickCount() + "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewHolder instanceof ViewHolderB) {

            try {
                ViewHolderB viewHolder2 = (ViewHolderB) viewHolder;
                // Reads the first three covers. A null URL leaves that ImageView unchanged, and a
                // list with fewer than three covers throws into the catch below.
                if (infoItem.getInfoItemCoverEOList().get(0).getImageUrl() != null) {
                    Glide.with(context)
                            .load(infoItem.getInfoItemCoverEOList().get(0).getImageUrl())
                            .error(R.mipmap.no_picture)
                            .into(viewHolder2.image1);
                }

                if (infoItem.getInfoItemCoverEOList().get(1).getImageUrl() != null) {
                    Glide.with(context)
                            .load(infoItem.getInfoItemCoverEOList().get(1).getImageUrl())
                            .error(R.mipmap.no_picture)
                            .into(viewHolder2.image2);
                }


                if (infoItem.getInfoItemCoverEOList().get(2).getImageUrl() != null) {
                    Glide.with(context)
                            .load(infoItem.getInfoItemCoverEOList().get(2).getImageUrl())
                            .error(R.mipmap.no_picture)
                            .into(viewHolder2.image3);
                }

                java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1, date2;
                long day;
                String time;

                time = sdf.format(new Date());
                date1 = sdf.parse(time);
                date2 = sdf.parse(infoItem.getUpdateTime());
                String mtime = DateTimeUtil.formatFriendly(date2);
                day = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000L);
                if (day >= 1 && day <= 7) {
                    viewHolder2.dateB.setText(mtime);
                } else {
                    String update = DateTimeUtil.getUpDateTime(date2);
                    viewHolder2.dateB.setText(update);
                }
                viewHolder2.titleB.setText(infoItem.getTitle());
                viewHolder2.nameB.setText(infoItem.getInfoClassifyName());
                viewHolder2.collectB.setText(infoItem.getCollectCount() + "");
                viewHolder2.clickB.setText(infoItem.getClickCount() + "");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewHolder instanceof ViewHolderC) {
            ViewHolderC viewHolder4 = (ViewHolderC) viewHolder;
            try {
                if (infoItem.getInfoItemCoverEOList().get(0).getImageUrl() != null) {
                    Glide.with(context)
                            .load(infoItem.getInfoItemCoverEOList().get(0).getImageUrl())
                            .error(R.mipmap.no_picture)
                            .into(viewHolder4.imageC);
                }
                viewHolder4.titleC.setText(infoItem.getTitle());
                viewHolder4.nameC.setText(infoItem.getInfoClassifyName());
                // Logs the collect count at error level on every bind of a recommended row.
                Log.e("infoItem", "infoItem " + infoItem.getCollectCount());
                viewHolder4.collectC.setText(infoItem.getCollectCount() + "");
                viewHolder4.clickC.setText(infoItem.getClickCount() + "");
                java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1, date2;
                long day;
                String time;

                time = sdf.format(new Date());
                date1 = sdf.parse(time);
                date2 = sdf.parse(infoItem.getUpdateTime());
                String mtime = DateTimeUtil.formatFriendly(date2);
                viewHolder4.dateC.setText(mtime);
                day = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000L);
                if (day >= 1 && day <= 7) {
                    viewHolder4.dateC.setText(mtime);
                } else {
                    String update = DateTimeUtil.getUpDateTime(date2);
                    viewHolder4.dateC.setText(update);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Decides the layout from the cover list first and the recommend flag second. Its return
        // value must match one of the ordinals tested in onCreateViewHolder, or the row falls back
        // to the single-image layout.
        InfoItemVO infoItemVO = mData.get(position);

        // A missing or empty cover list gives -1, which onCreateViewHolder maps to the
        // single-image layout.
        if (infoItemVO.getInfoItemCoverEOList() == null || infoItemVO.getInfoItemCoverEOList().size() == 0) {
            return -1;
        } else if (infoItemVO.getInfoItemCoverEOList().get(0).getImageUrl() != null) {
            // Example: a record that is not recommended gives type 0 with 2 covers and type 1 with
            // 5 covers. With exactly 4 covers neither size test matches, so the final -1 applies
            // and the row again gets the single-image layout. A recommended record gives type 2
            // whatever its cover count.
            if (!mData.get(position).isRecommend()) {
                if (mData.get(position).getInfoItemCoverEOList().size() <= 3) {
                    return Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal(); // = 0
                } else if (mData.get(position).getInfoItemCoverEOList().size() > 4) {
                    return Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal(); // = 1
                }
            } else if (mData.get(position).isRecommend()) {
                return Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal();    // = 2
            }
        }
        return -1;

    }


    /**
     * Only the ordinals are used as view types, so reordering these constants changes which layout
     * each value selects.
     */
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_1,//单图
        RECYCLEVIEW_ITEM_TYPE_2,//多图
        RECYCLEVIEW_ITEM_TYPE_3;//推荐
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so nothing is bound.
        return null == mData ? 0 : mData.size();
    }


    private void setValue(RecyclerView.ViewHolder holder) {
    }


    public interface OnItemClickListener {
        void onClick(View v, int p);
    }


}
