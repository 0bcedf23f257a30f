/*
 * Binds the activity_root_title layout, whose only bound view is its root LinearLayout, reachable
 * both through getRoot and through the llRoot field.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.txutils.R;

public final class ActivityRootTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  private ActivityRootTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_root_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootTitleBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is what rejects a null rootView,
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llRoot is the root itself and not a child, so no id lookup is made. The cast throws a
    // ClassCastException when the root is not a LinearLayout.
    LinearLayout llRoot = (LinearLayout) rootView;

    // rootView and llRoot end up as the same object.
    return new ActivityRootTitleBinding((LinearLayout) rootView, llRoot);
  }
}
