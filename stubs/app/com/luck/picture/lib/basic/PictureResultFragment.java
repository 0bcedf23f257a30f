// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the screen-less part that starts the system picker or camera and receives its result.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/** Added to the calling activity, starts one intent for a result, passes the result on and removes itself. */
@SuppressWarnings("deprecation")
public class PictureResultFragment extends Fragment {
    private static final String TAG = "PictureResultFragment";
    private static final int REQUEST_CODE = 0x5e1;

    interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private Intent pendingIntent;
    private ResultHandler handler;

    static void start(Context context, Intent intent, ResultHandler handler) {
        Activity activity = findActivity(context);
        if (activity == null) {
            handler.onResult(Activity.RESULT_CANCELED, null);
            return;
        }
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.pendingIntent = intent;
        fragment.handler = handler;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (pendingIntent == null) {
            return;
        }
        Intent intent = pendingIntent;
        pendingIntent = null;
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            finish(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            finish(resultCode, data);
        }
    }

    private void finish(int resultCode, Intent data) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (handler != null) {
            ResultHandler h = handler;
            handler = null;
            h.onResult(resultCode, data);
        }
    }

    /**
     * Makes a LocalMedia of each Uri, has the sandbox engine (if any) copy each into the app's
     * storage, then hands the list over; an empty list is a cancel.
     */
    static void deliver(Context context, List<Uri> uris, UriToFileTransformEngine engine,
                        final OnResultCallbackListener<LocalMedia> listener) {
        if (uris.isEmpty()) {
            listener.onCancel();
            return;
        }
        final ArrayList<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            // a file Uri has no type from the resolver: its name gives it, as a gallery's record would
            String type = context.getContentResolver().getType(uri);
            if (type == null) {
                type = java.net.URLConnection.guessContentTypeFromName(String.valueOf(uri.getLastPathSegment()));
            }
            media.setMimeType(type == null ? "" : type);
            result.add(media);
        }
        if (engine == null) {
            listener.onResult(result);
            return;
        }
        final int[] remaining = {result.size()};
        for (final LocalMedia media : result) {
            engine.onUriToFileAsyncTransform(context, media.getPath(), media.getMimeType(), (srcPath, resultPath) -> {
                media.setSandboxPath(resultPath);
                if (--remaining[0] == 0) {
                    listener.onResult(result);
                }
            });
        }
    }
}
