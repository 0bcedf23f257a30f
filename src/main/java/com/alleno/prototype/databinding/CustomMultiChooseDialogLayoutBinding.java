/*
 * Wraps a dialog layout with a list of choices, a title, a content text and cancel and confirm
 * text views, exposing each as a typed field. inflate builds the layout and passes its root to
 * bind. bind finds the five children by id and builds the object only when all exist; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class CustomMultiChooseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List of choices. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvChoose;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogContent;

  @NonNull
  public final TextView tvCustomDialogTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CustomMultiChooseDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvChoose, @NonNull TextView tvCustomDialogCancel,
      @NonNull TextView tvCustomDialogConfirm, @NonNull TextView tvCustomDialogContent,
      @NonNull TextView tvCustomDialogTitle) {
    this.rootView = rootView;
    this.rcvChoose = rcvChoose;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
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
  public static CustomMultiChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMultiChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets its layout parameters from
    // parent. addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.custom_multi_choose_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMultiChooseDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view. With
    // rcv_choose missing, the later text views are never searched.
    missingId: {
      id = R.id.rcv_choose;
      RecyclerView rcvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rcvChoose == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_cancel;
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

      return new CustomMultiChooseDialogLayoutBinding((LinearLayout) rootView, rcvChoose,
          tvCustomDialogCancel, tvCustomDialogConfirm, tvCustomDialogContent, tvCustomDialogTitle);
    }
    // Turns the numeric id into its resource name, for example package:id/rcv_choose, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
