/*
 * Binds the fragment_base_refresh layout. Its FrameLayout root is exposed twice, as getRoot() and
 * as flBaseRefresh, next to an XRecyclerView child named xrv. inflate creates the tree and bind
 * builds the holder, so only the xrv lookup can fail.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentBaseRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBaseRefresh;

  @NonNull
  public final XRecyclerView xrv;

  private FragmentBaseRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBaseRefresh, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.flBaseRefresh = flBaseRefresh;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_base_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRefreshBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // flBaseRefresh is the root itself, not a child lookup, so it can never be missing and is
      // the same object as rootView. A non-FrameLayout root throws ClassCastException here, before
      // xrv is searched.
      FrameLayout flBaseRefresh = (FrameLayout) rootView;

      id = R.id.xrv;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and flBaseRefresh.
      return new FragmentBaseRefreshBinding((FrameLayout) rootView, flBaseRefresh, xrv);
    }
    // Only reachable when xrv is absent, so the message always names xrv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
