/*
 * Binds the item_list_bottom_list_cyy layout, a LinearLayout holding an ImageView iv and a
 * TextView tvItemListBottom. inflate creates the tree and defers to bind. bind looks up the image
 * first and then the text, stopping at the first missing one. It uses the same text id as the
 * plain bottom-list item, but each lookup only searches below the root it is given.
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

public final class ItemListBottomListCyyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvItemListBottom;

  private ItemListBottomListCyyBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvItemListBottom) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvItemListBottom = tvItemListBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBottomListCyyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomListCyyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root rather than parent; parent is still
    // passed so the root gets fitting layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.item_list_bottom_list_cyy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomListCyyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Reached only after iv was found, so a failure from here on reports tv_item_list_bottom.
      id = R.id.tv_item_list_bottom;
      TextView tvItemListBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemListBottomListCyyBinding((LinearLayout) rootView, iv, tvItemListBottom);
    }
    // Example: if the layout has tv_item_list_bottom but no iv, the break fires at the first check
    // with id still R.id.iv, and the message names iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
