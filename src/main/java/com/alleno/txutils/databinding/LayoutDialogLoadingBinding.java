/*
 * Gives typed access to the loading indicator view and the message TextView of the
 * layout_dialog_loading layout. inflate builds the tree and hands its root to bind. bind finds
 * both children in a fixed order and builds the binding only if both exist. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public final class LayoutDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorview;

  @NonNull
  public final TextView message;

  /**
   * Private so that every instance comes from bind, which has already checked that both children
   * exist.
   */
  private LayoutDialogLoadingBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is attached by hand below when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in order: indicator first, then message. If both are missing, id stays at
    // R.id.loading_indicatorview, because the first break leaves the block before id changes
    // again.
    missingId: {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDialogLoadingBinding((LinearLayout) rootView, loadingIndicatorview, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
