/*
 * Gives typed access to an item_list_patient_detail row: an image view and a title text view
 * inside a LinearLayout root. inflate produces the row and routes it through bind, which finds
 * both children once. Callers then read ivPatient and tvTitle instead of searching the tree each
 * time.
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

public final class ItemListPatientDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPatient;

  @NonNull
  public final TextView tvTitle;

  private ItemListPatientDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPatient,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPatient = ivPatient;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent so its layout params resolve, yet it is not attached, so
    // the returned view is the row itself.
    View root = inflater.inflate(R.layout.item_list_patient_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPatientDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // iv_patient is looked up first, so if both children are absent the error names iv_patient.
      id = R.id.iv_patient;
      ImageView ivPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivPatient == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means both lookups returned non-null, which is what the NonNull fields
      // promise.
      return new ItemListPatientDetailBinding((LinearLayout) rootView, ivPatient, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
