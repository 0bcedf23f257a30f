/*
 * Binds the item_pop_menu_new layout: a LinearLayout root exposed twice (as getRoot and as
 * reChatroom), an ImageView, a TextView and a plain divider View. inflate produces the tree and
 * calls bind. bind resolves the three children in order and throws at the first missing one. The
 * root needs no lookup.
 */
package com.alleno.txutils.databinding;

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

import com.alleno.txutils.R;

public final class ItemPopMenuNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout reChatroom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only the presence of v_divider is checked, not its class.
   */
  @NonNull
  public final View vDivider;

  private ItemPopMenuNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout reChatroom, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.reChatroom = reChatroom;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated LinearLayout that bind expects, not parent.
    View root = inflater.inflate(R.layout.item_pop_menu_new, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopMenuNewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // If iv_icon is found but tv_title is not, id holds tv_title when the block is left, v_divider
    // is skipped, and the error names tv_title.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so the root itself is taken by cast
      // instead. id is left unchanged here because the next step sets it before its own lookup.
      LinearLayout reChatroom = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException, at the earlier cast for
      // reChatroom.
      return new ItemPopMenuNewBinding((LinearLayout) rootView, ivIcon, reChatroom, tvTitle,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
