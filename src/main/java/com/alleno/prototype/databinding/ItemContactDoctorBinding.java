/*
 * Binds the views of a doctor contact list item, whose root is a RelativeLayout, returning typed
 * references to its six required children. inflate builds the layout and hands its root to bind;
 * bind finds each child by ID in a fixed order and constructs the binding only when none is
 * missing, else throws naming the first missing ID.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemContactDoctorBinding implements ViewBinding {
  /**
   * The item's outermost RelativeLayout, returned by getRoot with that type so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContactInfo;

  @NonNull
  public final ImageView rbtSelect;

  @NonNull
  public final TextView tvContactDoctor;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvEmployeeId;

  /**
   * Keeps each argument as passed; every one has already been checked non-null by bind.
   */
  private ItemContactDoctorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivContactInfo, @NonNull ImageView rbtSelect,
      @NonNull TextView tvContactDoctor, @NonNull TextView tvDeptName,
      @NonNull TextView tvEmployeeId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContactInfo = ivContactInfo;
    this.rbtSelect = rbtSelect;
    this.tvContactDoctor = tvContactDoctor;
    this.tvDeptName = tvDeptName;
    this.tvEmployeeId = tvEmployeeId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the item root, not parent, comes back for bind, then adds it to parent
   * by hand only when attachToParent is true; parent may be null otherwise.
   */
  @NonNull
  public static ItemContactDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDoctorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    // id tracks the lookup in progress, so after a break it names the first absent child; for
    // example a missing tv_dept_name leaves id at R.id.tv_dept_name and tv_employee_id is never
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_contact_info;
      ImageView ivContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivContactInfo == null) {
        break missingId;
      }

      id = R.id.rbt_select;
      ImageView rbtSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbtSelect == null) {
        break missingId;
      }

      id = R.id.tv_contact_doctor;
      TextView tvContactDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDoctor == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_employee_id;
      TextView tvEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new ItemContactDoctorBinding((RelativeLayout) rootView, ivAvatar, ivContactInfo,
          rbtSelect, tvContactDoctor, tvDeptName, tvEmployeeId);
    }
    // The resource name, of the form package:id/entry, turns the numeric ID into a readable label
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
