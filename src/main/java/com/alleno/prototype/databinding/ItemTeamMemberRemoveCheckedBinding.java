/*
 * Binds the item_team_member_remove_checked layout. inflate builds the view tree and passes its
 * root to bind, which finds one HeadImageView by id and keeps it, with the FrameLayout root, in a
 * holder of final fields.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemTeamMemberRemoveCheckedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id iv_header must be a HeadImageView. One of another type makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final HeadImageView ivHeader;

  private ItemTeamMemberRemoveCheckedBinding(@NonNull FrameLayout rootView,
      @NonNull HeadImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberRemoveCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberRemoveCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only gives layout params. addView below attaches, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_member_remove_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberRemoveCheckedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemTeamMemberRemoveCheckedBinding((FrameLayout) rootView, ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
