/*
 * Drives a RecyclerView list from CourseVO items and picks one of three row layouts for each item
 * from its type code: a title row, a row with a small image on the right, or a large-image row.
 * getItemViewType maps the code to a layout constant, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder only attaches click handlers, which report positions to the optional
 * onMulTypeListener. onnotify replaces the item list and redraws all rows.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.bean.homepage.CourseTypeVO;

import java.util.List;

public class RecomdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInfalter;

    private List<CourseVO> mData;
    private List<CourseTypeVO> courseTypeVOS;

    //三种布局类型
    public static final int TYPE_TITLE = 0;
    /**
     * Layout constants. Item type codes 0, 1 and 2 map onto them one to one.
     */
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_LARGE = 2;
    /**
     * Optional tap receiver. Taps are ignored while it is null.
     */
    private onMulTypeListener onMulTypeListener;

    public RecomdAdapter(Context mContext, List<CourseVO> mData, List<CourseTypeVO> courseTypeVOS) {
        super();
        this.mContext = mContext;
        this.mData = mData;
        this.courseTypeVOS = courseTypeVOS;
    }

    /**
     * Replaces the context and the item list, then rebinds every row. courseTypeVOS keeps the list
     * given to the constructor.
     */
    public void onnotify(Context mContext, List<CourseVO> mData) {
        this.mContext = mContext;
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Title rows use item_three_img and right-image rows use item_right_img; every other view
        // type gets the large-image layout. All three are inflated with a null root.
        if (viewType == TYPE_TITLE) {
            //标题布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_three_img, null);
            return new TitleHeaderHolder(view);
        } else if (viewType == TYPE_RIGHT) {
            //小图在右边的布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_right_img, null);
            return new RightImageHolder(view);

        } else {
            //大图的布局
            View view = View.inflate(viewGroup.getContext(), R.layout.item_pull_img, null);
            return new LargeImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHeaderHolder)
        {
            // Logs the holder's string form at error level each time a title row is bound. Its
            // "more" view then reports the position captured at bind time through onMore.
            Log.e("holder", "holder " + holder);
            ((TitleHeaderHolder) holder).recomdItemMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMulTypeListener != null) {
                        onMulTypeListener.onMore(position);
                    }
                }
            });

        } else if (holder instanceof RightImageHolder) {
            RightImageHolder rightImageHolder = (RightImageHolder) holder;
            // Right-image rows and large rows both report taps through onClick. A listener
            // therefore has to look up the item at that position to know which kind of row was
            // tapped.
            rightImageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMulTypeListener != null) {
                        onMulTypeListener.onClick(position);
                    }
                }
            });

        } else {
            //大图的布局
            ((LargeImageHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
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
        // A null list is treated as empty.
        return mData != null ? mData.size() : 0;
    }

    //根据数据的类型返回不同的布局
    @Override
    public int getItemViewType(int position) {

        // mData must hold an entry for every position below getItemCount, and the code is read
        // through CourseVO.getType.
        CourseVO vo = mData.get(position);
        int tempType = vo.getType();
        int resultType = 0;
        // Code 1 selects TYPE_RIGHT. Code 2, or any unknown code such as 7, selects TYPE_LARGE.
        switch (tempType) {
            case 0:
                // 标题
                resultType = TYPE_TITLE;
                break;
            case 1:
                resultType = TYPE_RIGHT;
                break;
            case 2:
                resultType = TYPE_LARGE;
                break;
            default:
                resultType = TYPE_LARGE;
                break;
        }
        return resultType;
    }

    /**
     * Same shape as MulTypeAdapter's listener but a separate type, so one object registered with
     * both adapters must implement both interfaces.
     */
    public interface onMulTypeListener {
        void onClick(int position);

        void onMore(int position);
    }

    public RecomdAdapter.onMulTypeListener getOnMulTypeListener() {
        return onMulTypeListener;
    }

    public void setOnMulTypeListener(RecomdAdapter.onMulTypeListener onMulTypeListener) {
        this.onMulTypeListener = onMulTypeListener;
    }

    //头部区域 只有一个标签显示
    private class TitleHeaderHolder extends RecyclerView.ViewHolder {
        TextView recomdItemText;
        TextView recomdItemMore;

        public TitleHeaderHolder(View itemView) {
            super(itemView);
            recomdItemText = itemView.findViewById(R.id.recomd_item_text);
            recomdItemMore = itemView.findViewById(R.id.recomd_item_more);
        }
    }

    //右侧图片的布局
    private class RightImageHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no child references; the row serves only as a click target.
         */
        public RightImageHolder(View itemView) {
            super(itemView);
        }
    }

    //大图的布局
    private class LargeImageHolder extends RecyclerView.ViewHolder {

        public LargeImageHolder(View itemView) {
            super(itemView);
        }
    }
}
