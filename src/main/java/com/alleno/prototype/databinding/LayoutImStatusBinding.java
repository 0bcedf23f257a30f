/*
 * Binds the IM status layout, a LinearLayout root that is also exposed as containerRoot. bind
 * needs no id lookups: after a null check it casts the root and passes the same view into both
 * fields.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class LayoutImStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerRoot;

  private LayoutImStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerRoot) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // relies on when it casts it.
    View root = inflater.inflate(R.layout.layout_im_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout)rootView;

    return new LayoutImStatusBinding((LinearLayout) rootView, linearLayout);
  }
}
