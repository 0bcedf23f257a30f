/*
 * Gives typed access to a button, two LinearLayout rows and four TextViews in the
 * activity_common_query layout, whose root is a LinearLayout. Both inflate overloads route through
 * bind. bind looks up the seven children in a fixed order and stores them, with the root, in final
 * fields set once by the private constructor. Callers can also pass an already inflated tree to
 * bind directly. Any missing child aborts the whole binding, so no partly filled instance is ever
 * returned.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityCommonQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView tvEndData;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartData;

  @NonNull
  public final TextView tvStartTime;

  private ActivityCommonQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartTime,
      @NonNull TextView tvEndData, @NonNull TextView tvEndTime, @NonNull TextView tvStartData,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.tvEndData = tvEndData;
    this.tvEndTime = tvEndTime;
    this.tvStartData = tvStartData;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned tree carries no parent-derived layout params until the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView rather than by the inflater, so both
    // overloads go through the same path. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_common_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonQueryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Each lookup first writes its id, so a break leaves id naming exactly the view that failed.
      // For example, if tv_end_data is absent, the three views before it are found, id becomes
      // R.id.tv_end_data and the loop breaks there.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_data;
      TextView tvEndData = ViewBindings.findChildViewById(rootView, id);
      if (tvEndData == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_data;
      TextView tvStartData = ViewBindings.findChildViewById(rootView, id);
      if (tvStartData == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Every child was found, but the cast still throws a ClassCastException if the supplied root
      // is not a LinearLayout.
      return new ActivityCommonQueryBinding((LinearLayout) rootView, btnSearch, llEndTime,
          llStartTime, tvEndData, tvEndTime, tvStartData, tvStartTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
