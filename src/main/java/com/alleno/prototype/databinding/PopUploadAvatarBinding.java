/*
 * Binds the pop_upload_avatar layout, rooted in a LinearLayout, to typed fields for four text
 * views. It uses the same child ids as the pop_choose_image binding, but each lookup searches only
 * under this layout's root, so the two layouts can share those ids without clashing. inflate hands
 * the inflated root to bind, which returns a full instance or throws on the first missing view.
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

public final class PopUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditPhoto;

  @NonNull
  public final TextView tvPickFromGallery;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Private, so instances come only from bind after all four views are checked for null.
   */
  private PopUploadAvatarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvEditPhoto, @NonNull TextView tvPickFromGallery,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEditPhoto = tvEditPhoto;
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
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is left to the addView below so
    // that the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.pop_upload_avatar, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUploadAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // A failed lookup breaks out with id left at that view's id. For example, a layout lacking
    // tvTakePhoto passes the first three lookups and the exception then names tvTakePhoto.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEditPhoto;
      TextView tvEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhoto == null) {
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

      // Reached only when all four lookups return views; the root cast to LinearLayout happens
      // only at this point.
      return new PopUploadAvatarBinding((LinearLayout) rootView, tvCancel, tvEditPhoto,
          tvPickFromGallery, tvTakePhoto);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
