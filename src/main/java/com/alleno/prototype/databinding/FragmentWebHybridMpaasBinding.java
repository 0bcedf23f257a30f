/*
 * Binds the fragment_web_hybrid_mpaas layout, whose root is a SwipeRefreshLayout holding a
 * FrameLayout with id embedded_webview_parent. bind checks for that one child and reuses the root
 * as the refresh layout, so getRoot and refreshLayout return the same object.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class FragmentWebHybridMpaasBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout embeddedWebviewParent;

  /**
   * The same object as rootView; bind performs no separate lookup for it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentWebHybridMpaasBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout embeddedWebviewParent, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.embeddedWebviewParent = embeddedWebviewParent;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebHybridMpaasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebHybridMpaasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, when requested, happens by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_hybrid_mpaas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebHybridMpaasBinding bind(@NonNull View rootView) {
    // With only one lookup, a missing view is reported inline rather than through a labelled
    // block.
    int id = R.id.embedded_webview_parent;
    FrameLayout embeddedWebviewParent = ViewBindings.findChildViewById(rootView, id);
    if (embeddedWebviewParent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the refresh layout.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

    // The root fills both the root slot and refreshLayout; the cast above throws
    // ClassCastException when the root is not a SwipeRefreshLayout.
    return new FragmentWebHybridMpaasBinding(refreshLayout, embeddedWebviewParent,
        refreshLayout);
  }
}
