/*
 * Holds typed references into the activity_base_list_title layout so callers reach its views
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind, which
 * resolves the RecyclerView and returns the immutable holder. bind can also wrap a tree inflated
 * elsewhere.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityBaseListTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flExpandList;

  @NonNull
  public final RecyclerView rv;

  private ActivityBaseListTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flExpandList, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.flExpandList = flExpandList;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent, which is
    // the view bind expects; parent still supplies layout params. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_base_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseListTitleBinding bind(@NonNull View rootView) {
    // The root also serves as flExpandList, so that field and getRoot() are the same FrameLayout;
    // a root of any other type throws ClassCastException here.
    FrameLayout flExpandList = (FrameLayout) rootView;

    int rvId = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, rvId);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(rvId)));
    }

    return new ActivityBaseListTitleBinding((FrameLayout) rootView, flExpandList, rv);
  }
}
