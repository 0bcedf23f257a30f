/*
 * Binds the nim_message_share_card layout, with one image and three text views inside a
 * LinearLayout root, to typed fields. inflate creates the tree from the layout resource and
 * delegates to bind. bind resolves each child by ID in turn and constructs the holder only after
 * every lookup succeeds. The first absent child produces an exception carrying its resource name.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class NimMessageShareCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * The same object as the root. It is exposed as a public field alongside the private rootView
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private NimMessageShareCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout rcLayout, @NonNull TextView tvCardTitle, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rcLayout = rcLayout;
    this.tvCardTitle = tvCardTitle;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater. The root is added with addView below
    // instead, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.nim_message_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageShareCardBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup, the break skips the return and falls through to the throw with id
    // naming that view. For example, a layout lacking tv_des but having iv_img and tv_card_title
    // reports tv_des.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a LinearLayout or binding fails
      // with a ClassCastException.
      LinearLayout rcLayout = (LinearLayout) rootView;

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimMessageShareCardBinding((LinearLayout) rootView, ivImg, rcLayout, tvCardTitle,
          tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
