/*
 * Stand-in for the PDF viewer's listener (com.joanzapata.pdfview), which no registry serves.
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
