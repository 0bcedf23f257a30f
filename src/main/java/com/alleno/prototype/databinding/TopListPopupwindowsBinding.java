/*
 * Binds the top_list_popupwindows layout, a FrameLayout root holding one RecyclerView that bind
 * resolves once and stores. inflate builds the view tree and passes it to bind, which either
 * returns a binding or throws a NullPointerException naming the missing id.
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

public final class TopListPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTopRecyclerview;

  private TopListPopupwindowsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTopRecyclerview) {
    this.rootView = rootView;
    this.rvTopRecyclerview = rvTopRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopListPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because the inflater is never told to attach.
    // Attaching is the explicit addView below, so true with a null parent throws there.
    View root = inflater.inflate(R.layout.top_list_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListPopupwindowsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path below can only report rv_top_recyclerview.
    // getResourceName gives the full resource name in package:type/entry form for the message.
    missingId: {
      id = R.id.rv_top_recyclerview;
      RecyclerView rvTopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvTopRecyclerview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the RecyclerView
      // lookup has already succeeded.
      return new TopListPopupwindowsBinding((FrameLayout) rootView, rvTopRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
