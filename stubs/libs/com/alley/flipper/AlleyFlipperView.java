/*
 * Stand-in for AlleyFlipperView (no registry serves the library): a ViewFlipper that shows the
 * views its adapter gives, one after the other, and reports which item was clicked.
 */
package com.alley.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class AlleyFlipperView extends ViewFlipper {

    public interface OnFlipperViewItemClickListener {
        void onItemClick(int position, Object data);
    }

    private OnFlipperViewItemClickListener itemClickListener;

    public AlleyFlipperView(Context context) {
        super(context);
    }

    public AlleyFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlipperViewItemClickListener(OnFlipperViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public <T> void setAdapter(final BaseFlipperAdapter<T> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final T item = adapter.getItem(i);
            View view = adapter.getView(i, adapter.getInflaterView(i), item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
            });
            addView(view);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
