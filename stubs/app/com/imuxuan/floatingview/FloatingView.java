// Stand-in for FloatingView (com.imuxuan:floatingview, not served): FloatingView, the manager of the floating view.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps one FloatingMagnetView holding a custom layout and puts it on top of an activity's
 * content; attach() moves it to another activity.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView floatingView;
    private FrameLayout container;
    private int layoutId;
    private MagnetViewListener listener;
    private FrameLayout.LayoutParams layoutParams;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Makes the view (if none yet) and shows it in the attached activity. */
    public FloatingView add() {
        // The library's add() builds the view even before any activity is attached; here nothing
        // is made until a container is known.
        if (floatingView == null && container != null) {
            create(container);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        if (floatingView != null) {
            floatingView.setMagnetViewListener(listener);
        }
        return this;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        this.layoutParams = params;
        if (floatingView != null) {
            floatingView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        // Unlike the library, whose attach() only moves an existing view, this stub also makes the
        // view when there is none.
        if (floatingView == null) {
            create(content);
        } else if (floatingView.getParent() != content) {
            if (floatingView.getParent() != null) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            content.addView(floatingView);
        }
        container = content;
        return this;
    }

    public FloatingView remove() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (floatingView == null) {
                return;
            }
            if (floatingView.getParent() != null) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            floatingView.onRemove();
            floatingView = null;
        });
        return this;
    }

    private void create(FrameLayout parent) {
        floatingView = new FloatingMagnetView(parent.getContext());
        if (layoutId != 0) {
            LayoutInflater.from(parent.getContext()).inflate(layoutId, floatingView);
        }
        floatingView.setMagnetViewListener(listener);
        FrameLayout.LayoutParams params = layoutParams;
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.START;
        }
        parent.addView(floatingView, params);
    }
}
