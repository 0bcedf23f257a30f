/*
 * Wraps the view tree of R.layout.activity_personal_info, a LinearLayout root with ten required
 * children: one ImageView, five LinearLayouts and four TextViews. inflate creates the tree and
 * hands its root to bind, which can also be called on a tree inflated elsewhere. bind looks the
 * ten ids up in field order and passes them to the private constructor only when all are found.
 * The first missing id ends the search and is reported in a NullPointerException.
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

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPerInfoAvatar;

  @NonNull
  public final LinearLayout llChangAvatar;

  @NonNull
  public final LinearLayout llDoctorGrjj;

  @NonNull
  public final LinearLayout llDoctorGrsc;

  @NonNull
  public final LinearLayout llPersonalQrcode;

  @NonNull
  public final LinearLayout llPersonalYibaoNo;

  @NonNull
  public final TextView tvPerInfoDeptName;

  @NonNull
  public final TextView tvPerInfoDocLevel;

  @NonNull
  public final TextView tvPerInfoEmployeeId;

  @NonNull
  public final TextView tvYibaoNo;

  /**
   * Private, so instances come only from bind, after every lookup returned a view; no field can be
   * null.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPerInfoAvatar, @NonNull LinearLayout llChangAvatar,
      @NonNull LinearLayout llDoctorGrjj, @NonNull LinearLayout llDoctorGrsc,
      @NonNull LinearLayout llPersonalQrcode, @NonNull LinearLayout llPersonalYibaoNo,
      @NonNull TextView tvPerInfoDeptName, @NonNull TextView tvPerInfoDocLevel,
      @NonNull TextView tvPerInfoEmployeeId, @NonNull TextView tvYibaoNo) {
    this.rootView = rootView;
    this.ivPerInfoAvatar = ivPerInfoAvatar;
    this.llChangAvatar = llChangAvatar;
    this.llDoctorGrjj = llDoctorGrjj;
    this.llDoctorGrsc = llDoctorGrsc;
    this.llPersonalQrcode = llPersonalQrcode;
    this.llPersonalYibaoNo = llPersonalYibaoNo;
    this.tvPerInfoDeptName = tvPerInfoDeptName;
    this.tvPerInfoDocLevel = tvPerInfoDocLevel;
    this.tvPerInfoEmployeeId = tvPerInfoEmployeeId;
    this.tvYibaoNo = tvYibaoNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout params;
    // the caller must add it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since true would make inflate return the parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched among rootView's children and their descendants, so a matching id on the
   * root itself is not found.
   */
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, the throw below can name the
      // view that was not found.
      id = R.id.iv_perInfo_avatar;
      ImageView ivPerInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPerInfoAvatar == null) {
        break missingId;
      }

      id = R.id.ll_chang_avatar;
      LinearLayout llChangAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llChangAvatar == null) {
        break missingId;
      }

      id = R.id.ll_doctor_grjj;
      LinearLayout llDoctorGrjj = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorGrjj == null) {
        break missingId;
      }

      id = R.id.ll_doctor_grsc;
      LinearLayout llDoctorGrsc = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorGrsc == null) {
        break missingId;
      }

      id = R.id.ll_personal_qrcode;
      LinearLayout llPersonalQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalQrcode == null) {
        break missingId;
      }

      id = R.id.ll_personal_yibao_no;
      LinearLayout llPersonalYibaoNo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalYibaoNo == null) {
        break missingId;
      }

      id = R.id.tv_perInfo_dept_name;
      TextView tvPerInfoDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvPerInfoDeptName == null) {
        break missingId;
      }

      id = R.id.tv_perInfo_doc_level;
      TextView tvPerInfoDocLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerInfoDocLevel == null) {
        break missingId;
      }

      id = R.id.tv_perInfo_employee_id;
      TextView tvPerInfoEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvPerInfoEmployeeId == null) {
        break missingId;
      }

      // Only the first gap is reported. If ll_doctor_grsc and tv_yibao_no were both absent, the
      // break happens at ll_doctor_grsc and tv_yibao_no is never searched.
      id = R.id.tv_yibao_no;
      TextView tvYibaoNo = ViewBindings.findChildViewById(rootView, id);
      if (tvYibaoNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups succeeded, so a complete
      // tree under a root of another type fails with ClassCastException.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, ivPerInfoAvatar,
          llChangAvatar, llDoctorGrjj, llDoctorGrsc, llPersonalQrcode, llPersonalYibaoNo,
          tvPerInfoDeptName, tvPerInfoDocLevel, tvPerInfoEmployeeId, tvYibaoNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a package:type/entry name, for example
    // com.alleno.prototype:id/tv_yibao_no, so the message shows which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
