/*
 * Gives typed access to an ImageView, a message TextView and two answer TextViews in the
 * activity_common_video_dialog layout, whose root is a RelativeLayout. inflate builds the tree and
 * delegates to bind. bind finds each child by id and keeps it in a final field. The first absent
 * child stops binding with a NullPointerException that names that child's resource id.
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

public final class ActivityCommonVideoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView vAnswer0;

  @NonNull
  public final TextView vAnswer1;

  private ActivityCommonVideoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvMsg, @NonNull TextView vAnswer0,
      @NonNull TextView vAnswer1) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMsg = tvMsg;
    this.vAnswer0 = vAnswer0;
    this.vAnswer1 = vAnswer1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, so the caller decides where getRoot() is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation. Passing true with a null parent therefore
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_common_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonVideoDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups follow the field order iv_avatar, tv_msg, v_answer_0, v_answer_1. If v_answer_0 is
      // missing, id holds R.id.v_answer_0 and v_answer_1 is never searched.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.v_answer_0;
      TextView vAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (vAnswer0 == null) {
        break missingId;
      }

      id = R.id.v_answer_1;
      TextView vAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (vAnswer1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException even
      // though all children were found.
      return new ActivityCommonVideoDialogBinding((RelativeLayout) rootView, ivAvatar, tvMsg,
          vAnswer0, vAnswer1);
    }
    // Converts the stored id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
