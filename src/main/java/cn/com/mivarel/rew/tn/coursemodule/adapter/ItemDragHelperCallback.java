/*
 * Drives an ItemTouchHelper that allows only drag reordering, with swiping and long-press starts
 * turned off. The allowed drag directions depend on whether the layout is a grid. Each accepted
 * move is passed as a pair of adapter positions to the adapter, if it implements
 * OnItemMoveListener. View holders that implement OnDragVHListener are told when a drag begins and
 * when the interaction ends, so they can change their look around the drag.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // true：长按拖拽，默认为true
        // false：不能拖拽
        // 只能手动调用ItemTouchHelper.startDrag(ViewHolder)方法才可以拖拽
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // true：滑动删除，默认为true
        // false：不能滑动删除
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;//网格布局支持上下左右四个方向拖动，其他布局只支持上下拖动
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags argument is zero, so no item can ever be swiped in any direction.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * @param recyclerView RecyclerView
     * @param source       被拖动的条目
     * @param target       目标条目
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        //不同视图类型的Items不能移动
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false keeps a dragged item from swapping places with a row of another view
            // type.
            return false;
        }
        // If the adapter does not implement OnItemMoveListener, no data is moved, but true is
        // still returned below whenever the view types match.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            //通知Adapter更新数据
            int sPos = source.getAdapterPosition(), tPos = target.getAdapterPosition();
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(sPos, tPos);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Because the swipe flags are zero, any non-idle state here is a drag starting. The
        // release is handled in clearView rather than by an idle call here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls this once the user's interaction and its animation are done, so
        // onItemFinish pairs with the earlier onItemSelected.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Implemented by the RecyclerView's adapter to move its backing data from fromPosition to
     * toPosition while an item is dragged.
     */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * Implemented by view holders that want callbacks when a drag starts and when it ends.
     */
    public interface OnDragVHListener {
        void onItemSelected();

        void onItemFinish();
    }
}
