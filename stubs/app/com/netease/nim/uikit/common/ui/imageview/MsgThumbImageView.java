// Stand-in for the NetEase IM UI kit (not served): thumbnail of an image in a message bubble.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;

public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture at path (a file or an address) at most width by height. */
    public void loadAsPath(String path, int width, int height) {
        if (path == null) {
            setImageResource(R.drawable.nim_default_img);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(R.drawable.nim_default_img).error(R.drawable.nim_default_img);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(getContext()).load(path).apply(options).into(this);
    }
}
