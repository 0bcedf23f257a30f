/*
 * Gives typed access to the tx_base_title layout, a LinearLayout root holding two FrameLayouts,
 * four image views and three text views. bind checks nine children by id in a fixed order and
 * reuses the root itself as rlTitle, so the holder's root and rlTitle are the same view. The first
 * missing child ends the call with a NullPointerException naming its resource. The inflate
 * overloads only inflate the layout, optionally attach it, and call bind.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

public final class TxBaseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRightMenuL;

  @NonNull
  public final FrameLayout flRightMenuR;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  /**
   * Same object as rootView, set in bind without a lookup, so changes made through either field
   * affect the one view.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvTitle;

  private TxBaseTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRightMenuL,
      @NonNull FrameLayout flRightMenuR, @NonNull ImageView ivClose, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivRight2, @NonNull LinearLayout rlTitle,
      @NonNull TextView tvRight, @NonNull TextView tvRight2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRightMenuL = flRightMenuL;
    this.flRightMenuR = flRightMenuR;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, and its layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, when requested, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tx_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxBaseTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so with iv_close and tv_title both absent, the error
      // names iv_close.
      id = R.id.fl_right_menu_l;
      FrameLayout flRightMenuL = ViewBindings.findChildViewById(rootView, id);
      if (flRightMenuL == null) {
        break missingId;
      }

      id = R.id.fl_right_menu_r;
      FrameLayout flRightMenuR = ViewBindings.findChildViewById(rootView, id);
      if (flRightMenuR == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      // The title bar is the root layout itself.
      LinearLayout rlTitle = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already thrown ClassCastException at the rlTitle
      // cast above, before any of the three text views is looked up.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TxBaseTitleBinding((LinearLayout) rootView, flRightMenuL, flRightMenuR, ivClose,
          ivLeft, ivRight, ivRight2, rlTitle, tvRight, tvRight2, tvTitle);
    }
    // Reached only via a break; getResourceName expands id, so a missing tv_right2 gives a message
    // ending in id/tv_right2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
