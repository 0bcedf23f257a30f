/*
 * Binds the item_list_case_history layout, a LinearLayout with four TextViews for detail, doctor,
 * time and type. inflate builds the tree and hands its root to bind. bind looks up the four ids in
 * that fixed order and stops at the first one missing. It then throws with that id's resource
 * name, so a holder is only built when all four are present.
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

public final class ItemListCaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListCaseDetail;

  @NonNull
  public final TextView tvListCaseDoctor;

  @NonNull
  public final TextView tvListCaseTime;

  @NonNull
  public final TextView tvListCaseType;

  private ItemListCaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListCaseDetail, @NonNull TextView tvListCaseDoctor,
      @NonNull TextView tvListCaseTime, @NonNull TextView tvListCaseType) {
    this.rootView = rootView;
    this.tvListCaseDetail = tvListCaseDetail;
    this.tvListCaseDoctor = tvListCaseDoctor;
    this.tvListCaseTime = tvListCaseTime;
    this.tvListCaseType = tvListCaseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from a container are not applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, which bind needs; parent only
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_case_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCaseHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_list_case_detail;
      TextView tvListCaseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvListCaseDetail == null) {
        break missingId;
      }

      id = R.id.tv_list_case_doctor;
      TextView tvListCaseDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvListCaseDoctor == null) {
        break missingId;
      }

      // Lookups run in field order, so with both time and type missing, the error reports
      // tv_list_case_time, since the break happens before type is checked.
      id = R.id.tv_list_case_time;
      TextView tvListCaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListCaseTime == null) {
        break missingId;
      }

      id = R.id.tv_list_case_type;
      TextView tvListCaseType = ViewBindings.findChildViewById(rootView, id);
      if (tvListCaseType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemListCaseHistoryBinding((LinearLayout) rootView, tvListCaseDetail,
          tvListCaseDoctor, tvListCaseTime, tvListCaseType);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
