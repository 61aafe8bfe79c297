/*
 * Renders a feed of community posts in a RecyclerView and picks one of three row layouts per post
 * from its cover images. getItemViewType maps each post to an Item_Type ordinal or -1.
 * onCreateViewHolder inflates the matching layout into a ViewHolderA, B or C. onBindViewHolder
 * fills in the title, brief, author, category, update date, counts and cover images, loading
 * pictures with Glide. notiDataChange replaces the post list and Context together and redraws
 * every row. A click on any row goes to the listener set through setClickListener, with the row's
 * view and layout position, and greys that row's title.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostCoverVO;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostEO;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The ordinals 0, 1 and 2 are the view-type integers shared by getItemViewType and
     * onCreateViewHolder. Reordering these constants changes which layout each post gets.
     */
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2,
        RECYCLEVIEW_ITEM_TYPE_3
    }

    private Context context;
    /**
     * The adapter keeps the caller's list reference as given. Each bind and each type lookup
     * indexes it directly.
     */
    private List<CommunityPostEO> mData;


    public CommunityAdapter(Context context, List<CommunityPostEO> communityList) {
        this.mData = communityList;
        this.context = context;
    }

    /**
     * Both fields are swapped before notifyDataSetChanged, so every rebind and every new inflation
     * uses the new list and Context.
     */
    public void notiDataChange(Context context, List<CommunityPostEO> communityList) {
        this.mData = communityList;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Ordinal 1 selects the three-image layout and ordinal 2 the large-plus-three layout.
        // Everything else falls through to the single-image layout, including ordinal 0 and the -1
        // that getItemViewType returns for posts without a usable first cover.
        if (type == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            // Passing the parent with attachToRoot false lets the row root's layout params come
            // from the parent while RecyclerView adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_community_two, viewGroup, false);
            return new ViewHolderB(view);
        } else if (type == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_community_three, viewGroup, false);
            return new ViewHolderC(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_community_one, viewGroup, false);
            return new ViewHolderA(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // No null check is needed here, because a null list gives a count of 0 and then no bind is
        // requested.
        CommunityPostEO communityPostEO = mData.get(i);
        if (viewHolder instanceof ViewHolderA) {
            ViewHolderA viewHolderA = (ViewHolderA) viewHolder;
            // Any exception while binding is printed and swallowed. Fields after the failing
            // statement keep whatever the recycled holder last showed.
            try {
                // Only the first cover is used in this layout. It loads only when the post reports
                // covers and that cover reports an image URL. Otherwise the no_picture resource is
                // set directly.
                if (communityPostEO.checkExistCovers() && communityPostEO.getInfoCommunityPostCoverVO(0).existImageUrl()) {
                    Glide.with(context).load(communityPostEO.getInfoCommunityPostCoverVO(0).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderA.imageA);
                } else {
                    viewHolderA.imageA.setImageResource(R.mipmap.no_picture);
                }
                // The date is read once. It is formatted here and tested again below to decide
                // whether the slide view shows.
                Date date = communityPostEO.getUpdateTime();
                viewHolderA.communityDate.setText(DateTimeUtil.formatDifference(date));
                viewHolderA.communityTitle.setText(communityPostEO.getTitle());
                viewHolderA.communityType.setText(communityPostEO.getClassifyName());
                viewHolderA.authorName.setText(communityPostEO.getAuthorRealName());
                // TextUtils.isEmpty is true for both null and "". GONE then collapses the brief's
                // space so the row shrinks.
                if (!TextUtils.isEmpty(communityPostEO.getBrief())) {
                    viewHolderA.textDetail.setText(communityPostEO.getBrief());
                    viewHolderA.textDetail.setVisibility(View.VISIBLE);
                } else {
                    viewHolderA.textDetail.setVisibility(View.GONE);
                }
                Glide.with(context).load(communityPostEO.getAuthorHeadIcon()).error(R.mipmap.no_picture).into(viewHolderA.authorHead);
                // The counts are concatenated with "" so that the String overload of setText is
                // used. The int overload would treat the number as a string resource id. Here the
                // collect count goes to likeOne and the click count to commentNumber.
                viewHolderA.likeOne.setText(communityPostEO.getCollectCount() + "");
                viewHolderA.commentNumber.setText(communityPostEO.getClickCount() + "");
                // INVISIBLE keeps the slide view's space in the row. It hides when the category
                // name is empty or the update date is null.
                if (TextUtils.isEmpty(communityPostEO.getClassifyName()) || date == null) {
                    viewHolderA.slideView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderA.slideView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewHolder instanceof ViewHolderB) {
            try {
                ViewHolderB viewHolderB = (ViewHolderB) viewHolder;

                // Indexes 0 to 2 are read because getItemViewType only picks this layout when the
                // cover list has exactly three entries. A cover whose URL is null skips its load
                // and leaves that ImageView as it was.
                if (communityPostEO.getCommunityPostCoverList().get(0).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(0).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderB.image1);
                }
                if (communityPostEO.getCommunityPostCoverList().get(1).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(1).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderB.image2);
                }
                if (communityPostEO.getCommunityPostCoverList().get(2).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(2).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderB.image3);

                }
                Date date = communityPostEO.getUpdateTime();
                viewHolderB.communityDate.setText(DateTimeUtil.formatDifference(date));
                viewHolderB.communityTitle.setText(communityPostEO.getTitle());
                viewHolderB.communityType.setText(communityPostEO.getClassifyName());
                viewHolderB.authorName.setText(communityPostEO.getAuthorRealName());
                if (!TextUtils.isEmpty(communityPostEO.getBrief())) {
                    viewHolderB.textDetail.setText(communityPostEO.getBrief());
                    viewHolderB.textDetail.setVisibility(View.VISIBLE);
                } else {
                    viewHolderB.textDetail.setVisibility(View.GONE);
                }
                Glide.with(context).load(communityPostEO.getAuthorHeadIcon()).error(R.mipmap.no_picture).into(viewHolderB.authorHead);
                viewHolderB.likeTwo.setText(communityPostEO.getCollectCount() + "");
                viewHolderB.commentNumber.setText(communityPostEO.getClickCount() + "");
                if (TextUtils.isEmpty(communityPostEO.getClassifyName()) || date == null) {
                    viewHolderB.slideView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderB.slideView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewHolder instanceof ViewHolderC) {
            ViewHolderC viewHolderC = (ViewHolderC) viewHolder;
            try {
                // The first cover goes to the large view and covers 1 to 3 go to the small views.
                // This layout is chosen only for four or more covers, so index 3 exists. Any cover
                // past index 3 is not shown.
                if (communityPostEO.getCommunityPostCoverList().get(0).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(0).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderC.communityLarge);
                }
                if (communityPostEO.getCommunityPostCoverList().get(1).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(1).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderC.image1);

                }
                if (communityPostEO.getCommunityPostCoverList().get(2).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(2).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderC.image2);

                }
                if (communityPostEO.getCommunityPostCoverList().get(3).getImageUrl() != null) {
                    Glide.with(context).load(communityPostEO.getCommunityPostCoverList().get(3).getImageUrl()).error(R.mipmap.no_picture).into(viewHolderC.image3);

                }
                Date date = communityPostEO.getUpdateTime();
                viewHolderC.communityDate.setText(DateTimeUtil.formatDifference(date));
                viewHolderC.communityTitle.setText(communityPostEO.getTitle());
                viewHolderC.communityType.setText(communityPostEO.getClassifyName());
                viewHolderC.authorName.setText(communityPostEO.getAuthorRealName());
                if (!TextUtils.isEmpty(communityPostEO.getBrief())) {
                    viewHolderC.textDetail.setText(communityPostEO.getBrief());
                    viewHolderC.textDetail.setVisibility(View.VISIBLE);
                } else {
                    viewHolderC.textDetail.setVisibility(View.GONE);
                }
                Glide.with(context).load(communityPostEO.getAuthorHeadIcon()).error(R.mipmap.no_picture).into(viewHolderC.authorHead);
                viewHolderC.likeThree.setText(communityPostEO.getCollectCount() + "");
                viewHolderC.commentNumber.setText(communityPostEO.getClickCount() + "");
                if (TextUtils.isEmpty(communityPostEO.getClassifyName()) || date == null) {
                    viewHolderC.slideView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderC.slideView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The post list is indexed without a guard because RecyclerView asks only for positions
        // below getItemCount.
        CommunityPostEO communityPostEO = mData.get(position);
        // A missing or empty cover list returns -1, which onCreateViewHolder treats like ordinal 0
        // and inflates the single-image layout.
        if (communityPostEO.getCommunityPostCoverList() == null || communityPostEO.getCommunityPostCoverList().size() == 0) {
            return -1;
        }
        // The layout is chosen by the number of covers, but only when the first cover has a URL.
        // Example: five covers with a URL on the first give TYPE_3 (ordinal 2, ViewHolderC). Three
        // give TYPE_2 (ordinal 1). One or two give TYPE_1 (ordinal 0).
        if (communityPostEO.getCommunityPostCoverList().get(0).getImageUrl() != null) {
            if (mData.get(position).getCommunityPostCoverList().size() >= 4) {
                return Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal();
            } else if (mData.get(position).getCommunityPostCoverList().size() == 3) {
                return Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal();
            } else if (mData.get(position).getCommunityPostCoverList().size() < 3) {
                return Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
            }
        }
        // This is reached when the first cover's URL is null. The post then also gets the
        // single-image layout through the -1 fallback.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private void setValue(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Receives the tapped row view and its layout position. The receiver maps that position back
     * into the list it passed to the adapter.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener clickListener;

    /**
     * 设置item监听
     *
     * @param listener
     */
    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * This is the holder for the single-image layout. Views are looked up once, and the round
     * author avatar's type is set at creation.
     */
    class ViewHolderA extends RecyclerView.ViewHolder {
        TextView communityTitle;
        TextView textDetail;
        ImageView imageA;
        ImageViewRound authorHead;
        TextView authorName;
        TextView communityType;
        TextView communityDate;
        TextView likeOne;
        TextView commentNumber;
        TextView slideView;

        public ViewHolderA(View view) {
            super(view);
            communityTitle = itemView.findViewById(R.id.community_title);
            textDetail = itemView.findViewById(R.id.text_detail);
            imageA = itemView.findViewById(R.id.image_view_one);
            authorHead = itemView.findViewById(R.id.author_head);
            authorHead.setType(0);
            authorName = itemView.findViewById(R.id.author_name);
            communityType = itemView.findViewById(R.id.community_type);
            communityDate = itemView.findViewById(R.id.community_date);
            likeOne = itemView.findViewById(R.id.like_one);
            commentNumber = itemView.findViewById(R.id.comment_number_one);
            slideView = itemView.findViewById(R.id.slide_view);
            // The click listener is attached once per holder. getLayoutPosition is read at click
            // time, so the reported position follows the row as it is currently laid out, not the
            // position at creation. 0xFF808080 is an opaque grey in ARGB.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    communityTitle.setTextColor(0xFF808080);
                }
            });

        }
    }

    /**
     * This is the holder for the three-image layout. It resolves the three small cover views in
     * addition to the fields shared with ViewHolderA.
     */
    class ViewHolderB extends RecyclerView.ViewHolder {
        TextView communityTitle;
        TextView textDetail;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageViewRound authorHead;
        TextView authorName;
        TextView communityType;
        TextView communityDate;
        TextView likeTwo;
        TextView commentNumber;
        TextView slideView;

        public ViewHolderB(View view) {
            super(view);

            communityTitle = itemView.findViewById(R.id.community_title);
            textDetail = itemView.findViewById(R.id.text_detail);
            image1 = itemView.findViewById(R.id.community_image1);
            image2 = itemView.findViewById(R.id.community_image2);
            image3 = itemView.findViewById(R.id.community_image3);
            authorHead = itemView.findViewById(R.id.author_head);
            authorHead.setType(0);
            authorName = itemView.findViewById(R.id.author_name);
            communityType = itemView.findViewById(R.id.community_type);
            communityDate = itemView.findViewById(R.id.community_date);
            likeTwo = itemView.findViewById(R.id.like_two);
            commentNumber = itemView.findViewById(R.id.comment_number_two);
            slideView = itemView.findViewById(R.id.slide_view);
            // Like ViewHolderA, a click reports the row's current layout position and then greys
            // this holder's title.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    communityTitle.setTextColor(0xFF808080);
                }
            });
        }
    }

    /**
     * This is the holder for the large-plus-three layout. communityLarge receives the first cover
     * and image1 to image3 receive the next three.
     */
    class ViewHolderC extends RecyclerView.ViewHolder {
        TextView communityTitle;
        TextView textDetail;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView communityLarge;
        ImageViewRound authorHead;
        TextView authorName;
        TextView communityType;
        TextView communityDate;
        TextView likeThree;
        TextView commentNumber;
        TextView slideView;

        public ViewHolderC(View view) {
            super(view);
            communityTitle = itemView.findViewById(R.id.community_title);
            textDetail = itemView.findViewById(R.id.text_detail);
            image1 = itemView.findViewById(R.id.community_image1);
            image2 = itemView.findViewById(R.id.community_image2);
            image3 = itemView.findViewById(R.id.community_image3);
            communityLarge = itemView.findViewById(R.id.community_large);
            authorHead = itemView.findViewById(R.id.author_head);
            authorHead.setType(0);
            authorName = itemView.findViewById(R.id.author_name);
            communityType = itemView.findViewById(R.id.community_type);
            communityDate = itemView.findViewById(R.id.community_date);
            likeThree = itemView.findViewById(R.id.like_three);
            commentNumber = itemView.findViewById(R.id.comment_number_three);
            slideView = itemView.findViewById(R.id.slide_view);
            // A click reports the current layout position to the shared listener and greys the
            // title, the same as in the other two holders.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(itemView, getLayoutPosition());
                    communityTitle.setTextColor(0xFF808080);
                }
            });
        }
    }
}
