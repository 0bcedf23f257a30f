/*
 * Binds the views of the activity_examine_query layout to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up the button, the CleanableEditText, two LinearLayout rows and four
 * TextViews in a fixed order, then passes them to the private constructor. Each field is final and
 * set once, so a binding holds exactly the views found at bind time; binding the same root again
 * gives a new object over the same views.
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
import com.alleno.txutils.widget.CleanableEditText;

/**
 * Instances come only from bind, so a caller holding one can rely on every public field being
 * non-null.
 */
public final class ActivityExamineQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CleanableEditText etNum;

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

  /**
   * Private so the null checks in bind cannot be skipped; arguments are stored as given.
   */
  private ActivityExamineQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull CleanableEditText etNum, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull TextView tvEndData, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartData, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etNum = etNum;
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
  public static ActivityExamineQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamineQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it returns the
    // parent rather than the layout root, and bind needs the layout root. Passing parent still
    // lets the root's layout params be generated for that container.
    View root = inflater.inflate(R.layout.activity_examine_query, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException, so a null
    // parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamineQueryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below, and the first one that returns null leaves the block and
    // skips the constructor. For example, if btn_search is found but et_num is not, id still
    // equals R.id.et_num when control reaches the throw.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_num;
      CleanableEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; giving bind a view of
      // another type throws ClassCastException here.
      return new ActivityExamineQueryBinding((LinearLayout) rootView, btnSearch, etNum, llEndTime,
          llStartTime, tvEndData, tvEndTime, tvStartData, tvStartTime);
    }
    // Turns the int id into its full resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
