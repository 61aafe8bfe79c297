/*
 * Stand-in for AlleyFlipperView's adapter (no registry serves the library): gives the flipper one
 * view per item, inflated by getInflaterView and filled by getView.
 */
package com.alley.flipper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseFlipperAdapter<T> {
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<T> list;

    public BaseFlipperAdapter(Context context, List<T> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getInflaterView(int position);

    public abstract View getView(int position, View view, T item);
}
