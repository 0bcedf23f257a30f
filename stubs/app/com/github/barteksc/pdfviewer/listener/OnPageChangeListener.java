// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): OnPageChangeListener.
package com.github.barteksc.pdfviewer.listener;

/** Told the current page (from 0) whenever it changes. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
