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

/**
 * Gives typed access to the six text views of the edit_photo_popupwindows layout, which sit under
 * a LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves every text
 * view by id and only then calls the private constructor. Callers read the public final fields and
 * do not repeat the lookups.
 */
public final class EditPhotoPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditPhotoPopClose;

  @NonNull
  public final TextView tvEditPhotoPopOrginal;

  @NonNull
  public final TextView tvEditPhotoPopScale1;

  @NonNull
  public final TextView tvEditPhotoPopScale2;

  @NonNull
  public final TextView tvEditPhotoPopScale3;

  @NonNull
  public final TextView tvEditPhotoPopSquare;

  private EditPhotoPopupwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEditPhotoPopClose, @NonNull TextView tvEditPhotoPopOrginal,
      @NonNull TextView tvEditPhotoPopScale1, @NonNull TextView tvEditPhotoPopScale2,
      @NonNull TextView tvEditPhotoPopScale3, @NonNull TextView tvEditPhotoPopSquare) {
    this.rootView = rootView;
    this.tvEditPhotoPopClose = tvEditPhotoPopClose;
    this.tvEditPhotoPopOrginal = tvEditPhotoPopOrginal;
    this.tvEditPhotoPopScale1 = tvEditPhotoPopScale1;
    this.tvEditPhotoPopScale2 = tvEditPhotoPopScale2;
    this.tvEditPhotoPopScale3 = tvEditPhotoPopScale3;
    this.tvEditPhotoPopSquare = tvEditPhotoPopSquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses a null parent and never attaches, so the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching waits for the explicit addView below,
    // which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.edit_photo_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoPopupwindowsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in the order close, orginal, scale1, scale2, scale3, square. Each assignment to
    // id comes before its lookup, so a break always carries the id that failed. For example, if
    // scale2 is absent, id holds R.id.tv_edit_photo_pop_scale2, and scale3 and square are skipped
    // even if they would also fail.
    missingId: {
      id = R.id.tv_edit_photo_pop_close;
      // findChildViewById is generic, so a view that has the id but is not a TextView throws
      // ClassCastException here rather than returning null.
      TextView tvEditPhotoPopClose = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopClose == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_pop_orginal;
      TextView tvEditPhotoPopOrginal = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopOrginal == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_pop_scale1;
      TextView tvEditPhotoPopScale1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopScale1 == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_pop_scale2;
      TextView tvEditPhotoPopScale2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopScale2 == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_pop_scale3;
      TextView tvEditPhotoPopScale3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopScale3 == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_pop_square;
      TextView tvEditPhotoPopSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoPopSquare == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must also be a LinearLayout, or the
      // cast throws.
      return new EditPhotoPopupwindowsBinding((LinearLayout) rootView, tvEditPhotoPopClose,
          tvEditPhotoPopOrginal, tvEditPhotoPopScale1, tvEditPhotoPopScale2, tvEditPhotoPopScale3,
          tvEditPhotoPopSquare);
    }
    // The message uses the resource name, such as package:id/tv_edit_photo_pop_close, rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
