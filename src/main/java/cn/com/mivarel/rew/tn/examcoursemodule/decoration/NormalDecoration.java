/*
 * Draws group headers in a RecyclerView and makes them clickable. Subclasses name each position's
 * group through getHeaderName, and a position starts a group when its name differs from the
 * previous one. getItemOffsets reserves a fixed-height strip above first-row items. onDrawOver
 * paints a header in that strip for each visible group start and records its rectangle. A touch
 * listener, added on the first draw, turns a tap inside a recorded rectangle into a callback with
 * that group's first position.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分组标题：每组第一项上方画出组名，点击组名回调该组第一项的位置
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    public interface OnHeaderClickListener {
        void headerClick(int position);
    }

    /**
     * Header height in pixels, used for both the reserved offset and the painted rectangle so the
     * two line up.
     */
    private static final int HEADER_HEIGHT = 80;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header bounds keyed by adapter position; rebuilt on every draw, so it only holds headers
     * currently on screen.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    private OnHeaderClickListener headerClickListener;
    /**
     * Makes sure the touch listener is added to the RecyclerView once instead of on every frame.
     */
    private boolean touchAdded;

    public NormalDecoration() {
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(40);
    }

    public abstract String getHeaderName(int pos);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    protected boolean isGroupStart(int pos) {
        // Names are compared with equals, so getHeaderName must not return null for these
        // positions; for example, names A, A, B make positions 0 and 2 group starts.
        return pos == 0 || !getHeaderName(pos).equals(getHeaderName(pos - 1));
    }

    /**
     * 该位置是否在分组的第一行(列表中即分组第一项)
     */
    protected boolean isInFirstRow(int pos) {
        // Subclasses override this when several items share the header row, as GridDecoration does
        // for grid columns.
        return isGroupStart(pos);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Views that are being removed report NO_POSITION and get no offset.
        if (pos != RecyclerView.NO_POSITION && isInFirstRow(pos)) {
            outRect.top = HEADER_HEIGHT;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && isGroupStart(pos)) {
                // The rectangle fills the space above the child that getItemOffsets reserved,
                // across the width inside the padding.
                Rect rect = new Rect(parent.getPaddingLeft(), child.getTop() - HEADER_HEIGHT,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop());
                c.drawRect(rect, bgPaint);
                // Putting the baseline a third of the text size below the center roughly centers
                // the text vertically; with size 40 it sits about 13 px below the middle.
                c.drawText(getHeaderName(pos), rect.left + 20, rect.centerY() + textPaint.getTextSize() / 3, textPaint);
                headerRects.put(pos, rect);
            }
        }
        if (!touchAdded) {
            touchAdded = true;
            parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Only finger-up events are checked, so a header tap fires once and other
                    // gestures pass through.
                    if (e.getAction() != MotionEvent.ACTION_UP || headerClickListener == null) {
                        return false;
                    }
                    for (int i = 0; i < headerRects.size(); i++) {
                        if (headerRects.valueAt(i).contains((int) e.getX(), (int) e.getY())) {
                            // Returning true intercepts the gesture, so the tap is not also
                            // delivered to the item under the header.
                            headerClickListener.headerClick(headerRects.keyAt(i));
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
}
