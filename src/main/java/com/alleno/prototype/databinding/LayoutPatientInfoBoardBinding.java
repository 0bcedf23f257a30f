/*
 * Binds the patient information board: a ConstraintLayout holding constraint Groups, fold
 * controls, and TextViews whose ids come in tv_key_ and tv_ pairs. inflate creates the tree,
 * optionally attaches it, then calls bind. bind resolves twenty-three child views by id in a fixed
 * order and stores them in final fields. The first id that cannot be found stops the search and is
 * reported by name in a NullPointerException, so no partly bound instance is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class LayoutPatientInfoBoardBinding implements ViewBinding {
  /**
   * The board's root; every field below is a descendant of it, so holding this binding keeps the
   * whole tree reachable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Groups control the visibility of the views they reference rather than holding
   * children, so toggling this field changes several views at once.
   */
  @NonNull
  public final Group groupAppointmentTimeAddress;

  /**
   * groupOffline, groupOfflineFold and groupOnline are separate Groups; which views each covers is
   * set in the layout, not here.
   */
  @NonNull
  public final Group groupOffline;

  @NonNull
  public final Group groupOfflineFold;

  @NonNull
  public final Group groupOnline;

  @NonNull
  public final ImageView ivEditAppointmentTime;

  @NonNull
  public final ImageView ivFold;

  /**
   * Bound by its own id. findChildViewById searches the whole subtree, so views nested inside it
   * are found the same way as direct children of the root.
   */
  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvKeyAppointmentTime;

  @NonNull
  public final TextView tvKeyOfflineServiceLeft;

  @NonNull
  public final TextView tvKeyOfflineServiceName;

  @NonNull
  public final TextView tvKeyPatientInfo;

  @NonNull
  public final TextView tvKeyPhone;

  @NonNull
  public final TextView tvKeyServiceAddress;

  @NonNull
  public final TextView tvKeyServiceName;

  @NonNull
  public final TextView tvOfflineServiceLeft;

  @NonNull
  public final TextView tvOfflineServiceName;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvShowPatient;

  /**
   * Private, so instances only come from bind, which has already found every argument. The
   * argument order must match the call in bind exactly, since most parameters share the TextView
   * type and a swap would still compile.
   */
  private LayoutPatientInfoBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAppointmentTimeAddress, @NonNull Group groupOffline,
      @NonNull Group groupOfflineFold, @NonNull Group groupOnline,
      @NonNull ImageView ivEditAppointmentTime, @NonNull ImageView ivFold,
      @NonNull LinearLayout llFold, @NonNull TextView tvAppointmentTime, @NonNull TextView tvFold,
      @NonNull TextView tvKeyAppointmentTime, @NonNull TextView tvKeyOfflineServiceLeft,
      @NonNull TextView tvKeyOfflineServiceName, @NonNull TextView tvKeyPatientInfo,
      @NonNull TextView tvKeyPhone, @NonNull TextView tvKeyServiceAddress,
      @NonNull TextView tvKeyServiceName, @NonNull TextView tvOfflineServiceLeft,
      @NonNull TextView tvOfflineServiceName, @NonNull TextView tvPatientInfo,
      @NonNull TextView tvPhone, @NonNull TextView tvServiceAddress, @NonNull TextView tvServiceName,
      @NonNull TextView tvShowPatient) {
    this.rootView = rootView;
    this.groupAppointmentTimeAddress = groupAppointmentTimeAddress;
    this.groupOffline = groupOffline;
    this.groupOfflineFold = groupOfflineFold;
    this.groupOnline = groupOnline;
    this.ivEditAppointmentTime = ivEditAppointmentTime;
    this.ivFold = ivFold;
    this.llFold = llFold;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvFold = tvFold;
    this.tvKeyAppointmentTime = tvKeyAppointmentTime;
    this.tvKeyOfflineServiceLeft = tvKeyOfflineServiceLeft;
    this.tvKeyOfflineServiceName = tvKeyOfflineServiceName;
    this.tvKeyPatientInfo = tvKeyPatientInfo;
    this.tvKeyPhone = tvKeyPhone;
    this.tvKeyServiceAddress = tvKeyServiceAddress;
    this.tvKeyServiceName = tvKeyServiceName;
    this.tvOfflineServiceLeft = tvOfflineServiceLeft;
    this.tvOfflineServiceName = tvOfflineServiceName;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPhone = tvPhone;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceName = tvServiceName;
    this.tvShowPatient = tvShowPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatientInfoBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the tree is built standalone and the root's layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatientInfoBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent by hand only when asked, so the return value is
    // always the ConstraintLayout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_patient_info_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatientInfoBoardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each step sets id before searching, so on break it names the view that failed. For example,
    // if tv_key_phone is absent, the thirteen earlier lookups succeed, the block exits at that
    // step, and the message reports tv_key_phone.
    missingId: {
      id = R.id.group_appointment_time_address;
      // The result type is inferred from the declared variable, so a view with this id but a
      // different class throws ClassCastException rather than returning null.
      Group groupAppointmentTimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupAppointmentTimeAddress == null) {
        break missingId;
      }

      id = R.id.group_offline;
      Group groupOffline = ViewBindings.findChildViewById(rootView, id);
      if (groupOffline == null) {
        break missingId;
      }

      id = R.id.group_offline_fold;
      Group groupOfflineFold = ViewBindings.findChildViewById(rootView, id);
      if (groupOfflineFold == null) {
        break missingId;
      }

      id = R.id.group_online;
      Group groupOnline = ViewBindings.findChildViewById(rootView, id);
      if (groupOnline == null) {
        break missingId;
      }

      id = R.id.iv_edit_appointment_time;
      // Any subclass of ImageView passes here, because the check is a cast and not an exact class
      // test.
      ImageView ivEditAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAppointmentTime == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_fold;
      LinearLayout llFold = ViewBindings.findChildViewById(rootView, id);
      if (llFold == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time;
      // Only the first missing id is reported; if several are absent, fixing this one reveals the
      // next on the following bind.
      TextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_key_appointment_time;
      TextView tvKeyAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_key_offline_service_left;
      TextView tvKeyOfflineServiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyOfflineServiceLeft == null) {
        break missingId;
      }

      id = R.id.tv_key_offline_service_name;
      TextView tvKeyOfflineServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyOfflineServiceName == null) {
        break missingId;
      }

      id = R.id.tv_key_patient_info;
      TextView tvKeyPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_key_phone;
      TextView tvKeyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyPhone == null) {
        break missingId;
      }

      id = R.id.tv_key_service_address;
      TextView tvKeyServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyServiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_key_service_name;
      TextView tvKeyServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyServiceName == null) {
        break missingId;
      }

      id = R.id.tv_offline_service_left;
      TextView tvOfflineServiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineServiceLeft == null) {
        break missingId;
      }

      id = R.id.tv_offline_service_name;
      TextView tvOfflineServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineServiceName == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TextView tvPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_service_address;
      TextView tvServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // This is the last required view; getting past this check means all twenty-three were found.
      id = R.id.tv_show_patient;
      TextView tvShowPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPatient == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new LayoutPatientInfoBoardBinding((ConstraintLayout) rootView,
          groupAppointmentTimeAddress, groupOffline, groupOfflineFold, groupOnline,
          ivEditAppointmentTime, ivFold, llFold, tvAppointmentTime, tvFold, tvKeyAppointmentTime,
          tvKeyOfflineServiceLeft, tvKeyOfflineServiceName, tvKeyPatientInfo, tvKeyPhone,
          tvKeyServiceAddress, tvKeyServiceName, tvOfflineServiceLeft, tvOfflineServiceName,
          tvPatientInfo, tvPhone, tvServiceAddress, tvServiceName, tvShowPatient);
    }
    // getResourceName gives the full package:type/entry form, so the message carries the package
    // name as well as the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
