/*
 * Binds the activity_report_query layout: a LinearLayout root with two LinearLayout children found
 * by id, ll_check_query and ll_examine_query. inflate builds the tree and hands its root to bind,
 * which resolves both children in order and fails on the first one that is absent.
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

public final class ActivityReportQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckQuery;

  @NonNull
  public final LinearLayout llExamineQuery;

  private ActivityReportQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheckQuery, @NonNull LinearLayout llExamineQuery) {
    this.rootView = rootView;
    this.llCheckQuery = llCheckQuery;
    this.llExamineQuery = llExamineQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false, so the returned root is the layout's own view. A request to
    // attach is carried out by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportQueryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_check_query;
      // A child of the wrong class fails here with ClassCastException, not with the missing-view
      // error.
      LinearLayout llCheckQuery = ViewBindings.findChildViewById(rootView, id);
      if (llCheckQuery == null) {
        break missingId;
      }

      id = R.id.ll_examine_query;
      LinearLayout llExamineQuery = ViewBindings.findChildViewById(rootView, id);
      if (llExamineQuery == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException, but only after both lookups have passed.
      return new ActivityReportQueryBinding((LinearLayout) rootView, llCheckQuery, llExamineQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
