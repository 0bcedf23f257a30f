/*
 * Binds the item_list_bottom_list layout. inflate builds its LinearLayout root, and bind then
 * finds the one TextView, tvItemListBottom, inside it. If that child is absent, bind throws with
 * the resource name of the missing id, so a returned holder always has a non-null text view.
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

public final class ItemListBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemListBottom;

  private ItemListBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemListBottom) {
    this.rootView = rootView;
    this.tvItemListBottom = tvItemListBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the call return the inflated root rather than parent, which bind needs, while
    // parent still supplies matching layout params; attaching is done by hand when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_list_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_item_list_bottom;
      // The lookup searches the views below rootView for this id and yields null when none
      // matches, which triggers the break.
      TextView tvItemListBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemListBottomListBinding((LinearLayout) rootView, tvItemListBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
