/*
 * Drives drag-to-reorder and drag-to-delete for the image grid through ItemTouchHelper. The two
 * lists, dragImages and originImages, are swapped and trimmed together so their indexes stay
 * aligned, while the last entry is pinned as the add button and can neither move nor be a swap
 * target. The caller starts drags, since long-press dragging is off. A listener hears when
 * dragging starts and ends and whether the item is over the delete zone; the item is removed on
 * the first frame drawn after release while it is still in that zone.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.utils;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.com.mivarel.rew.tn.homepagemodile.community.adapter.PostArticleImgAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 拖动图片排序，拖到底部删除区域松手即删除（最后一项添加按钮不可拖动）
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    private PostArticleImgAdapter adapter;
    private List<String> dragImages;
    private List<String> originImages;
    private DragListener dragListener;
    /**
     * Set true when ItemTouchHelper asks for the settle animation duration after release; reset
     * when a drag starts with a listener present or when a removal happens.
     */
    private boolean up;//是否已松手

    public MyCallBack(PostArticleImgAdapter adapter, List<String> dragImages, List<String> originImages) {
        this.adapter = adapter;
        this.dragImages = dragImages;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last position is the add button, so it gets no drag or swipe direction at all.
        if (viewHolder.getAdapterPosition() == dragImages.size() - 1) {
            return makeMovementFlags(0, 0);
        }
        // Drags are allowed in all four directions to suit a grid; swipe flags are 0, so onSwiped
        // is never used.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        //不能和添加按钮交换
        if (to == dragImages.size() - 1 || from == dragImages.size() - 1) {
            return false;
        }
        // Both lists are swapped at the same indexes, so each dragImages entry keeps matching its
        // originImages entry.
        Collections.swap(dragImages, from, to);
        Collections.swap(originImages, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts only when the caller calls startDrag on the ItemTouchHelper.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            // When a listener is set, a new drag clears the released flag left over from an
            // earlier gesture.
            up = false;
            dragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (dragListener != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //拖到列表底部以下即进入删除区域
            boolean inDelete = dY + viewHolder.itemView.getBottom() >= recyclerView.getHeight();
            dragListener.deleteState(inDelete);
            int position = viewHolder.getAdapterPosition();
            // Deletion needs all three conditions: the item is in the zone, the finger has been
            // released, and the position is still valid.
            if (inDelete && up && position != RecyclerView.NO_POSITION) {
                // Hiding the view stops the settle animation from showing it sliding back;
                // clearView makes it visible again.
                viewHolder.itemView.setVisibility(android.view.View.INVISIBLE);
                // Removes by index from both lists, keeping them aligned.
                dragImages.remove(position);
                originImages.remove(position);
                adapter.notifyItemRemoved(position);
                // Clearing the flag stops later frames of the same settle from removing another
                // entry.
                up = false;
                // Returning here skips the default drawing, which would move the view by dX and
                // dY.
                return;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        //松手
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores a view hidden by a deletion, since its holder may be reused for another image.
        viewHolder.itemView.setVisibility(android.view.View.VISIBLE);
        if (dragListener != null) {
            // Reports that dragging ended and that the item left the delete zone every time,
            // including drops that deleted nothing.
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    public interface DragListener {
        /**
         * 是否在删除区域
         */
        void deleteState(boolean delete);

        /**
         * 是否在拖动
         */
        void dragState(boolean start);

        /**
         * 拖动结束
         */
        void clearView();
    }
}
