/*
 * ViewPager adapter that shows one full-screen ImageView per string in the list. Each page is
 * loaded through ImageLoader, and a tap on a page calls the owning PicturePreviewDialog's
 * dismissIfShowing.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.image.ImageLoader;

/**
 * One full-screen page per picture (address or data string); a tap on a page closes the dialog.
 */
public class PicturePreviewAdapter extends PagerAdapter {

    private final Context context;
    private final PicturePreviewDialog dialog;
    private final List<String> pictures;

    public PicturePreviewAdapter(Context context, PicturePreviewDialog dialog, List<String> pictures) {
        this.context = context;
        this.dialog = dialog;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // A null list counts as no pictures, so the pager shows zero pages.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the ImageView itself, so a page matches its key
        // only by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissIfShowing();
            }
        });
        // The view is added to the container before its image starts loading, and it fills the
        // whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.load(context, imageView, pictures.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page's view, so removing it from the container destroys the page.
        container.removeView((View) object);
    }
}
