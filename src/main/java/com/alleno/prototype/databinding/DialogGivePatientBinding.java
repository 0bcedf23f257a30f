/*
 * Gives typed access to the views of the dialog_give_patient layout: a list, plus title, cancel
 * and confirm text views. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up each child once and passes them all to the private
 * constructor, so a binding is only ever built with every view present. Its fields are final, so
 * the references never change after that.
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

public final class DialogGivePatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogTitle;

  private DialogGivePatientBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TextView tvCustomDialogCancel, @NonNull TextView tvCustomDialogConfirm,
      @NonNull TextView tvCustomDialogTitle) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGivePatientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGivePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the root. Attaching happens only in the next step. A true attachToParent therefore
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_give_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGivePatientBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Views are checked in this fixed order, so only the first absent one is reported. If rcv
    // exists but tv_custom_dialog_cancel does not, id keeps the cancel id and the later two views
    // are never looked up.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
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

      id = R.id.tv_custom_dialog_title;
      TextView tvCustomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all four
      // children were found.
      return new DialogGivePatientBinding((LinearLayout) rootView, rcv, tvCustomDialogCancel,
          tvCustomDialogConfirm, tvCustomDialogTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
