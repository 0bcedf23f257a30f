/*
 * Binds the picture preview dialog layout: a ConstraintLayout root holding one PhotoViewPager from
 * the XUI library. inflate creates the view tree detached, optionally adds it to a parent, then
 * hands it to bind. bind looks the pager up by id and fails loudly if it is absent.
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
import com.xuexiang.xui.widget.imageview.preview.view.PhotoViewPager;

public final class LayoutDialogPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoViewPager viewPager;

  private LayoutDialogPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // tree stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPicturePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.view_pager;
      // findChildViewById searches below rootView, never the root itself. Its result type is
      // inferred from the variable, so a view with this id but of another class throws
      // ClassCastException.
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutDialogPicturePreviewBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
