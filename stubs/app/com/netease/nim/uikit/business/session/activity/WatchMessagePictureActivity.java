// Stand-in for the NetEase IM UI kit (not served): full-screen view of an image message's picture (local file, else its address).
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchMessagePictureActivity extends Activity {
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the kit's viewer, which offers zoom and saving, this stub shows just the one
        // picture, and a tap closes it.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null && message.getAttachment() instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            String source = !TextUtils.isEmpty(attachment.getPath()) ? attachment.getPath() : attachment.getUrl();
            Glide.with(this).load(source).into(imageView);
        }
    }
}
