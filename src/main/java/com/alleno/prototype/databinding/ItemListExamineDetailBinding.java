/*
 * Binds the item_list_examine_detail layout, a LinearLayout with five TextViews for range,
 * reported value, result flag, subitem name and unit. inflate creates the tree and hands the root
 * to bind. Unlike the other children, llItemListExamine is not looked up: bind takes it from the
 * root itself, so it and getRoot return the same object. The five text ids are then resolved in
 * order, and the first missing one is reported by resource name.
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

public final class ItemListExamineDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llItemListExamine;

  @NonNull
  public final TextView tvRangeInfo;

  @NonNull
  public final TextView tvReportValue;

  @NonNull
  public final TextView tvResultFlag;

  @NonNull
  public final TextView tvSubitemName;

  @NonNull
  public final TextView tvUnit;

  private ItemListExamineDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemListExamine, @NonNull TextView tvRangeInfo,
      @NonNull TextView tvReportValue, @NonNull TextView tvResultFlag,
      @NonNull TextView tvSubitemName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llItemListExamine = llItemListExamine;
    this.tvRangeInfo = tvRangeInfo;
    this.tvReportValue = tvReportValue;
    this.tvResultFlag = tvResultFlag;
    this.tvSubitemName = tvSubitemName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListExamineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListExamineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root; parent supplies layout params only, and
    // attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_list_examine_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListExamineDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Casting here, before any lookup, means a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout llItemListExamine = (LinearLayout) rootView;

      id = R.id.tv_range_info;
      TextView tvRangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeInfo == null) {
        break missingId;
      }

      id = R.id.tv_report_value;
      TextView tvReportValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReportValue == null) {
        break missingId;
      }

      id = R.id.tv_result_flag;
      TextView tvResultFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFlag == null) {
        break missingId;
      }

      id = R.id.tv_subitem_name;
      TextView tvSubitemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubitemName == null) {
        break missingId;
      }

      // Checked last, so tv_unit is named only when the other four text views were all found.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llItemListExamine, so both fields
      // hold the same view.
      return new ItemListExamineDetailBinding((LinearLayout) rootView, llItemListExamine,
          tvRangeInfo, tvReportValue, tvResultFlag, tvSubitemName, tvUnit);
    }
    // Example: if tv_report_value is missing, tv_range_info has already passed, id is
    // R.id.tv_report_value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
