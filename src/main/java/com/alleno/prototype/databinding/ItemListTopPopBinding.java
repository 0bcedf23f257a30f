/*
 * Binds an item_list_top_pop row: a plain View field named topPopDivider and a text view, both
 * under a LinearLayout root. inflate builds and optionally attaches the row before bind resolves
 * the two children. bind throws naming the first id it cannot find, so a returned binding always
 * has both fields set.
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

public final class ItemListTopPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View topPopDivider;

  @NonNull
  public final TextView tvItemListTop;

  private ItemListTopPopBinding(@NonNull LinearLayout rootView, @NonNull View topPopDivider,
      @NonNull TextView tvItemListTop) {
    this.rootView = rootView;
    this.topPopDivider = topPopDivider;
    this.tvItemListTop = tvItemListTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTopPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params yet keeps the row as
    // the returned view.
    View root = inflater.inflate(R.layout.item_list_top_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTopPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // top_pop_divider is checked first; if it is absent, tv_item_list_top is not searched.
      id = R.id.top_pop_divider;
      View topPopDivider = ViewBindings.findChildViewById(rootView, id);
      if (topPopDivider == null) {
        break missingId;
      }

      id = R.id.tv_item_list_top;
      TextView tvItemListTop = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListTop == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; other view types make this cast throw.
      return new ItemListTopPopBinding((LinearLayout) rootView, topPopDivider, tvItemListTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
