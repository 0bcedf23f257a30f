/*
 * Wraps the inflated page_patient layout, whose root view must be a FrameLayout. inflate creates
 * that view and hands it to bind; bind alone wraps a view that already exists.
 */
package com.alleno.prototype.module.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

/**
 * Binding for page_patient, the view part of the debug Patient page; it looks up no children.
 */
public final class PagePatientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PagePatientBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; with true, inflate would return the parent rather
    // than the new root. Attaching is then done by hand, and a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.page_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePatientBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new PagePatientBinding((FrameLayout) rootView);
  }
}
