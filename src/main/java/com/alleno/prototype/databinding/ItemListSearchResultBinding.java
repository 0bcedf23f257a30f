/*
 * Exposes the views of one item_list_search_result row: a plain View and six text views under a
 * LinearLayout root. bind resolves all seven children in declaration order before constructing, so
 * a binding never exists with a field missing. inflate is the usual entry point, and bind serves
 * rows inflated by other means.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View splitItemSearch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSearchDeptName;

  @NonNull
  public final TextView tvSearchDiagnosis;

  @NonNull
  public final TextView tvSearchInHospitalSn;

  @NonNull
  public final TextView tvSearchInTime;

  @NonNull
  public final TextView tvSearchOutTime;

  private ItemListSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull View splitItemSearch, @NonNull TextView textView,
      @NonNull TextView tvSearchDeptName, @NonNull TextView tvSearchDiagnosis,
      @NonNull TextView tvSearchInHospitalSn, @NonNull TextView tvSearchInTime,
      @NonNull TextView tvSearchOutTime) {
    this.rootView = rootView;
    this.splitItemSearch = splitItemSearch;
    this.textView = textView;
    this.tvSearchDeptName = tvSearchDeptName;
    this.tvSearchDiagnosis = tvSearchDiagnosis;
    this.tvSearchInHospitalSn = tvSearchInHospitalSn;
    this.tvSearchInTime = tvSearchInTime;
    this.tvSearchOutTime = tvSearchOutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row. With attachToParent true, the row is
    // added as the last child of parent, which must not be null.
    View root = inflater.inflate(R.layout.item_list_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Seven lookups run in a fixed order from split_item_search to tv_search_out_time, and each
      // must succeed before the next is tried.
      id = R.id.split_item_search;
      View splitItemSearch = ViewBindings.findChildViewById(rootView, id);
      if (splitItemSearch == null) {
        break missingId;
      }

      // This id is named textView in the resources, so the field keeps that name.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_search_dept_name;
      TextView tvSearchDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDeptName == null) {
        break missingId;
      }

      id = R.id.tv_search_diagnosis;
      TextView tvSearchDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_search_in_hospital_sn;
      TextView tvSearchInHospitalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInHospitalSn == null) {
        break missingId;
      }

      id = R.id.tv_search_in_time;
      TextView tvSearchInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInTime == null) {
        break missingId;
      }

      id = R.id.tv_search_out_time;
      TextView tvSearchOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOutTime == null) {
        break missingId;
      }

      // All seven locals are non-null here, and the root cast requires the layout's root to be a
      // LinearLayout.
      return new ItemListSearchResultBinding((LinearLayout) rootView, splitItemSearch, textView,
          tvSearchDeptName, tvSearchDiagnosis, tvSearchInHospitalSn, tvSearchInTime,
          tvSearchOutTime);
    }
    // Example: if tv_search_diagnosis is absent, the first three lookups pass and id is left at
    // tv_search_diagnosis, whose resource name is appended to the message. Later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
