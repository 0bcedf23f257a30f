/*
 * Wraps the item_dialog_image layout: a ConstraintLayout root holding a SmoothImageView and an
 * AVLoadingIndicatorView. Both inflate methods end in bind, which finds the two children by id and
 * builds the holder, or throws a NullPointerException naming the first one missing. llContainer
 * and the root are the same view object, so changes through either name affect both.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView;

public final class ItemDialogImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final SmoothImageView photoView;

  @NonNull
  public final AVLoadingIndicatorView viewLoading;

  private ItemDialogImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull SmoothImageView photoView,
      @NonNull AVLoadingIndicatorView viewLoading) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.photoView = photoView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The container is the root itself, taken by cast rather than lookup, so it needs no null
      // check and can never be the reported missing id; a root of another type throws
      // ClassCastException here, before any child is looked up.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;
      id = R.id.photo_view;
      SmoothImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Checked after photo_view, so when both children are missing the error names photo_view.
      id = R.id.view_loading;
      AVLoadingIndicatorView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new ItemDialogImageBinding((ConstraintLayout) rootView, llContainer, photoView,
          viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
