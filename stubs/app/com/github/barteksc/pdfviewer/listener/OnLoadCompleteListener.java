// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): OnLoadCompleteListener.
package com.github.barteksc.pdfviewer.listener;

/** Told the page count once a document has been opened. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
