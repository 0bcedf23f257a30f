/*
 * Binds the popupwindow_add layout, rooted in a LinearLayout, to typed fields for two image views
 * and two containers of different layout types. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each child by id and returns an instance only when all
 * four exist; otherwise it throws naming the first missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class PopupwindowAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RelativeLayout reCreateGroup;

  @NonNull
  public final LinearLayout reScan;

  /**
   * Private, so instances come only from bind.
   */
  private PopupwindowAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivTag, @NonNull RelativeLayout reCreateGroup, @NonNull LinearLayout reScan) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivTag = ivTag;
    this.reCreateGroup = reCreateGroup;
    this.reScan = reScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.popupwindow_add, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // The lookups run in the order iv_scan, iv_tag, re_create_group, re_scan. If iv_tag is absent,
    // iv_scan passes and the exception names iv_tag.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.re_create_group;
      // The result is cast to RelativeLayout, while re_scan below is cast to LinearLayout. A view
      // of another class under either id throws ClassCastException instead of the missing-view
      // message.
      RelativeLayout reCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (reCreateGroup == null) {
        break missingId;
      }

      id = R.id.re_scan;
      LinearLayout reScan = ViewBindings.findChildViewById(rootView, id);
      if (reScan == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout only at this
      // point.
      return new PopupwindowAddBinding((LinearLayout) rootView, ivScan, ivTag, reCreateGroup,
          reScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
