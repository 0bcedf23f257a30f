/*
 * Binds the activity_mdt_web layout, whose FrameLayout root is also exposed as container; no child
 * views are looked up, so binding cannot fail on a missing ID.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class ActivityMdtWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind assigns both from rootView.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityMdtWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMdtWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMdtWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params, then added to parent on request;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_mdt_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMdtWebBinding bind(@NonNull View rootView) {
    // Explicit check, since the casts below accept null and would otherwise store null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityMdtWebBinding((FrameLayout) rootView, container);
  }
}
