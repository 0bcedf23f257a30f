/*
 * Gives typed access to the three text views of the pop_upload_avatar layout under its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds the three children
 * in a fixed order and stops at the first one missing by throwing a NullPointerException with that
 * id's resource name. Only bind creates instances, since the constructor is private.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

public final class PopUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPickFromGallery;

  @NonNull
  public final TextView tvTakePhoto;

  private PopUploadAvatarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvPickFromGallery, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPickFromGallery = tvPickFromGallery;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and its
    // layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_upload_avatar, parent, false);
    // The inflate call above never attaches; attaching happens only here, so parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUploadAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPickFromGallery;
      TextView tvPickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvPickFromGallery == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PopUploadAvatarBinding((LinearLayout) rootView, tvCancel, tvPickFromGallery,
          tvTakePhoto);
    }
    // getResourceName turns the failing int id into its full name, so a layout lacking
    // tvPickFromGallery yields a message ending in id/tvPickFromGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
