/*
 * Binds the fragment_function layout, whose eight required children are all LinearLayouts, to
 * public fields. The inflate overloads build the view tree and pass its root to bind. bind looks
 * each child up by resource id and constructs the binding once every one is found; otherwise it
 * throws, naming the first absent id. Callers then reach the root through getRoot and the children
 * through the final fields.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class FragmentFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdverseEvent;

  @NonNull
  public final LinearLayout llAntibioticManage;

  @NonNull
  public final LinearLayout llAssureManage;

  @NonNull
  public final LinearLayout llMedicineAccident;

  @NonNull
  public final LinearLayout llMedicineManage;

  @NonNull
  public final LinearLayout llMeetingInfo;

  @NonNull
  public final LinearLayout llOperationManage;

  @NonNull
  public final LinearLayout llReportQuery;

  /**
   * Only bind calls this, after confirming that all eight children exist, so no field is ever
   * null.
   */
  private FragmentFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdverseEvent, @NonNull LinearLayout llAntibioticManage,
      @NonNull LinearLayout llAssureManage, @NonNull LinearLayout llMedicineAccident,
      @NonNull LinearLayout llMedicineManage, @NonNull LinearLayout llMeetingInfo,
      @NonNull LinearLayout llOperationManage, @NonNull LinearLayout llReportQuery) {
    this.rootView = rootView;
    this.llAdverseEvent = llAdverseEvent;
    this.llAntibioticManage = llAntibioticManage;
    this.llAssureManage = llAssureManage;
    this.llMedicineAccident = llMedicineAccident;
    this.llMedicineManage = llMedicineManage;
    this.llMeetingInfo = llMeetingInfo;
    this.llOperationManage = llOperationManage;
    this.llReportQuery = llReportQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the root view itself comes back from LayoutInflater; the parent
    // still supplies layout params, and addView below attaches it when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The labeled block acts as a single exit for failures: a break from any lookup leaves id set
    // to that lookup's resource id and falls through to the throw. If ll_adverse_event through
    // ll_medicine_manage are found but ll_meeting_info is missing, the message names
    // ll_meeting_info and the last two lookups never run.
    missingId: {
      id = R.id.ll_adverse_event;
      LinearLayout llAdverseEvent = ViewBindings.findChildViewById(rootView, id);
      if (llAdverseEvent == null) {
        break missingId;
      }

      id = R.id.ll_antibiotic_manage;
      LinearLayout llAntibioticManage = ViewBindings.findChildViewById(rootView, id);
      if (llAntibioticManage == null) {
        break missingId;
      }

      id = R.id.ll_assure_manage;
      LinearLayout llAssureManage = ViewBindings.findChildViewById(rootView, id);
      if (llAssureManage == null) {
        break missingId;
      }

      id = R.id.ll_medicine_accident;
      LinearLayout llMedicineAccident = ViewBindings.findChildViewById(rootView, id);
      if (llMedicineAccident == null) {
        break missingId;
      }

      id = R.id.ll_medicine_manage;
      LinearLayout llMedicineManage = ViewBindings.findChildViewById(rootView, id);
      if (llMedicineManage == null) {
        break missingId;
      }

      id = R.id.ll_meeting_info;
      LinearLayout llMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingInfo == null) {
        break missingId;
      }

      id = R.id.ll_operation_manage;
      LinearLayout llOperationManage = ViewBindings.findChildViewById(rootView, id);
      if (llOperationManage == null) {
        break missingId;
      }

      id = R.id.ll_report_query;
      LinearLayout llReportQuery = ViewBindings.findChildViewById(rootView, id);
      if (llReportQuery == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFunctionBinding((LinearLayout) rootView, llAdverseEvent, llAntibioticManage,
          llAssureManage, llMedicineAccident, llMedicineManage, llMeetingInfo, llOperationManage,
          llReportQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so bind
    // never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
