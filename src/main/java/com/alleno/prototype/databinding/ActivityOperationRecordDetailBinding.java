/*
 * Binds the activity_operation_record_detail layout, whose root is a ScrollView, to one inner
 * LinearLayout and eight TextView fields. inflate builds the view tree and calls bind, which looks
 * up the nine ids in a fixed order and stores each view it finds. The first absent id ends the
 * lookup and is reported by name in a NullPointerException. A returned binding therefore holds a
 * non-null view in every field, and its fields never change after construction.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityOperationRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id below the ScrollView root, so it is a separate object from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNarcosisWay;

  @NonNull
  public final TextView tvOperationName;

  @NonNull
  public final TextView tvOperationProcess;

  @NonNull
  public final TextView tvOperationStartTime;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind passes the views in field order. Since eight of them share the TextView type,
   * the compiler would not catch a swapped argument.
   */
  private ActivityOperationRecordDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView tvNarcosisWay, @NonNull TextView tvOperationName,
      @NonNull TextView tvOperationProcess, @NonNull TextView tvOperationStartTime,
      @NonNull TextView tvPdf, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tvNarcosisWay = tvNarcosisWay;
    this.tvOperationName = tvOperationName;
    this.tvOperationProcess = tvOperationProcess;
    this.tvOperationStartTime = tvOperationStartTime;
    this.tvPdf = tvPdf;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params since attachToRoot is false. addView below
    // attaches the root explicitly and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_operation_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so after a break it holds the failing one. If textView5
    // and tv_time are both absent, the error names textView5 because it is checked first.
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_narcosis_way;
      TextView tvNarcosisWay = ViewBindings.findChildViewById(rootView, id);
      if (tvNarcosisWay == null) {
        break missingId;
      }

      id = R.id.tv_operation_name;
      TextView tvOperationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationName == null) {
        break missingId;
      }

      id = R.id.tv_operation_process;
      TextView tvOperationProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationProcess == null) {
        break missingId;
      }

      id = R.id.tv_operation_start_time;
      TextView tvOperationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationStartTime == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityOperationRecordDetailBinding((ScrollView) rootView, llRoot, textView3,
          textView5, tvNarcosisWay, tvOperationName, tvOperationProcess, tvOperationStartTime,
          tvPdf, tvTime);
    }
    // Turns the numeric id into its resource name so the exception shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
