/*
 * Wraps the activity_base_recycler_view layout, a LinearLayout root holding a RecyclerView and a
 * SwipeRefreshLayout, in a holder of final typed fields. inflate creates the tree detached and
 * optionally adds it to parent. bind then checks that both children exist before constructing the
 * binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityBaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityBaseRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take parent's layout params while still
    // returning the inflated root itself; the manual addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_base_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding bind(@NonNull View rootView) {
    int rvId = R.id.rv;
    int srlId = R.id.srl;
    // Children are resolved rv first, then srl, and the first missing one throws. getResourceName
    // yields a message such as "Missing required view with ID: com.alleno.prototype:id/rv".
    RecyclerView rv = ViewBindings.findChildViewById(rootView, rvId);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(rvId)));
    }

    SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, srlId);
    if (srl == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(srlId)));
    }

    // The root is cast only after both lookups succeed, so a wrong root type shows up as
    // ClassCastException only for layouts that have both children.
    return new ActivityBaseRecyclerViewBinding((LinearLayout) rootView, rv, srl);
  }
}
