/*
 * Binds the item_multi_search_result layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds six required children by id and keeps them, with the root,
 * in a holder of final fields. Callers fill a row through the public fields and add getRoot to the
 * screen. If the layout lacks any of the six ids, bind throws rather than return a partial holder.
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

/**
 * The constructor is private, so instances come only from bind, and every field is set and
 * non-null.
 */
public final class ItemMultiSearchResultBinding implements ViewBinding {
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

  private ItemMultiSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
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
  public static ItemMultiSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, and addView
    // below does the attaching. When attachToParent is true, parent must be non-null, or addView
    // is called on null.
    View root = inflater.inflate(R.layout.item_multi_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw with id still holding the id that failed. For
    // example, if rbt_select is absent, id is R.id.rbt_select when the block is left.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMultiSearchResultBinding((RelativeLayout) rootView, ivAvatar, ivContactInfo,
          rbtSelect, tvContactDoctor, tvDeptName, tvEmployeeId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
