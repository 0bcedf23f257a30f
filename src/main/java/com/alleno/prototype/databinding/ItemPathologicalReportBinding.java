/*
 * Binds the item_pathological_report layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds four TextViews and one plain View by id and keeps them, with
 * the FrameLayout root, in a holder of final fields. If any of the five ids is missing, bind
 * throws instead of returning.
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

public final class ItemPathologicalReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvGatherTime;

  @NonNull
  public final TextView tvPrintState;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewCheckHeader;

  private ItemPathologicalReportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDoctorName, @NonNull TextView tvGatherTime,
      @NonNull TextView tvPrintState, @NonNull TextView tvTime, @NonNull View viewCheckHeader) {
    this.rootView = rootView;
    this.tvDoctorName = tvDoctorName;
    this.tvGatherTime = tvGatherTime;
    this.tvPrintState = tvPrintState;
    this.tvTime = tvTime;
    this.viewCheckHeader = viewCheckHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathologicalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathologicalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; parent supplies layout params only. addView
    // below attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pathological_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathologicalReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first null. Only the first absent id is
    // reported, even if several are missing.
    missingId: {
      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_gather_time;
      TextView tvGatherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGatherTime == null) {
        break missingId;
      }

      id = R.id.tv_print_state;
      TextView tvPrintState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_check_header;
      View viewCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckHeader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemPathologicalReportBinding((FrameLayout) rootView, tvDoctorName, tvGatherTime,
          tvPrintState, tvTime, viewCheckHeader);
    }
    // The id left by the last lookup is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
