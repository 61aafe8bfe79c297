/*
 * Stand-in for AutoFlowLayout's adapter (com.example.library), which no registry serves: gives the
 * flow layout one view per item.
 */
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> items;

    public FlowAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public abstract View getView(int position);
}
