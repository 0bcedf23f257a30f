/*
 * Wraps the activity_dept_patient_list layout, whose FrameLayout root is returned by getRoot and
 * also exposed as flContent. bind does no child lookup, only a null check and a cast.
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

public final class ActivityDeptPatientListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a descendant.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivityDeptPatientListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeptPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeptPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_dept_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeptPatientListBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only thing this bind rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flContent = (FrameLayout) rootView;

    return new ActivityDeptPatientListBinding((FrameLayout) rootView, flContent);
  }
}
