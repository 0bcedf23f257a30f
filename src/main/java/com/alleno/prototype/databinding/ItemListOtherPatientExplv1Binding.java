/*
 * Binds one item_list_other_patient_explv1 row, a LinearLayout holding an arrow image, a plain
 * View kept as split11, and a text view. inflate creates the row, optionally adds it to a parent,
 * then hands it to bind. bind looks up the three children in a fixed order and builds the binding
 * only if all are found.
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

public final class ItemListOtherPatientExplv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPatientArrow0;

  @NonNull
  public final View split11;

  @NonNull
  public final TextView tvDept1;

  private ItemListOtherPatientExplv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPatientArrow0, @NonNull View split11, @NonNull TextView tvDept1) {
    this.rootView = rootView;
    this.ivPatientArrow0 = ivPatientArrow0;
    this.split11 = split11;
    this.tvDept1 = tvDept1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOtherPatientExplv1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout params and left unattached, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOtherPatientExplv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_other_patient_explv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOtherPatientExplv1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order arrow, split11, tv_dept1. The first null jumps straight past the
      // constructor to the error path, so later ids are not searched.
      id = R.id.iv_patient_arrow0;
      ImageView ivPatientArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientArrow0 == null) {
        break missingId;
      }

      id = R.id.split11;
      View split11 = ViewBindings.findChildViewById(rootView, id);
      if (split11 == null) {
        break missingId;
      }

      id = R.id.tv_dept1;
      TextView tvDept1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDept1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, which the layout's
      // root must be.
      return new ItemListOtherPatientExplv1Binding((LinearLayout) rootView, ivPatientArrow0,
          split11, tvDept1);
    }
    // The resource name is read only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
