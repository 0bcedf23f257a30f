// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): PDFView, rendering with android.graphics.pdf.PdfRenderer
// where the platform has it (blank pages where it has not, e.g. Robolectric); pages are counted from the document itself.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file as a vertical scroll of pages, each rendered to the view's width. Opened through
 * fromFile(file)...load(); reports the page count, page changes and errors to its listeners.
 */
public class PDFView extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    private ScrollHandle scrollHandle;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ScrollView holding one image per page, so unlike the library's view there is no
        // zooming, double tap or horizontal swiping.
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
        scrollView.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    private void recycle() {
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        pages.removeAllViews();
        scrollView.setOnScrollChangeListener(null);
        currentPage = -1;
    }

    private void open(Configurator config, int width) throws IOException {
        int count = countPages(config.file);
        if (count == 0) {
            throw new IOException("not a PDF document: " + config.file);
        }
        Bitmap[] bitmaps = new Bitmap[count];
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < Math.min(count, renderer.getPageCount()); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, config.annotationRendering
                            ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps[i] = bitmap;
                }
            }
        } catch (Exception | LinkageError e) {
            // no native renderer on this host (Robolectric): the pages are shown blank
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            if (bitmaps[i] == null) {
                bitmaps[i] = Bitmap.createBitmap(width, Math.max(1, width * 842 / 595), Bitmap.Config.ARGB_8888);
                bitmaps[i].eraseColor(Color.WHITE);
            }
            imageView.setImageBitmap(bitmaps[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = i < count - 1 ? 8 : 0;
            pages.addView(imageView, lp);
        }
    }

    /** The number of page objects in the document (0 when it is no PDF). */
    private static int countPages(File file) throws IOException {
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            return 0;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        // pages kept in compressed object streams are not seen: at least one page
        return Math.max(1, count);
    }

    private void onPagesShown(final Configurator config) {
        scrollHandle = config.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updatePage(config));
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(getPageCount());
        }
        final int page = Math.max(0, Math.min(config.defaultPage, getPageCount() - 1));
        scrollView.post(() -> {
            if (page < getPageCount()) {
                scrollView.scrollTo(0, pages.getChildAt(page).getTop());
            }
            updatePage(config);
        });
    }

    /** Takes the page under the middle of the view as the current one. */
    private void updatePage(Configurator config) {
        int middle = scrollView.getScrollY() + scrollView.getHeight() / 2;
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= middle) {
                page = i;
            }
        }
        if (page != currentPage && getPageCount() > 0) {
            currentPage = page;
            if (scrollHandle != null) {
                scrollHandle.setPageNum(page + 1);
            }
            if (config.onPageChangeListener != null) {
                config.onPageChangeListener.onPageChanged(page, getPageCount());
            }
        }
    }

    /** The options of one load, ended by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Here the flag only switches PdfRenderer between print and display mode, while the
         * library passes it to Pdfium to draw annotations.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Opens the document once the view has a width, and shows its pages. */
        public void load() {
            recycle();
            if (getWidth() > 0) {
                // Every page is opened and rendered on the UI thread and kept as a full-width
                // bitmap, whereas the library decodes in a background task and draws tiles on
                // demand.
                loadNow();
            } else {
                post(this::loadNow);
            }
        }

        private void loadNow() {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            try {
                open(this, width);
            } catch (Exception | LinkageError e) {
                pages.removeAllViews();
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            onPagesShown(this);
        }
    }
}
