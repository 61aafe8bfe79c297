/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks for its rows. Every touch
 * event, whether it arrives at the intercept stage or is delivered to the listener, goes to one
 * gesture detector. The detector's inner listener finds the child view under the touch point and
 * passes that row's ViewHolder to onItemClick or onItemLongClick, which a subclass supplies.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.utils;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    //GestureDetectorCompat是安卓support library包提供的拓展手势类
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        // The detector's callbacks find rows through this RecyclerView, so this listener should be
        // added to the same view that is passed here.
        mGestureDetector=new GestureDetectorCompat(recyclerView.getContext(),new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false lets the RecyclerView keep scrolling and lets its children keep
        // receiving touches; the detector only observes them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    //点击条目的回调函数
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);
    //长按条目的回调函数
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are relative to the RecyclerView. A tap on empty space or padding gives
            // null, so no callback runs.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            //判断元素是否为空
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemClick(holder);
            }
            return true;
        }
        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemLongClick(holder);
            }
        }
    }

}
