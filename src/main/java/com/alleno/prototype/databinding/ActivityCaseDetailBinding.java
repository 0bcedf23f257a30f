/*
 * Exposes the four TextViews of the activity_case_detail layout, held under a ScrollView root, as
 * final fields. inflate creates the tree detached from parent and, if asked, attaches it before
 * bind runs. bind looks up detail, doctor, time and type in that order and fails on the first one
 * absent, so a returned binding always has all four set.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityCaseDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvCaseDetailDetail;

  @NonNull
  public final TextView tvCaseDetailDoctor;

  @NonNull
  public final TextView tvCaseDetailTime;

  @NonNull
  public final TextView tvCaseDetailType;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCaseDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvCaseDetailDetail, @NonNull TextView tvCaseDetailDoctor,
      @NonNull TextView tvCaseDetailTime, @NonNull TextView tvCaseDetailType) {
    this.rootView = rootView;
    this.tvCaseDetailDetail = tvCaseDetailDetail;
    this.tvCaseDetailDoctor = tvCaseDetailDoctor;
    this.tvCaseDetailTime = tvCaseDetailTime;
    this.tvCaseDetailType = tvCaseDetailType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView itself, the view bind casts;
    // attaching through inflate would instead hand bind the parent.
    View root = inflater.inflate(R.layout.activity_case_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaseDetailBinding bind(@NonNull View rootView) {
    // Ids are kept in locals so the same value serves both the lookup and the error message.
    int tvCaseDetailDetailId = R.id.tv_case_detail_detail;
    int tvCaseDetailDoctorId = R.id.tv_case_detail_doctor;
    int tvCaseDetailTimeId = R.id.tv_case_detail_time;
    int tvCaseDetailTypeId = R.id.tv_case_detail_type;
    // A null result means no view with this id exists in the tree. The exception text carries the
    // full resource name, such as com.alleno.prototype:id/tv_case_detail_detail.
    TextView tvCaseDetailDetail = ViewBindings.findChildViewById(rootView, tvCaseDetailDetailId);
    if (tvCaseDetailDetail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCaseDetailDetailId)));
    }

    TextView tvCaseDetailDoctor = ViewBindings.findChildViewById(rootView, tvCaseDetailDoctorId);
    if (tvCaseDetailDoctor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCaseDetailDoctorId)));
    }

    TextView tvCaseDetailTime = ViewBindings.findChildViewById(rootView, tvCaseDetailTimeId);
    if (tvCaseDetailTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCaseDetailTimeId)));
    }

    TextView tvCaseDetailType = ViewBindings.findChildViewById(rootView, tvCaseDetailTypeId);
    if (tvCaseDetailType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCaseDetailTypeId)));
    }

    // A root of another type throws ClassCastException here, after all four lookups have passed.
    return new ActivityCaseDetailBinding((ScrollView) rootView, tvCaseDetailDetail, tvCaseDetailDoctor, tvCaseDetailTime, tvCaseDetailType);
  }
}
