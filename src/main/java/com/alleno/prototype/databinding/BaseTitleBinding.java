/*
 * Wraps the base_title layout, a LinearLayout title bar. Its children include two FrameLayout menu
 * slots, six ImageViews, a nested LinearLayout, an AVLoadingIndicatorView from the XRecyclerView
 * library and five TextViews. inflate builds the tree and passes its root to bind. bind looks up
 * the fifteen child ids in field order, reuses the root as rlTitle, and only then calls the
 * private constructor. A missing id stops the sequence and throws with that id's resource name, so
 * a built instance never holds a null view. findChildViewById searches only below the given root,
 * so ids shared with other layouts resolve within this tree.
 */
package com.alleno.prototype.databinding;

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

import com.alleno.prototype.R;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public final class BaseTitleBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivWorkStatue;

  @NonNull
  public final LinearLayout linearWorkStatue;

  /**
   * bind's assignment casts the found view to AVLoadingIndicatorView, so the element with id
   * loading must be that class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftWorkStatue;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all fifteen lookups succeeded.
   */
  private BaseTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRightMenuL,
      @NonNull FrameLayout flRightMenuR, @NonNull ImageView ivClose, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivRight2, @NonNull ImageView ivTitleRight,
      @NonNull ImageView ivWorkStatue, @NonNull LinearLayout linearWorkStatue,
      @NonNull AVLoadingIndicatorView loading, @NonNull LinearLayout rlTitle,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftWorkStatue, @NonNull TextView tvRight,
      @NonNull TextView tvRight2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRightMenuL = flRightMenuL;
    this.flRightMenuR = flRightMenuR;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.ivTitleRight = ivTitleRight;
    this.ivWorkStatue = ivWorkStatue;
    this.linearWorkStatue = linearWorkStatue;
    this.loading = loading;
    this.rlTitle = rlTitle;
    this.tvLeft = tvLeft;
    this.tvLeftWorkStatue = tvLeftWorkStatue;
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
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the caller is responsible for attaching
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root rather than the
    // parent. Attaching happens explicitly below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field declaration order, and each break leaves the failing id in id. For
    // example, if both menu FrameLayouts are found but iv_close is absent, id ends as
    // R.id.iv_close. The exception then names iv_close, and the remaining twelve lookups never
    // run.
    missingId: {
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

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_work_statue;
      ImageView ivWorkStatue = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkStatue == null) {
        break missingId;
      }

      // linear_work_statue is found by id like any other child and, unlike rlTitle, is not the
      // root.
      id = R.id.linear_work_statue;
      LinearLayout linearWorkStatue = ViewBindings.findChildViewById(rootView, id);
      if (linearWorkStatue == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The title bar is the root layout itself
      LinearLayout rlTitle = (LinearLayout) rootView;

      // The rlTitle cast above does not touch id. A root that is not a LinearLayout throws
      // ClassCastException there, before tv_left is searched.
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_work_statue;
      TextView tvLeftWorkStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWorkStatue == null) {
        break missingId;
      }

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

      // The root is cast again here, so rootView and rlTitle hold the same object, and the
      // argument order must match the constructor's parameter list exactly.
      return new BaseTitleBinding((LinearLayout) rootView, flRightMenuL, flRightMenuR, ivClose,
          ivLeft, ivRight, ivRight2, ivTitleRight, ivWorkStatue, linearWorkStatue, loading, rlTitle,
          tvLeft, tvLeftWorkStatue, tvRight, tvRight2, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
