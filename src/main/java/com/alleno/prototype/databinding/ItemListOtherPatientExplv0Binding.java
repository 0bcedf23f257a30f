/*
 * Holds direct references into one inflated item_list_other_patient_explv0 row: an arrow image,
 * two text views, and the LinearLayout root, which is also exposed as llPatientExplv0. Both
 * inflate overloads build the tree and pass it to bind. bind resolves each required child once and
 * throws if any is absent, and it can also be used alone on a row inflated elsewhere.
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

public final class ItemListOtherPatientExplv0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPatientArrow0;

  @NonNull
  public final LinearLayout llPatientExplv0;

  @NonNull
  public final TextView tvDept0;

  @NonNull
  public final TextView tvDeptCount;

  private ItemListOtherPatientExplv0Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPatientArrow0, @NonNull LinearLayout llPatientExplv0,
      @NonNull TextView tvDept0, @NonNull TextView tvDeptCount) {
    this.rootView = rootView;
    this.ivPatientArrow0 = ivPatientArrow0;
    this.llPatientExplv0 = llPatientExplv0;
    this.tvDept0 = tvDept0;
    this.tvDeptCount = tvDeptCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOtherPatientExplv0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOtherPatientExplv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because inflating with attach set to true would return the parent
    // instead of the row that bind needs. Attaching is done by hand below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_other_patient_explv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOtherPatientExplv0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_patient_arrow0;
      ImageView ivPatientArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientArrow0 == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup, but bind requires rootView to be
      // a LinearLayout or this cast throws.
      LinearLayout llPatientExplv0 = (LinearLayout) rootView;

      id = R.id.tv_dept0;
      TextView tvDept0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDept0 == null) {
        break missingId;
      }

      id = R.id.tv_dept_count;
      TextView tvDeptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptCount == null) {
        break missingId;
      }

      return new ItemListOtherPatientExplv0Binding((LinearLayout) rootView, ivPatientArrow0,
          llPatientExplv0, tvDept0, tvDeptCount);
    }
    // id still holds the last id tried, so the message names the first absent view in lookup
    // order: a row missing both tv_dept0 and tv_dept_count reports tv_dept0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
