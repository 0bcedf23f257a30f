/*
 * Binds the progress_loading layout by finding an AVLoadingIndicatorView and a message TextView
 * under a LinearLayout root and keeping them in final fields. Each inflate overload creates the
 * view tree and hands its root to bind, and bind can also be called directly on a root inflated
 * elsewhere.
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
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public final class ProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorview;

  @NonNull
  public final TextView message;

  private ProgressLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicatorview, @NonNull TextView message) {
    this.rootView = rootView;
    this.loadingIndicatorview = loadingIndicatorview;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in declared order, and id is reassigned before each one. If both views are
      // absent, the exception names loading_indicatorview, the first one checked.
      id = R.id.loading_indicatorview;
      AVLoadingIndicatorView loadingIndicatorview = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorview == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ProgressLoadingBinding((LinearLayout) rootView, loadingIndicatorview, message);
    }
    // getResourceName turns the int id into its package-qualified type/entry name, which makes the
    // message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
