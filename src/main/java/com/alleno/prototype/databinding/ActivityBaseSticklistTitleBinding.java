/*
 * Binds the activity_base_sticklist_title layout, a FrameLayout root containing an
 * ExpandStickyRecyclerView. inflate builds the tree and hands it to bind, which requires the
 * sticky list to be present and reuses the root as flExpandList.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.ExpandStickyRecyclerView;

public final class ActivityBaseSticklistTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandStickyRecyclerView expandStickyRv;

  @NonNull
  public final FrameLayout flExpandList;

  private ActivityBaseSticklistTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandStickyRecyclerView expandStickyRv, @NonNull FrameLayout flExpandList) {
    this.rootView = rootView;
    this.expandStickyRv = expandStickyRv;
    this.flExpandList = flExpandList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSticklistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSticklistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. Attaching, if
    // requested, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_sticklist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSticklistTitleBinding bind(@NonNull View rootView) {
    // The lookup is typed by its assignment target. If the view under expand_sticky_rv is not an
    // ExpandStickyRecyclerView, the assignment fails with ClassCastException; if the view is
    // absent, a NullPointerException names the id.
    ExpandStickyRecyclerView expandStickyRv = ViewBindings.findChildViewById(rootView, R.id.expand_sticky_rv);
    if (expandStickyRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.expand_sticky_rv)));
    }

    // flExpandList is the root itself, so it and getRoot() refer to the same FrameLayout.
    FrameLayout flExpandList = (FrameLayout) rootView;

    return new ActivityBaseSticklistTitleBinding((FrameLayout) rootView, expandStickyRv, flExpandList);
  }
}
