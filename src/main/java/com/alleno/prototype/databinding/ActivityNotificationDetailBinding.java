/*
 * Binds the activity_notification_detail layout: a LinearLayout root holding a bottom LinearLayout
 * and a TabLayout from the app's own widget package. inflate turns the layout into views and hands
 * the root to bind. bind looks up the bottom bar first, then the tab layout, and throws a
 * NullPointerException naming whichever id it reaches first without a match.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TabLayout;

public final class ActivityNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotificationDetailBottom;

  /**
   * Typed as the app's widget TabLayout, so the view under tl_notification_detail must be that
   * class; any other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final TabLayout tlNotificationDetail;

  private ActivityNotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotificationDetailBottom,
      @NonNull TabLayout tlNotificationDetail) {
    this.rootView = rootView;
    this.llNotificationDetailBottom = llNotificationDetailBottom;
    this.tlNotificationDetail = tlNotificationDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView below attaches it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_notification_detail_bottom;
      LinearLayout llNotificationDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationDetailBottom == null) {
        break missingId;
      }

      id = R.id.tl_notification_detail;
      TabLayout tlNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlNotificationDetail == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last, after both children have resolved.
      return new ActivityNotificationDetailBinding((LinearLayout) rootView,
          llNotificationDetailBottom, tlNotificationDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
