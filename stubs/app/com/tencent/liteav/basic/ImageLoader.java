// Stand-in for Tencent TUIKit basic module (com.tencent.liteav.basic): image loading, done with Glide.
package com.tencent.liteav.basic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
