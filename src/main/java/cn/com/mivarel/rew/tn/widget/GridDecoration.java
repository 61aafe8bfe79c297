/*
 * Item decoration that asks a subclass which of the four sides of each item get a gap. It reserves
 * that gap in getItemOffsets and paints it in onDraw with one shared paint. The gap width is fixed
 * in pixels when the object is built.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：子类按位置给出左、上、右、下四边是否留出间隔，间隔以给定颜色画出
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {

    private final int lineWidth;
    private final Paint paint;

    public GridDecoration(Context context, int lineWidthDp, int color) {
        // The cast truncates to whole pixels: 1 dp at density 1.5 gives 1 px, and at density 3
        // gives 3 px.
        this.lineWidth = (int) (lineWidthDp * context.getResources().getDisplayMetrics().density);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    /**
     * @return 左、上、右、下是否有间隔
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position can be RecyclerView.NO_POSITION (-1) for a child that is being removed. The
        // returned array must hold at least four entries, in the order left, top, right, bottom.
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? lineWidth : 0, sides[1] ? lineWidth : 0, sides[2] ? lineWidth : 0, sides[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            // Each bar is drawn just outside the child's bounds, inside the space that
            // getItemOffsets reserved, so it fills the gap without covering the item.
            if (sides[0]) c.drawRect(l - lineWidth, t, l, b, paint);
            if (sides[1]) c.drawRect(l, t - lineWidth, r, t, paint);
            if (sides[2]) c.drawRect(r, t, r + lineWidth, b, paint);
            if (sides[3]) c.drawRect(l, b, r, b + lineWidth, paint);
        }
    }
}
