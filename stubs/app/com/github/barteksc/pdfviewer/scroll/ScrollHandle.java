// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): ScrollHandle.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/** A view beside the pages that shows where the reader is. */
public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
