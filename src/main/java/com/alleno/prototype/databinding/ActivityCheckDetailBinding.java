/*
 * Binds the activity_check_detail layout, a ScrollView root containing seven TextViews, to a
 * holder with one final field per TextView. The inflate overloads create the tree detached,
 * optionally add it to parent, and pass it to bind. bind resolves textView3 and then the six
 * tv_check_ views in a fixed order, throwing on the first absent one, before casting the root and
 * constructing the binding.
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

public final class ActivityCheckDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name matches the id textView3 in the layout; this view is bound like the others and
   * is just as required.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCheckDesc;

  @NonNull
  public final TextView tvCheckDiagnosis;

  @NonNull
  public final TextView tvCheckDoctor;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckPoint;

  @NonNull
  public final TextView tvCheckTime;

  /**
   * All seven TextView parameters share one type, so argument order alone decides which field gets
   * which view; bind passes them in declaration order.
   */
  private ActivityCheckDetailBinding(@NonNull ScrollView rootView, @NonNull TextView textView3,
      @NonNull TextView tvCheckDesc, @NonNull TextView tvCheckDiagnosis,
      @NonNull TextView tvCheckDoctor, @NonNull TextView tvCheckName,
      @NonNull TextView tvCheckPoint, @NonNull TextView tvCheckTime) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.tvCheckDesc = tvCheckDesc;
    this.tvCheckDiagnosis = tvCheckDiagnosis;
    this.tvCheckDoctor = tvCheckDoctor;
    this.tvCheckName = tvCheckName;
    this.tvCheckPoint = tvCheckPoint;
    this.tvCheckTime = tvCheckTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the ScrollView root that bind needs.
    View root = inflater.inflate(R.layout.activity_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckDetailBinding bind(@NonNull View rootView) {
    // Ids are captured once so each lookup and its error message use the same value.
    int textView3Id = R.id.textView3;
    int tvCheckDescId = R.id.tv_check_desc;
    int tvCheckDiagnosisId = R.id.tv_check_diagnosis;
    int tvCheckDoctorId = R.id.tv_check_doctor;
    int tvCheckNameId = R.id.tv_check_name;
    int tvCheckPointId = R.id.tv_check_point;
    int tvCheckTimeId = R.id.tv_check_time;
    // A null here means no descendant has the id textView3. The NullPointerException text then
    // reads like "Missing required view with ID: com.alleno.prototype:id/textView3".
    TextView textView3 = ViewBindings.findChildViewById(rootView, textView3Id);
    if (textView3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(textView3Id)));
    }

    TextView tvCheckDesc = ViewBindings.findChildViewById(rootView, tvCheckDescId);
    if (tvCheckDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckDescId)));
    }

    TextView tvCheckDiagnosis = ViewBindings.findChildViewById(rootView, tvCheckDiagnosisId);
    if (tvCheckDiagnosis == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckDiagnosisId)));
    }

    TextView tvCheckDoctor = ViewBindings.findChildViewById(rootView, tvCheckDoctorId);
    if (tvCheckDoctor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckDoctorId)));
    }

    TextView tvCheckName = ViewBindings.findChildViewById(rootView, tvCheckNameId);
    if (tvCheckName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckNameId)));
    }

    TextView tvCheckPoint = ViewBindings.findChildViewById(rootView, tvCheckPointId);
    if (tvCheckPoint == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckPointId)));
    }

    // This is the last lookup: reaching the return below means all seven TextViews were found.
    TextView tvCheckTime = ViewBindings.findChildViewById(rootView, tvCheckTimeId);
    if (tvCheckTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(tvCheckTimeId)));
    }

    // A root that is not a ScrollView throws ClassCastException here, after every child lookup has
    // passed.
    return new ActivityCheckDetailBinding((ScrollView) rootView, textView3, tvCheckDesc, tvCheckDiagnosis, tvCheckDoctor, tvCheckName, tvCheckPoint, tvCheckTime);
  }
}
