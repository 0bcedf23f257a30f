/*
 * Binds view_patient_info_title, a LinearLayout root holding patient-info and phone containers and
 * three TextViews. bind looks up five ids in order and aborts with a NullPointerException naming
 * the first missing one. llPatientInfoTab is not looked up; it is taken from the root view itself.
 * As a result, llPatientInfoTab and getRoot() return the same LinearLayout, and changes made
 * through one are seen through the other.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ViewPatientInfoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is required: bind stops before any other lookup if container_patient_info is absent,
   * because it is checked first.
   */
  @NonNull
  public final LinearLayout containerPatientInfo;

  /**
   * 拨打电话
   */
  @NonNull
  public final LinearLayout containerPhone;

  /**
   * 选项卡
   */
  @NonNull
  public final LinearLayout llPatientInfoTab;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvPatientInfoTitle;

  /**
   * This view is required and is looked up by tv_patient_phone; if it is missing, bind aborts
   * before tv_tab_patient_info is checked.
   */
  @NonNull
  public final TextView tvPatientPhone;

  /**
   * 患者信息
   */
  @NonNull
  public final TextView tvTabPatientInfo;

  /**
   * bind passes the same LinearLayout as both rootView and llPatientInfoTab.
   */
  private ViewPatientInfoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerPatientInfo, @NonNull LinearLayout containerPhone,
      @NonNull LinearLayout llPatientInfoTab, @NonNull TextView tvPatientInfoTitle,
      @NonNull TextView tvPatientPhone, @NonNull TextView tvTabPatientInfo) {
    this.rootView = rootView;
    this.containerPatientInfo = containerPatientInfo;
    this.containerPhone = containerPhone;
    this.llPatientInfoTab = llPatientInfoTab;
    this.tvPatientInfoTitle = tvPatientInfoTitle;
    this.tvPatientPhone = tvPatientPhone;
    this.tvTabPatientInfo = tvTabPatientInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, only through the explicit addView. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_patient_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientInfoTitleBinding bind(@NonNull View rootView) {
    int id;
    // The root-as-tab step inside this block does not change id, so it never affects which name
    // the error message reports.
    missingId: {
      id = R.id.container_patient_info;
      LinearLayout containerPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerPatientInfo == null) {
        break missingId;
      }

      id = R.id.container_phone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      // The tab container is the root layout itself
      LinearLayout llPatientInfoTab = (LinearLayout) rootView;

      // A root that is not a LinearLayout fails at the root-as-tab cast just above with
      // ClassCastException, but only after both container lookups succeed. If
      // container_patient_info is also missing, the missing-id NullPointerException comes first.
      id = R.id.tv_patient_info_title;
      TextView tvPatientInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_patient_phone;
      TextView tvPatientPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientPhone == null) {
        break missingId;
      }

      id = R.id.tv_tab_patient_info;
      TextView tvTabPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPatientInfo == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the earlier root-as-tab cast
      // already succeeded.
      return new ViewPatientInfoTitleBinding((LinearLayout) rootView, containerPatientInfo,
          containerPhone, llPatientInfoTab, tvPatientInfoTitle, tvPatientPhone, tvTabPatientInfo);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource; otherwise
    // it yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
