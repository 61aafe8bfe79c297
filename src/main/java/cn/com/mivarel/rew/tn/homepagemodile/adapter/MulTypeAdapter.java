/*
 * Shows a RecyclerView list built from CustomType entries and picks one of three row layouts for
 * each entry from its type code: a title row with a "more" view, a row with up to three cover
 * images, or a row with one large cover. getItemViewType turns each entry's type into a layout
 * constant, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * text and images from the same entry, loading images with Glide. Taps are reported by list
 * position through the optional onMulTypeListener. Row count and row contents come from typesList.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.bean.homepage.CustomType;

import com.bumptech.glide.Glide;

import java.util.List;

public class MulTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context handed to Glide for every image load; onnotify replaces it.
     */
    private Context mContext;
    private LayoutInflater mInfalter;
    private int titlePosition = 0;
    private List<CourseVO> typeList;
    private List<CourseVO> courseVOList;
    /**
     * Entries the list renders, one row each. A null list gives zero rows through getItemCount.
     */
    private List<CustomType> typesList;
    //三种布局类型
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MULTI = 1;
    public static final int TYPE_LARGE = 2;
    /**
     * Optional tap receiver. While it is null, taps are ignored.
     */
    private onMulTypeListener onMulTypeListener;

    public MulTypeAdapter(Context mContext, List<CourseVO> typeList, List<CourseVO> courseVOList, List<CustomType> typesList) {
        super();
        this.mContext = mContext;
        this.typeList = typeList;
        this.courseVOList = courseVOList;
        this.typesList = typesList;
    }

    //复用适配器的时候使用更新数据方法
    public void onnotify(Context mContext, List<CourseVO> typeList, List<CourseVO> courseVOList, List<CustomType> typesList) {
        // The lists are stored by reference, not copied. notifyDataSetChanged then rebinds every
        // row because no finer change information is given.
        this.mContext = mContext;
        this.typeList = typeList;
        this.courseVOList = courseVOList;
        this.typesList = typesList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // viewType is always one of the three constants returned by getItemViewType, and any other
        // value falls through to the large-image layout. Each layout is inflated with a null root,
        // so its own width and height settings are not applied.
        if (viewType == TYPE_TITLE) {
            //标题布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_title_recomd, null);
            return new TitleHeaderHolder(view);
        } else if (viewType == TYPE_MULTI) {
            //多张图片的布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_multi_img, null);
            return new MultiImageHolder(view);

        } else {
            //大图的布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_pull_img, null);

            return new LargeImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The branch is chosen by holder class, which matches the layout that onCreateViewHolder
        // made for this position's view type.
        if (holder instanceof TitleHeaderHolder)
        {
            TitleHeaderHolder titleHeaderHolder = (TitleHeaderHolder) holder;
            // Title rows show only the entry's name. The "more" view reports the position captured
            // at bind time through onMore.
            titleHeaderHolder.recomdItemText.setText(typesList.get(position).name);
            ((TitleHeaderHolder) holder).recomdItemMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMulTypeListener != null) {
                        onMulTypeListener.onMore(position);
                    }
                }
            });

        } else if (holder instanceof MultiImageHolder) {
            MultiImageHolder multiImageHolder = (MultiImageHolder) holder;
            multiImageHolder.multiText.setText(typesList.get(position).name);
            multiImageHolder.trainingType.setText("#" + typesList.get(position).typeName);
            // For an entry with typeName "Java" and leanMinute 30, the two labels read "#Java" and
            // "时长:30分钟".
            multiImageHolder.timeTotalDuration.setText("时长:" + typesList.get(position).leanMinute + "分钟");
            Glide.with(mContext).load(typesList.get(position).coverImageUrl).into(multiImageHolder.imageOne);
            Glide.with(mContext).load(typesList.get(position).coverImageUrl2).into(multiImageHolder.imageTwo);
            //没有第三张图片时隐藏第三个图片位
            if (!typesList.get(position).coverImageUrl3.equals("")) {
                // coverImageUrl3 must be non-null for the test above. Visibility is set in both
                // branches because a recycled holder keeps the previous row's state, and INVISIBLE
                // keeps the empty slot's space in the layout.
                multiImageHolder.imageThree.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(typesList.get(position).coverImageUrl3).into(multiImageHolder.imageThree);
            } else {
                multiImageHolder.imageThree.setVisibility(View.INVISIBLE);
            }
            // A tap anywhere on the row reports the position through onClick.
            multiImageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMulTypeListener != null) {
                        onMulTypeListener.onClick(position);
                    }
                }
            });
        } else {
            //大图的布局
            LargeImageHolder largeImageHolder = (LargeImageHolder) holder;
            // Large rows load only coverImageUrl; the second and third cover URLs are not shown
            // here.
            largeImageHolder.largeText.setText(typesList.get(position).name);
            largeImageHolder.trainingType.setText("#" + typesList.get(position).typeName);
            largeImageHolder.timeTotalDuration.setText("时长:" + typesList.get(position).leanMinute + "分钟");
            Glide.with(mContext).load(typesList.get(position).coverImageUrl).into(largeImageHolder.largeImage);
            largeImageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMulTypeListener != null) {
                        onMulTypeListener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return typesList != null ? typesList.size() : 0;
    }

    //根据数据的类型返回不同的布局
    @Override
    public int getItemViewType(int position) {

        // typesList must hold an entry at every position below getItemCount.
        CustomType customType = typesList.get(position);
        int tempType = customType.type;
        int resultType = 0;
        // Codes 0, 1 and 2 map to the constants of the same value. Any other code, for example 5,
        // falls back to TYPE_LARGE.
        switch (tempType) {
            case TYPE_TITLE:
                // 标题
                resultType = TYPE_TITLE;
                break;
            case TYPE_MULTI:
                resultType = TYPE_MULTI;
                break;
            case TYPE_LARGE:
                resultType = TYPE_LARGE;
                break;
            default:
                resultType = TYPE_LARGE;
                break;
        }
        return resultType;
    }

    /**
     * Callback for row taps: onClick for image rows and onMore for the "more" view on title rows.
     * Both receive the adapter position.
     */
    public interface onMulTypeListener {
        void onClick(int position);

        void onMore(int position);
    }

    public MulTypeAdapter.onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(MulTypeAdapter.onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

    //头部区域 只有一个标签显示
    private class TitleHeaderHolder extends RecyclerView.ViewHolder {
        TextView recomdItemText;
        TextView recomdItemMore;

        /**
         * Child views are found once here and reused on every rebind of this holder, so binding
         * does not search the view tree again.
         */
        public TitleHeaderHolder(View itemView) {
            super(itemView);
            recomdItemText = itemView.findViewById(R.id.recomd_item_text);
            recomdItemMore = itemView.findViewById(R.id.recomd_item_more);
        }
    }

    //多图的布局
    private class MultiImageHolder extends RecyclerView.ViewHolder {
        TextView multiText;
        TextView trainingType;
        TextView timeTotalDuration;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;

        public MultiImageHolder(View itemView) {
            super(itemView);
            multiText = itemView.findViewById(R.id.mul_text);
            imageOne = itemView.findViewById(R.id.image_one);
            imageTwo = itemView.findViewById(R.id.image_two);
            imageThree = itemView.findViewById(R.id.image_three);
            trainingType = (TextView) itemView.findViewById(R.id.training_type);
            timeTotalDuration = (TextView) itemView.findViewById(R.id.time_total_duration);
        }
    }

    //大图的布局
    private class LargeImageHolder extends RecyclerView.ViewHolder {
        TextView largeText;
        TextView trainingType;
        TextView timeTotalDuration;
        ImageView largeImage;

        public LargeImageHolder(View itemView) {
            super(itemView);
            largeText = itemView.findViewById(R.id.large_text);
            largeImage = itemView.findViewById(R.id.large_image);
            trainingType = (TextView) itemView.findViewById(R.id.training_type);
            timeTotalDuration = (TextView) itemView.findViewById(R.id.time_total_duration);
        }
    }
}
