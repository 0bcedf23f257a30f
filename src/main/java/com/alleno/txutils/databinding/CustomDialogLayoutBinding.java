/*
 * Binds custom_dialog_layout: a LinearLayout root with four TextViews and one plain View, all
 * required. inflate builds the tree and calls bind. bind looks the children up in the order
 * cancel, confirm, content, title, divider, and throws at the first one missing, naming its id.
 * The public final fields give callers direct typed access to each child, so the view tree is
 * searched only once, at bind time.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogContent;

  @NonNull
  public final TextView tvCustomDialogTitle;

  /**
   * Declared as a plain View, so any view class carrying v_divider_cancel passes. For this child,
   * only its presence is checked.
   */
  @NonNull
  public final View vDividerCancel;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCustomDialogCancel, @NonNull TextView tvCustomDialogConfirm,
      @NonNull TextView tvCustomDialogContent, @NonNull TextView tvCustomDialogTitle,
      @NonNull View vDividerCancel) {
    this.rootView = rootView;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogContent = tvCustomDialogContent;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
    this.vDividerCancel = vDividerCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout, which bind
    // requires. parent is still used for its layout params.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own id
    // behind. If tv_custom_dialog_content is missing, cancel and confirm were found, title and
    // divider are skipped, and the error names content.
    missingId: {
      id = R.id.tv_custom_dialog_cancel;
      // findChildViewById searches below rootView. A found view that is not a TextView throws a
      // ClassCastException at this assignment instead of the missing-view message.
      TextView tvCustomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogCancel == null) {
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

      id = R.id.v_divider_cancel;
      View vDividerCancel = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else a ClassCastException.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, tvCustomDialogCancel,
          tvCustomDialogConfirm, tvCustomDialogContent, tvCustomDialogTitle, vDividerCancel);
    }
    // getResourceName reports the id in package:type/entry form, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
