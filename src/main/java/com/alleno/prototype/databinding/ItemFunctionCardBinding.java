/*
 * Binds the item_function_card layout, whose root is the project's GridLinearLayout holding an
 * edit icon, an ImageFilterView, a RelativeLayout and a name TextView. Either inflate method hands
 * its root to bind, which looks up four children by id and throws a NullPointerException naming
 * the first one missing. llItemContainer is not looked up: it is the root cast to
 * GridLinearLayout, so root and llItemContainer are one object.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.GridLinearLayout;

public final class ItemFunctionCardBinding implements ViewBinding {
  @NonNull
  private final GridLinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageFilterView ivFuncIcon;

  @NonNull
  public final GridLinearLayout llItemContainer;

  @NonNull
  public final RelativeLayout rlItemContent;

  @NonNull
  public final TextView tvName;

  private ItemFunctionCardBinding(@NonNull GridLinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageFilterView ivFuncIcon, @NonNull GridLinearLayout llItemContainer,
      @NonNull RelativeLayout rlItemContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivFuncIcon = ivFuncIcon;
    this.llItemContainer = llItemContainer;
    this.rlItemContent = rlItemContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public GridLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_function_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Checks run iv_edit, iv_func_icon, rl_item_content, tv_name; with iv_func_icon and tv_name
      // both missing, the message names iv_func_icon.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_func_icon;
      ImageFilterView ivFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a GridLinearLayout throws
      // ClassCastException only after iv_edit and iv_func_icon were found, and before
      // rl_item_content is tried.
      GridLinearLayout llItemContainer = (GridLinearLayout) rootView;

      id = R.id.rl_item_content;
      RelativeLayout rlItemContent = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children were found and the same cast already succeeded above, so this cast
      // cannot fail.
      return new ItemFunctionCardBinding((GridLinearLayout) rootView, ivEdit, ivFuncIcon,
          llItemContainer, rlItemContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
