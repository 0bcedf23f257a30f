/*
 * Holds the photo-editing screen: a CropImageView, three image buttons, two text views and the
 * content layout. inflate builds the tree and passes its root to bind. bind looks up six children
 * in order and either constructs the object or throws, naming the first missing id. The content
 * layout is not looked up, so it cannot cause that failure.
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
import com.edmodo.cropper.CropImageView;

public final class ActivityEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivEditPhoneReset;

  @NonNull
  public final ImageView ivEditPhoneRotate;

  @NonNull
  public final ImageView ivEditPhoneScale;

  /**
   * Refers to the same object as the root that getRoot returns, so changes through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout llEditPhotoContent;

  @NonNull
  public final TextView tvEditPhotoClose;

  @NonNull
  public final TextView tvEditPhotoFinish;

  /**
   * Private, so only bind calls it, with every argument already found.
   */
  private ActivityEditPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageView ivEditPhoneReset,
      @NonNull ImageView ivEditPhoneRotate, @NonNull ImageView ivEditPhoneScale,
      @NonNull LinearLayout llEditPhotoContent, @NonNull TextView tvEditPhotoClose,
      @NonNull TextView tvEditPhotoFinish) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.ivEditPhoneReset = ivEditPhoneReset;
    this.ivEditPhoneRotate = ivEditPhoneRotate;
    this.ivEditPhoneScale = ivEditPhoneScale;
    this.llEditPhotoContent = llEditPhotoContent;
    this.tvEditPhotoClose = tvEditPhotoClose;
    this.tvEditPhotoFinish = tvEditPhotoFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for the message. If cropImageView is missing, none of the later five ids are
    // searched and the exception names cropImageView.
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_edit_phone_reset;
      ImageView ivEditPhoneReset = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoneReset == null) {
        break missingId;
      }

      id = R.id.iv_edit_phone_rotate;
      ImageView ivEditPhoneRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoneRotate == null) {
        break missingId;
      }

      id = R.id.iv_edit_phone_scale;
      ImageView ivEditPhoneScale = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoneScale == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      LinearLayout llEditPhotoContent = (LinearLayout) rootView;

      // id is assigned again because the content-layout step set none. Any failure from here
      // reports tv_edit_photo_close or tv_edit_photo_finish.
      id = R.id.tv_edit_photo_close;
      TextView tvEditPhotoClose = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoClose == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_finish;
      TextView tvEditPhotoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoFinish == null) {
        break missingId;
      }

      // The root is cast a second time here. The earlier cast of the same root already throws
      // ClassCastException if it is not a LinearLayout, before any text view is searched.
      return new ActivityEditPhotoBinding((LinearLayout) rootView, cropImageView, ivEditPhoneReset,
          ivEditPhoneRotate, ivEditPhoneScale, llEditPhotoContent, tvEditPhotoClose,
          tvEditPhotoFinish);
    }
    // getResourceName gives the full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
