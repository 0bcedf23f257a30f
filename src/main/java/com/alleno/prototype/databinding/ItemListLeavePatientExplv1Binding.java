/*
 * Binds the item_list_leave_patient_explv1 layout: a LinearLayout root holding an avatar image, an
 * inner LinearLayout and three text views. inflate creates the view tree and passes the root to
 * bind, which looks up each child by id and returns a binding only when all five are present, so
 * every public field is non-null once construction succeeds. Callers then read or set the views
 * through these fields instead of repeating lookups.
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

public final class ItemListLeavePatientExplv1Binding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivAvatar;

  @NonNull public final LinearLayout linearLayout;

  @NonNull public final TextView tvListLeavePatientInHospitalSn;

  @NonNull public final TextView tvListLeavePatientName;

  @NonNull public final TextView tvListLeavePatientOutTime;

  private ItemListLeavePatientExplv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvListLeavePatientInHospitalSn, @NonNull TextView tvListLeavePatientName,
      @NonNull TextView tvListLeavePatientOutTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.tvListLeavePatientInHospitalSn = tvListLeavePatientInHospitalSn;
    this.tvListLeavePatientName = tvListLeavePatientName;
    this.tvListLeavePatientOutTime = tvListLeavePatientOutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLeavePatientExplv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLeavePatientExplv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it provide layout params; attaching is done
    // in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_leave_patient_explv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLeavePatientExplv1Binding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so when a lookup fails and breaks out of the
    // labelled block it names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_list_leave_patient_in_hospital_sn;
      TextView tvListLeavePatientInHospitalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvListLeavePatientInHospitalSn == null) {
        break missingId;
      }

      id = R.id.tv_list_leave_patient_name;
      TextView tvListLeavePatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvListLeavePatientName == null) {
        break missingId;
      }

      id = R.id.tv_list_leave_patient_out_time;
      TextView tvListLeavePatientOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListLeavePatientOutTime == null) {
        break missingId;
      }

      return new ItemListLeavePatientExplv1Binding((LinearLayout) rootView, ivAvatar, linearLayout,
          tvListLeavePatientInHospitalSn, tvListLeavePatientName, tvListLeavePatientOutTime);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/iv_avatar.
    // Views are checked in the order above, so only the first absent one is reported; for example,
    // a layout lacking both the avatar and the name view reports only iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
