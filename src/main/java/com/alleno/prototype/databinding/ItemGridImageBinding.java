/*
 * Pairs the item_grid_image layout, whose root is the app's GridLinearLayout, with its single
 * ImageFilterView child iv. inflate builds the tree and hands the root to bind, which resolves iv
 * by id and throws if it is missing. A returned holder therefore has both references set.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.GridLinearLayout;

public final class ItemGridImageBinding implements ViewBinding {
  @NonNull
  private final GridLinearLayout rootView;

  @NonNull
  public final ImageFilterView iv;

  private ItemGridImageBinding(@NonNull GridLinearLayout rootView, @NonNull ImageFilterView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public GridLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself rather than parent, while parent still
    // shapes the root's layout params; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageFilterView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a GridLinearLayout.
      return new ItemGridImageBinding((GridLinearLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
