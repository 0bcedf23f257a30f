/*
 * Binds the pop_choose_image layout, rooted in a LinearLayout, to typed fields for its five text
 * views. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each text view by id and returns an instance only when all of them are found; otherwise it
 * throws with the resource name of the first id it could not find.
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

public final class PopChooseImageBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private PopChooseImageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvEditPhoto, @NonNull TextView tvPickFromGallery,
      @NonNull TextView tvTakePhoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEditPhoto = tvEditPhoto;
    this.tvPickFromGallery = tvPickFromGallery;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives the layout's own root. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PopChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChooseImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Ids are tried in the order tvCancel, tvEditPhoto, tvPickFromGallery, tvTakePhoto, then
    // tv_title. If only tv_title is absent, the first four lookups succeed and the exception names
    // tv_title.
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

      // This id uses snake_case while the four before it use camelCase. Each lookup must use
      // exactly the id that the layout declares.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails with ClassCastException and not with the missing-view message.
      return new PopChooseImageBinding((LinearLayout) rootView, tvCancel, tvEditPhoto,
          tvPickFromGallery, tvTakePhoto, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
