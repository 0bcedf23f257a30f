/*
 * Binds the position picking layout: a FrameLayout root with a FrameLayout container and an
 * address TextView below it. Both inflate paths finish in bind, which looks up container_map and
 * then tv_address, and throws naming the first one missing.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class LayoutPickPosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as a plain FrameLayout; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final TextView tvAddress;

  private LayoutPickPosBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerMap,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.containerMap = containerMap;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickPosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params.
    // Adding happens on the next line when requested, and fails with a null parent.
    View root = inflater.inflate(R.layout.layout_pick_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickPosBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.container_map;
      // Searched below the root only; the root's own id is never matched.
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new LayoutPickPosBinding((FrameLayout) rootView, containerMap, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
