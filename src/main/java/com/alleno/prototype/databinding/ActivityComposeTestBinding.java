/*
 * Wraps the activity_compose_test layout, a FrameLayout whose only bound view, containerCompose,
 * is the root itself. inflate builds the tree and calls bind. bind performs no child lookup and
 * only checks the root for null before casting it.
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

public final class ActivityComposeTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerCompose;

  private ActivityComposeTestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerCompose) {
    this.rootView = rootView;
    this.containerCompose = containerCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compose_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeTestBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a message naming rootView, despite the
    // NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done here, because the id-bearing view is the root. containerCompose and
    // rootView therefore reference the same FrameLayout.
    FrameLayout containerCompose = (FrameLayout) rootView;

    return new ActivityComposeTestBinding((FrameLayout) rootView, containerCompose);
  }
}
