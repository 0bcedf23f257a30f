/*
 * Binds the activity_splash layout, whose only exposed view is its RelativeLayout root. Unlike the
 * other bindings, bind performs no child lookup: it checks for null and casts the root.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root view to both fields.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. No resource lookup follows,
    // because there are no children to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    return new ActivitySplashBinding((RelativeLayout) rootView, rlRoot);
  }
}
