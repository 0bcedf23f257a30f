/*
 * Holds typed references to the views of the patient_detail_header layout, whose root is a
 * LinearLayout, so callers can reach its progress bar, avatar views, inner LinearLayouts and text
 * views without looking them up. An instance comes from either inflate overload, which inflates
 * the layout and passes its root to bind, or from calling bind directly on a view that already
 * holds this layout. bind looks up every child by id in a fixed order and either builds the
 * instance from all of them or throws, so an instance never has a null field.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.CircularbgOfTextview;
import com.alleno.prototype.widget.GradientProgressBar;

public final class PatientDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the layout, private and reachable only through getRoot. bind fills it by casting the
   * view it receives to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the child that bind found
   * under the id of matching name, so none can be null after construction.
   */
  @NonNull
  public final GradientProgressBar gpbPatientDetail;

  @NonNull
  public final CircularbgOfTextview ivPatientDetailAvatar;

  @NonNull
  public final ImageView ivPatientDetailAvatar2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llGradientProgressBar;

  @NonNull
  public final TextView tvPatientDetailAge;

  @NonNull
  public final TextView tvPatientDetailAttendDoctor;

  @NonNull
  public final TextView tvPatientDetailDiagnosis;

  @NonNull
  public final TextView tvPatientDetailInTime;

  @NonNull
  public final TextView tvPatientDetailIsSingal;

  @NonNull
  public final TextView tvPatientDetailMedicalType;

  @NonNull
  public final TextView tvPatientDetailName;

  @NonNull
  public final TextView tvPatientDetailNurse;

  @NonNull
  public final TextView tvPatientDetailShape1;

  @NonNull
  public final TextView tvPatientDetailShape2;

  @NonNull
  public final TextView tvPatientDetailShape3;

  @NonNull
  public final TextView tvPatientInHospitalSn;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private PatientDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GradientProgressBar gpbPatientDetail,
      @NonNull CircularbgOfTextview ivPatientDetailAvatar,
      @NonNull ImageView ivPatientDetailAvatar2, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llGradientProgressBar, @NonNull TextView tvPatientDetailAge,
      @NonNull TextView tvPatientDetailAttendDoctor, @NonNull TextView tvPatientDetailDiagnosis,
      @NonNull TextView tvPatientDetailInTime, @NonNull TextView tvPatientDetailIsSingal,
      @NonNull TextView tvPatientDetailMedicalType, @NonNull TextView tvPatientDetailName,
      @NonNull TextView tvPatientDetailNurse, @NonNull TextView tvPatientDetailShape1,
      @NonNull TextView tvPatientDetailShape2, @NonNull TextView tvPatientDetailShape3,
      @NonNull TextView tvPatientInHospitalSn) {
    this.rootView = rootView;
    this.gpbPatientDetail = gpbPatientDetail;
    this.ivPatientDetailAvatar = ivPatientDetailAvatar;
    this.ivPatientDetailAvatar2 = ivPatientDetailAvatar2;
    this.linearLayout1 = linearLayout1;
    this.llGradientProgressBar = llGradientProgressBar;
    this.tvPatientDetailAge = tvPatientDetailAge;
    this.tvPatientDetailAttendDoctor = tvPatientDetailAttendDoctor;
    this.tvPatientDetailDiagnosis = tvPatientDetailDiagnosis;
    this.tvPatientDetailInTime = tvPatientDetailInTime;
    this.tvPatientDetailIsSingal = tvPatientDetailIsSingal;
    this.tvPatientDetailMedicalType = tvPatientDetailMedicalType;
    this.tvPatientDetailName = tvPatientDetailName;
    this.tvPatientDetailNurse = tvPatientDetailNurse;
    this.tvPatientDetailShape1 = tvPatientDetailShape1;
    this.tvPatientDetailShape2 = tvPatientDetailShape2;
    this.tvPatientDetailShape3 = tvPatientDetailShape3;
    this.tvPatientInHospitalSn = tvPatientInHospitalSn;
  }

  /**
   * Returns the LinearLayout given to the constructor, with the return type narrowed from View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a parent. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PatientDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params are built for it.
   * Attaching is done here by addView rather than by the inflater, so the view that inflate
   * returns is the layout's own root and not parent, which is what bind needs.
   */
  @NonNull
  public static PatientDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return and falls through to the throw. The lookups run in field order, so if
    // several views are absent only the first in this sequence is reported. For example, if only
    // tv_patient_detail_age is absent, the first five lookups pass and id is left at
    // R.id.tv_patient_detail_age.
    missingId: {
      id = R.id.gpb_patient_detail;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and gives null when none carries the id. Its result is cast to the declared type,
      // so a view of another class under this id fails with ClassCastException instead of the
      // missing-view message.
      GradientProgressBar gpbPatientDetail = ViewBindings.findChildViewById(rootView, id);
      if (gpbPatientDetail == null) {
        break missingId;
      }

      id = R.id.iv_patient_detail_avatar;
      CircularbgOfTextview ivPatientDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_patient_detail_avatar2;
      ImageView ivPatientDetailAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientDetailAvatar2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_gradientProgressBar;
      LinearLayout llGradientProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llGradientProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_age;
      TextView tvPatientDetailAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_attend_doctor;
      TextView tvPatientDetailAttendDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailAttendDoctor == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_diagnosis;
      TextView tvPatientDetailDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_in_time;
      TextView tvPatientDetailInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailInTime == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_is_singal;
      TextView tvPatientDetailIsSingal = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailIsSingal == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_medical_type;
      TextView tvPatientDetailMedicalType = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailMedicalType == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_name;
      TextView tvPatientDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailName == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_nurse;
      TextView tvPatientDetailNurse = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailNurse == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_shape1;
      TextView tvPatientDetailShape1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailShape1 == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_shape2;
      TextView tvPatientDetailShape2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailShape2 == null) {
        break missingId;
      }

      id = R.id.tv_patient_detail_shape3;
      TextView tvPatientDetailShape3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetailShape3 == null) {
        break missingId;
      }

      id = R.id.tv_patient_in_hospital_sn;
      TextView tvPatientInHospitalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInHospitalSn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to LinearLayout only at
      // this point, so a root of the wrong type shows up only after all children are found.
      return new PatientDetailHeaderBinding((LinearLayout) rootView, gpbPatientDetail,
          ivPatientDetailAvatar, ivPatientDetailAvatar2, linearLayout1, llGradientProgressBar,
          tvPatientDetailAge, tvPatientDetailAttendDoctor, tvPatientDetailDiagnosis,
          tvPatientDetailInTime, tvPatientDetailIsSingal, tvPatientDetailMedicalType,
          tvPatientDetailName, tvPatientDetailNurse, tvPatientDetailShape1, tvPatientDetailShape2,
          tvPatientDetailShape3, tvPatientInHospitalSn);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // <package>:id/tv_patient_detail_age. This local may share its name with the label because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means that bind and both inflate overloads give
    // either a complete instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
