/*
 * Drives a two-section grid of channel names: the user's own channels first, then one header row,
 * then the other channels, with positions mapped by getItemViewType and onBindViewHolder. In edit
 * mode, tapping an own channel moves it to the front of the other list, and a touch-move held long
 * enough starts an ItemTouchHelper drag that reorders own channels through onItemMove. Tapping an
 * other channel, in any mode, appends it to the own list and slides a mirror image toward the slot
 * it will fill, sometimes delaying the list notification by the animation time. Leaving edit mode
 * rewrites the courses table so it holds the own channels in their current order. Both lists are
 * copies made in the constructor and are exposed, live, through the getters.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CourseSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * Number of header rows between the two sections; every conversion between adapter positions
     * and list indexes adds or subtracts it.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 1;
    /**
     * Milliseconds used both as the translate animation's duration and as the delay before a
     * deferred notifyItemMoved, so that notification lands as the mirror animation ends.
     */
    private static final long ANIM_TIME = 360;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final  int  TYPE_MY                   = 1;
    public static final  int  TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final  int  TYPE_OTHER                = 3;

    private OnMyChannelItemClickListener mChannelItemClickListener;

    private Context         mContext;
    private LayoutInflater  mInflater;
    private ItemTouchHelper mItemTouchHelper;//用来手动触发ItemTouchHelper

    private boolean isEditMode;//是否是管理模式
    //判断是不是在拖动
    private long startTime;
    /**
     * Minimum time, in milliseconds, between ACTION_DOWN (recorded in startTime) and an
     * ACTION_MOVE before a drag is started.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Runs the deferred move notifications posted by moveOtherToMyWithDelay, on the looper of the
     * thread that constructs the adapter.
     */
    private Handler delayHandler = new Handler();//用来处理延迟任务

    /**
     * Created anew each time edit mode is cancelled and used by insertData and deleteData, which
     * open and close sqLiteDatabase around each statement.
     */
    private CourseSQLiteOpenHelper helper;
    private SQLiteDatabase         sqLiteDatabase;

    /**
     * Own and other channel names; the move methods change both lists in place, and the getters
     * hand out these same instances.
     */
    private List<String> mMyChannelItems    = new ArrayList<>();
    private List<String> mOtherChannelItems = new ArrayList<>();

    public boolean getIsEditMode() {
        return isEditMode;
    }

    /**
     * Returns the live list rather than a copy, so callers see every move and can change the
     * adapter's state.
     */
    public List<String> getmOtherChannelItems() {
        return mOtherChannelItems;
    }

    public List<String> getmMyChannelItems() {
        return mMyChannelItems;
    }

    private Button   btn_pop;
    private TextView tv_prompt;
    private TextView tv_pop;

    /**
     * Copies the given items into the adapter's own lists, so later changes to the caller's lists
     * do not reach the adapter; the button and text views are kept for the edit-mode toggles.
     */
    public ChannelAdapter(Context context, ItemTouchHelper helper, List<String> mMyChannelItems, List<String>
            other, Button btn_pop, TextView tv_pop, TextView tv_prompt) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems.addAll(mMyChannelItems);
        this.mOtherChannelItems.addAll(other);
        this.btn_pop = btn_pop;
        this.tv_pop = tv_pop;
        this.mContext = context;
        this.tv_prompt = tv_prompt;
    }

    /**
     * Example: with 3 own and 2 other items, positions 0 to 2 are TYPE_MY, 3 is the header and 4
     * to 5 are TYPE_OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < mMyChannelItems.size()) {
            return TYPE_MY;
        } else if (position == mMyChannelItems.size()) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Listeners are attached here, once per holder, and read the holder's adapter position when
     * fired, so they stay right after items move; parent is cast to RecyclerView and its layout
     * manager to GridLayoutManager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY: {
                View view = mInflater.inflate(R.layout.item_my, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time so it reflects moves made since the holder was bound.
                        int position = myHolder.getAdapterPosition();
                        if (isEditMode) {


                            RecyclerView recyclerView = (RecyclerView) parent;
                            View lastView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER );
                            View targetView = recyclerView.getLayoutManager().findViewByPosition(position);//点击的view
                            if (recyclerView.indexOfChild(lastView) >= 0) {
                                int lastRow;
                                int column = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();//item的列数
                                //判断item总数是否能被列数整除，能的话减1（相当于够成一个新行）

                                if (mMyChannelItems.size() % column == 0) {
                                    View lastRow1 = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER - 1);
                                    lastRow = lastRow1.getLeft();
                                    lastRow = lastRow1.getTop();
                                } else {
                                    lastRow = lastView.getLeft();
                                    lastRow = lastView.getTop();
                                }
                            }
                            // Moves the tapped own channel to the head of the other list, with no
                            // animation.
                            moveMyToOther(myHolder);
                        } else {
                            // Outside edit mode the tap is forwarded, so the listener must be set
                            // before such a tap happens.
                            mChannelItemClickListener.onItemClick(view, position);
                        }
                    }
                });
                // Acts only in edit mode; returning false leaves the event to the view, so taps
                // still reach the click listener.
                myHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // 滑动也可以触发Touch事件，又由于滑动更改频道会回弹
                                    // 这里通过延迟启动，小于一定时间取消操作避免这些情况
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        // Example: a move 150 ms after ACTION_DOWN exceeds
                                        // SPACE_TIME of 100 and starts the drag, while one after
                                        // 80 ms is ignored.
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                            }
                        }
                        return false;
                    }
                });
                return myHolder;
            }
            case TYPE_OTHER_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                // The header needs no binding, so an anonymous holder over the inflated layout is
                // enough.
                return new RecyclerView.ViewHolder(view) {};
            }
            case TYPE_OTHER: {

                View view = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                otherHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works out, in RecyclerView coordinates, where the tapped item will
                        // appear once appended to the own section, then moves the data and
                        // animates a mirror to that point.
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int position = otherHolder.getAdapterPosition();

                        View targetView = layoutManager.findViewByPosition(position);//点击要移动的View
                        //得到已有Channel最后一个view
                        View lastView = layoutManager.findViewByPosition(mMyChannelItems.size() - 1);
                        //RecyclerView包含了lastView，因为我们的item里面有居中的view，所以这里不写“==”号
                        if (recyclerView.indexOfChild(lastView) >= 0) {
                            //获得最后view的X位置
                            int left = lastView.getLeft();
                            //获得最后view的Y位置
                            int top = lastView.getTop();
                            //下一个应该填补的位置
                            int targetPos = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                            //指定一列占几个空间item的个数
                            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                            //规定第一列位置为0，求得每一个个位置0到（spanCount-1）
                            int rowSpanIndex = targetPos % spanCount;
                            //如果要移动的位置是每行的第一个，那么我们取view的坐标和原始的一样
                            if (rowSpanIndex == 0) {
                                // targetPos is the header's current index, which the appended item
                                // will take: with 8 own items and spanCount 4, targetPos is 8 and
                                // 8 % 4 = 0, so the new item starts a row and uses the header's
                                // current coordinates.
                                View rowTargetView = layoutManager.findViewByPosition(targetPos);
                                left = rowTargetView.getLeft();
                                top = rowTargetView.getTop();
                            } else {             //否则，我们求出填补后的坐标
                                // Otherwise it lands right of the last own item on the same row:
                                // with 5 own items and spanCount 4, targetPos 5 gives rowSpanIndex
                                // 1, so left becomes lastView's left plus its width.
                                left = left + lastView.getWidth();
                                //判断最后一个view之后的空间是否够添加一个item
                                if (((GridLayoutManager) layoutManager).findLastVisibleItemPosition() == getItemCount() - 1) {
                                    //判断是否和上面的逻辑一样，item都填满一行，
                                    // 再添加一个就要折行 的情况，如果是这样，
                                    // 还是使用原来的“left”，不过“top”要加上一个item的高度
                                    int lastRow = getItemCount() - 1 - mMyChannelItems.size() - 1;
                                    // lastRow equals mOtherChannelItems.size() - 1, the index of
                                    // the last other item; when it is a multiple of spanCount that
                                    // item sits alone at the start of the final row, e.g. 5 other
                                    // items with spanCount 4 give 4 % 4 = 0.
                                    int lastSpanEnd = lastRow % spanCount;
                                    if (lastSpanEnd == 0) {
                                        // 记录累计高度
                                        int totalHeight = 0;
                                        //判断响应的recyclerView第一个位置的view是否已经消失屏幕
                                        if (((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                                            //不等于第一个完全可见的Position
                                            if (((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() != 0) {
                                                // 第一个子view的顶部偏移
                                                totalHeight += recyclerView.getChildAt(0).getTop();
                                                // RecyclerView的padding高度
                                                totalHeight += recyclerView.getPaddingTop();
                                                // With position 0 on screen but only partly visible,
                                                // top is reduced by the first child's top offset
                                                // plus the top padding.
                                                top += -totalHeight;
                                            }
                                        } else {
                                            // When position 0 has scrolled off, the target is
                                            // pushed down by one item height.
                                            top += lastView.getHeight();
                                        }
                                    }
                                }
                            }
                            //点击后延迟刷新
                            if (position == ((GridLayoutManager) layoutManager).findLastVisibleItemPosition()) {
                                // Index of the tapped item in mOtherChannelItems; the notification
                                // is delayed only when the tapped item is the last visible one, is
                                // not first in its row and the target slot is not first in its
                                // row, and every other case notifies at once.
                                int delayOtherLeft = position - mMyChannelItems.size() - 1;
                                if (delayOtherLeft % spanCount != 0) {
                                    if (rowSpanIndex != 0) {
                                        moveOtherToMyWithDelay(otherHolder);
                                    } else {
                                        moveOtherToMy(otherHolder);
                                    }
                                } else {
                                    moveOtherToMy(otherHolder);
                                }
                            } else {
                                moveOtherToMy(otherHolder);
                            }
                            // Starts after the data move, sliding the mirror to the left and top
                            // worked out above.
                            startAnimation(recyclerView, targetView, left, top);
                        } else {
                            // If the last own item is not among the laid-out children, the item is
                            // moved with no animation.
                            moveOtherToMy(otherHolder);
                        }
                    }
                });
                return otherHolder;
            }
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are plain ViewHolders and are skipped; example: with 3 own items,
        // position 5 binds mOtherChannelItems index 5 - 3 - 1 = 1.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).textView.setText(mMyChannelItems.get(position));
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER));
        }
    }

    @Override
    public int getItemCount() {
        // Both sections plus the header row, so empty lists still give 1.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    /**
     * x and y are target coordinates in the RecyclerView; subtracting the target view's own left
     * and top gives the translation, so the mirror slides from the tapped item to the new slot
     * while the real view stays hidden.
     */
    private void startAnimation(RecyclerView recyclerView, View targetView, float x, float y) {
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        //获取镜像
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, targetView);
        Animation animation = getTranslateAnimator(x - targetView.getLeft(), y - targetView.getTop());
        targetView.setVisibility(View.INVISIBLE);//镜像移动时隐藏本尊
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the mirror and shows the real view again once the slide ends; only a
                // view still INVISIBLE is made visible.
                viewGroup.removeView(mirrorView);
                if (targetView.getVisibility() == View.INVISIBLE) {
                    targetView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * My -> Other 直接插入，不需要延时
     */
    private void moveMyToOther(MyViewHolder myHolder) {
        // Stops a holder whose position now lies beyond the own section.
        int position = myHolder.getAdapterPosition();
        if (position > mMyChannelItems.size() - 1) {
            return;
        }
        //获得my点击的值
        String item = mMyChannelItems.get(position);
        //从MyChannel里面移除
        mMyChannelItems.remove(position);
        //将值添加到otherChannel
        mOtherChannelItems.add(0, item);
        // After removal the header sits at the new own size, so the item moves to the first other
        // slot: with 4 own items, tapping position 1 leaves 3 and moves it to position 4.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);

    }

    /**
     * Other -> My 直接插入，不需要延时
     */
    private void moveOtherToMy(final OtherViewHolder holder) {
        //处理remove
        final int position = processItemRemoveAdd(holder);
        // -1 means the holder's position is past the other list; otherwise the item is already
        // appended, so it moves to mMyChannelItems.size() - 1, the new last own slot, e.g. from
        // position 6 to 3 once the own list grows to 4.
        if (position == -1) {
            return;
        }
        //刷新该条目
        notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER);
    }

    /**
     * Other -> My 延时插入，等动画执行完毕
     */
    private void moveOtherToMyWithDelay(final OtherViewHolder holder) {
        final int position = processItemRemoveAdd(holder);
        if (position == -1) {
            return;
        }
        // The list change is already done; only notifyItemMoved waits ANIM_TIME, so the grid
        // rearranges as the mirror animation ends.
        final int targetPos = mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        //延时更新
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // position and the target are both fixed at click time.
                notifyItemMoved(position, targetPos);
            }
        }, ANIM_TIME);
    }

    /**
     * Removes the holder's item from the other list, appends it to the own list and returns its
     * adapter position from before the move, or -1 when that position maps past the other list;
     * with 3 own items, position 6 maps to other index 2.
     */
    private int processItemRemoveAdd(OtherViewHolder holder) {
        int position = holder.getAdapterPosition();
        int startPos = position - mMyChannelItems.size() -COUNT_PRE_OTHER_HEADER;
        if (startPos > mOtherChannelItems.size() - 1) {
            return -1;
        }
        String item = mOtherChannelItems.get(startPos);
        mOtherChannelItems.remove(startPos);
        mMyChannelItems.add(item);
        return position;
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        // Starts at the view's current place (0 relative to itself) and ends at the absolute
        // offsets; fillAfter keeps the mirror at the end point until onAnimationEnd removes it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetY
        );
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Builds an ImageView snapshot of view and adds it to parent over the view's spot, so the real
     * view can be hidden while the snapshot moves.
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        //释放掉view本身的缓存
        view.destroyDrawingCache();
        // 开启view缓存bitmap
        view.setDrawingCacheEnabled(true);
        final ImageView mirrorView = new ImageView(recyclerView.getContext());
        //注意获取的是缓存
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        //关闭缓存
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int[] parenLocations = new int[2];
        recyclerView.getLocationOnScreen(parenLocations);
        // Sized to the bitmap; the left margin is the view's screen x, while the top margin
        // subtracts the RecyclerView's screen y, placing the mirror vertically relative to the
        // RecyclerView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(),
                bitmap.getHeight());
        //marginTop 需要注意状态栏
        layoutParams.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Called during a drag with both positions used as indexes into mMyChannelItems, so both
        // must lie in the own section; removing then inserting shifts the items between them by
        // one.
        String item = mMyChannelItems.get(starPos);
        mMyChannelItems.remove(starPos);
        mMyChannelItems.add(endPos, item);
        notifyItemMoved(starPos, endPos);
    }

    //拖动ViewHolder的回调
    class MyViewHolder extends RecyclerView.ViewHolder implements ItemDragHelperCallback.OnDragVHListener {

        private TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }

        /**
         * Swaps the background while the holder is dragged and restores it when the drag ends.
         */
        @Override
        public void onItemSelected() {
            //选中的时候背景
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }


    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Turns on edit mode, which changes what own-item taps and touches do, and switches the header
     * controls to their finishing look.
     */
    public void startEditMode(RecyclerView parent) {
        isEditMode = true;
        btn_pop.setBackgroundResource(0);
        btn_pop.setTextColor(Color.RED);
        btn_pop.setText(R.string.finish);
        btn_pop.setVisibility(View.GONE);
        tv_prompt.setVisibility(View.VISIBLE);
        tv_pop.setText("完成");
        tv_pop.setTextColor(mContext.getResources().getColor(R.color.colorSearchCancle));
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            parent.getChildAt(i);
        }
    }

    /**
     * Leaves edit mode and saves the own channels: the courses table is emptied, then one row per
     * own item is inserted in list order, so the table matches mMyChannelItems.
     */
    public void cancelEditMode(RecyclerView parent) {
        isEditMode = false;
        btn_pop.setText("");
        btn_pop.setBackgroundResource(R.drawable.shou);
        btn_pop.setVisibility(View.VISIBLE);
        tv_prompt.setVisibility(View.GONE);
        tv_pop.setText("管理");
        tv_pop.setTextColor(mContext.getResources().getColor(R.color.system_color));
        Log.e("mMyChannelItems", "mMyChannelItems " + mMyChannelItems);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            parent.getChildAt(i);
        }
        helper = new CourseSQLiteOpenHelper(mContext);
        deleteData();
        for (int j = 0; j < mMyChannelItems.size(); j++) {
            insertData(mMyChannelItems.get(j));
        }
    }

    /**
     * Opens the writable database, inserts one row with the name bound as a parameter, and closes
     * it again.
     */
    private void insertData(String name) {
        sqLiteDatabase = helper.getWritableDatabase();
        sqLiteDatabase.execSQL("insert into " + "courses" + "(name) values(?)", new Object[]{name});
        sqLiteDatabase.close();

    }

    /**
     * Deletes every row of courses; cancelEditMode calls it before inserting again.
     */
    private void deleteData() {
        sqLiteDatabase = helper.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + "courses");
        sqLiteDatabase.close();

    }

    /**
     * Receives taps on own channels outside edit mode, with the adapter position at tap time.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int postion);
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

}
