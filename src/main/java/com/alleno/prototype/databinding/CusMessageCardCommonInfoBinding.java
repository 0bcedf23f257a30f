/*
 * Binds the cus_message_card_common_info layout: a LinearLayout root with a thumbnail, five text
 * views and a divider. inflate loads it and passes the root to bind. bind checks ivThumb first,
 * reuses the root as llRoot, then checks the remaining six children in order. The binding exists
 * only when every lookup succeeds; otherwise the first missing ID is thrown by name.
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
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;

public final class CusMessageCardCommonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID ivThumb must be a MsgThumbImageView or a subclass, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final MsgThumbImageView ivThumb;

  /**
   * Same object as rootView; bind takes it from the root instead of searching.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the divider can be any view class carrying ID v_divider_des.
   */
  @NonNull
  public final View vDividerDes;

  private CusMessageCardCommonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MsgThumbImageView ivThumb, @NonNull LinearLayout llRoot,
      @NonNull TextView tvContent, @NonNull TextView tvDes, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View vDividerDes) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vDividerDes = vDividerDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CusMessageCardCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CusMessageCardCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cus_message_card_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CusMessageCardCommonInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The first null result breaks out with id unchanged. For example, a missing tv_left leaves
    // tv_right, tv_title and v_divider_des unchecked and names tv_left.
    missingId: {
      id = R.id.ivThumb;
      MsgThumbImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Uses the root as llRoot with no null check. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_des;
      View vDividerDes = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDes == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the root is passed both as
      // rootView and as llRoot.
      return new CusMessageCardCommonInfoBinding((LinearLayout) rootView, ivThumb, llRoot,
          tvContent, tvDes, tvLeft, tvRight, tvTitle, vDividerDes);
    }
    // Gives a readable name such as com.alleno.prototype:id/tv_des for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
