/*
 * Binds activity_root_title, a LinearLayout root holding one required child, v_base_tab_holder,
 * kept as a plain View. inflate creates the tree and hands its root to bind. bind casts the root
 * for llRoot, then looks up the single child and throws with its resource name if it is absent.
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

public final class ActivityRootTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vBaseTabHolder;

  private ActivityRootTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull View vBaseTabHolder) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.vBaseTabHolder = vBaseTabHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_root_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Runs before id is ever set, so a root that is not a LinearLayout fails with
      // ClassCastException and never reaches the missing-view message.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.v_base_tab_holder;
      View vBaseTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (vBaseTabHolder == null) {
        break missingId;
      }

      // llRoot and rootView receive the same root object.
      return new ActivityRootTitleBinding((LinearLayout) rootView, llRoot, vBaseTabHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
