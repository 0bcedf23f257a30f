/*
 * Wraps the activity_zxing layout: a RelativeLayout root holding two ImageViews and three
 * TextViews. Both inflate overloads funnel into bind, which searches the root for each id in field
 * order. If all five are present it builds the binding; otherwise it throws, naming the first
 * absent id. The public fields are final and all point into the tree returned by getRoot.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityZxingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivZxingAvatar;

  @NonNull
  public final ImageView ivZxingImage;

  @NonNull
  public final TextView tvZxingDeptName;

  @NonNull
  public final TextView tvZxingDocLevel;

  @NonNull
  public final TextView tvZxingUsername;

  /**
   * Private; only bind constructs an instance, after its null checks on every argument.
   */
  private ActivityZxingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivZxingAvatar,
      @NonNull ImageView ivZxingImage, @NonNull TextView tvZxingDeptName,
      @NonNull TextView tvZxingDocLevel, @NonNull TextView tvZxingUsername) {
    this.rootView = rootView;
    this.ivZxingAvatar = ivZxingAvatar;
    this.ivZxingImage = ivZxingImage;
    this.tvZxingDeptName = tvZxingDeptName;
    this.tvZxingDocLevel = tvZxingDocLevel;
    this.tvZxingUsername = tvZxingUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller adds
    // getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root instead of the parent.
    // The explicit addView below does the attaching when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first that fails ends the block, leaving its id in id. If
    // iv_zxing_image were absent, the avatar is found, id becomes R.id.iv_zxing_image, and the
    // three text views are never searched.
    missingId: {
      id = R.id.iv_zxing_avatar;
      ImageView ivZxingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivZxingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_zxing_image;
      ImageView ivZxingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivZxingImage == null) {
        break missingId;
      }

      id = R.id.tv_zxing_dept_name;
      TextView tvZxingDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvZxingDeptName == null) {
        break missingId;
      }

      id = R.id.tv_zxing_doc_level;
      TextView tvZxingDocLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvZxingDocLevel == null) {
        break missingId;
      }

      id = R.id.tv_zxing_username;
      TextView tvZxingUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvZxingUsername == null) {
        break missingId;
      }

      return new ActivityZxingBinding((RelativeLayout) rootView, ivZxingAvatar, ivZxingImage,
          tvZxingDeptName, tvZxingDocLevel, tvZxingUsername);
    }
    // Reached only through a break, because a full pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
