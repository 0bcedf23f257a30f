/*
 * Gives typed access to the views of the permission_dialog_layout resource. Both inflate overloads
 * inflate that layout and hand its root to bind, which can also be called on a tree that already
 * exists. bind looks up the five required children by id, casts the root to LinearLayout and
 * builds the holder. The constructor is private, so bind is the only way to get an instance. The
 * first child bind cannot find ends the call with a NullPointerException naming that resource.
 */
package com.alleno.txutils.databinding;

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

import com.alleno.txutils.R;

public final class PermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionPhone;

  @NonNull
  public final ImageView ivPermissionStorage;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogContent;

  @NonNull
  public final TextView tvCustomDialogTitle;

  private PermissionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionPhone, @NonNull ImageView ivPermissionStorage,
      @NonNull TextView tvCustomDialogConfirm, @NonNull TextView tvCustomDialogContent,
      @NonNull TextView tvCustomDialogTitle) {
    this.rootView = rootView;
    this.ivPermissionPhone = ivPermissionPhone;
    this.ivPermissionStorage = ivPermissionStorage;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogContent = tvCustomDialogContent;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container to build its layout params from,
    // and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching: the parent only supplies layout params, and
    // addView below does the attaching. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.permission_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_permission_phone;
      ImageView ivPermissionPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionPhone == null) {
        break missingId;
      }

      id = R.id.iv_permission_storage;
      ImageView ivPermissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionStorage == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_confirm;
      TextView tvCustomDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_content;
      TextView tvCustomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_title;
      TextView tvCustomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a tree that both lacks a child and
      // is not a LinearLayout reports the missing child.
      return new PermissionDialogLayoutBinding((LinearLayout) rootView, ivPermissionPhone,
          ivPermissionStorage, tvCustomDialogConfirm, tvCustomDialogContent, tvCustomDialogTitle);
    }
    // Reached only by a break, with id holding the lookup that failed; if both image views are
    // absent, the message names only iv_permission_phone, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
