/*
 * Stand-in for the PDF viewer's listener (com.joanzapata.pdfview), which no registry serves.
 */
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
