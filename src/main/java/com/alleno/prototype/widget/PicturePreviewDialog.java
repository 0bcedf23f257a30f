/*
 * A full-screen dialog that pages through a list of picture strings in a PhotoViewPager, starting
 * at a given index. It can only be created through show2, which skips empty lists. The constructor
 * sets the content and then configures the pager, so the pager is ready before show runs.
 * dismissIfShowing closes the dialog only when it is visible.
 */
package com.alleno.prototype.widget;


import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.alleno.prototype.R;
import com.alleno.txutils.util.JsonUtils;
import com.xuexiang.xui.widget.imageview.preview.view.PhotoViewPager;

import java.util.List;

public class PicturePreviewDialog extends Dialog {

    private final Context context;
    private final List<String> pictures;
    private final int position;
    private final View contentView;

    /**
     * Private, so every instance comes from show2, and pictures is never empty here.
     */
    private PicturePreviewDialog(@NonNull Context context, List<String> pictures, int position) {
        super(context, R.style.DialogFullScreen);
        this.context = context;
        this.pictures = pictures;
        this.position = position;

        contentView = createContentView();
        setContentView(contentView);

        initViewPager();
    }

    private View createContentView() {
        return ViewUtils.layoutId2View(R.layout.layout_dialog_picture_preview);
    }

    private void initViewPager() {
        // Logs the list as JSON at warn level under the "PictureDialog" tag on each dialog
        // creation.
        LogUtils.wTag("PictureDialog", JsonUtils.toJson(pictures));
        PhotoViewPager viewPager = contentView.findViewById(R.id.view_pager);
        // The adapter also receives this dialog instance along with the context and list.
        viewPager.setAdapter(new PicturePreviewAdapter(context, this, pictures));
        // The start page is set after the adapter, so the pager already knows the page count.
        viewPager.setCurrentItem(position);
    }

    /**
     * Returns without creating a dialog when CollectionUtils.isEmpty(pictures) is true.
     */
    public static void show2(@NonNull Context context, List<String> pictures, int position) {
        if (CollectionUtils.isEmpty(pictures)) {
            return;
        }
        PicturePreviewDialog dialog = new PicturePreviewDialog(context, pictures, position);
        dialog.show();
    }

    /**
     * Guards dismiss so callers can invoke this whether or not the dialog is visible.
     */
    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
