/*
 * Stand-in for the Banner library's image loader (com.youth.banner), which no registry serves:
 * the app's loader puts each image of the banner into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
