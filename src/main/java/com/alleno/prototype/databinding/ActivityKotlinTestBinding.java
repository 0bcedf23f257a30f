/*
 * Wraps the inflated activity_kotlin_test layout, whose root is a FrameLayout, in an object
 * holding typed references to three buttons, a LinearLayout container and two text views. Both
 * inflate overloads end in bind, which can also take a root inflated elsewhere. bind looks up each
 * child once, so later access is a plain field read, and it throws as soon as any required view is
 * absent.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityKotlinTestBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btTest;

  @NonNull
  public final Button btTestXc;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvFlowData;

  @NonNull
  public final TextView tvLiveData;

  private ActivityKotlinTestBinding(@NonNull FrameLayout rootView, @NonNull Button btAdd,
      @NonNull Button btTest, @NonNull Button btTestXc, @NonNull LinearLayout llContainer,
      @NonNull TextView tvFlowData, @NonNull TextView tvLiveData) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btTest = btTest;
    this.btTestXc = btTestXc;
    this.llContainer = llContainer;
    this.tvFlowData = tvFlowData;
    this.tvLiveData = tvLiveData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotlinTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotlinTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the returned view as the root itself so bind receives it. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_kotlin_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotlinTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view, checked
    // in field order.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_test;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

      id = R.id.bt_test_xc;
      Button btTestXc = ViewBindings.findChildViewById(rootView, id);
      if (btTestXc == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_flow_data;
      TextView tvFlowData = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowData == null) {
        break missingId;
      }

      id = R.id.tv_live_data;
      TextView tvLiveData = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ActivityKotlinTestBinding((FrameLayout) rootView, btAdd, btTest, btTestXc,
          llContainer, tvFlowData, tvLiveData);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
