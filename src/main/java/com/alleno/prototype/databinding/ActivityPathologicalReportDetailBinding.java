/*
 * Gives an activity typed references to the views of the layout
 * R.layout.activity_pathological_report_detail, whose root is a FrameLayout. inflate builds the
 * view tree and passes its root to bind, and bind can also take a tree that a caller already
 * holds. bind looks up each required child by id in a fixed order. It builds the binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 * The fields are final and set once, so each keeps pointing at the view found during bind.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityPathologicalReportDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as flRoot, since both come from the one root passed
   * to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to FrameLayout and stores it here.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final ScrollView scrollView;

  /**
   * textView3 through textView7 are required like the named views, so a layout that lacks any of
   * them makes bind throw.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvApplyDoctorName;

  @NonNull
  public final TextView tvCheckDoctorName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGatherTime;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvPrintState;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, which calls this after all 18 lookups returned
   * views; no field can be null.
   */
  private ActivityPathologicalReportDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LinearLayout llPdf, @NonNull ScrollView scrollView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView tvApplyDoctorName,
      @NonNull TextView tvCheckDoctorName, @NonNull TextView tvDetail,
      @NonNull TextView tvDoctorName, @NonNull TextView tvError, @NonNull TextView tvGatherTime,
      @NonNull TextView tvPdf, @NonNull TextView tvPrintState, @NonNull TextView tvRoom,
      @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llPdf = llPdf;
    this.scrollView = scrollView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvApplyDoctorName = tvApplyDoctorName;
    this.tvCheckDoctorName = tvCheckDoctorName;
    this.tvDetail = tvDetail;
    this.tvDoctorName = tvDoctorName;
    this.tvError = tvError;
    this.tvGatherTime = tvGatherTime;
    this.tvPdf = tvPdf;
    this.tvPrintState = tvPrintState;
    this.tvRoom = tvRoom;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a parent;
   * the caller must add it, for example as the activity's content view.
   */
  @NonNull
  public static ActivityPathologicalReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathologicalReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater.inflate
    // returns the parent rather than the layout root, and bind would cast and search the wrong
    // view. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_pathological_report_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that holds all 18 ids below it; findChildViewById searches the
   * root's children and their descendants, not the root itself.
   */
  @NonNull
  public static ActivityPathologicalReportDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      FrameLayout flRoot = (FrameLayout) rootView;
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.ll_pdf;
      LinearLayout llPdf = ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_apply_doctor_name;
      TextView tvApplyDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_check_doctor_name;
      TextView tvCheckDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_gather_time;
      TextView tvGatherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGatherTime == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tv_print_state;
      TextView tvPrintState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintState == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If tv_detail and tv_tips were both absent, the break
      // after tv_detail fires, the message names tv_detail, and tv_tips is never searched.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all 18 views were found. The root is cast again here, but it is the same
      // object as flRoot.
      return new ActivityPathologicalReportDetailBinding((FrameLayout) rootView, flRoot, llPdf,
          scrollView, textView3, textView4, textView5, textView6, textView7, tvApplyDoctorName,
          tvCheckDoctorName, tvDetail, tvDoctorName, tvError, tvGatherTime, tvPdf, tvPrintState,
          tvRoom, tvTime, tvTips);
    }
    // The name has the form package:type/entry, e.g. com.alleno.prototype:id/tv_tips when the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure raises an exception instead of returning null, so no caller can hold a binding with
    // an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
