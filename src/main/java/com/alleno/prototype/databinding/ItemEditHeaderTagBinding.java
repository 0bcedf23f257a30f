/*
 * Binds the item_edit_header_tag layout: a RelativeLayout root with a text view and an image view.
 * Both inflate methods end in bind, which looks up the two children in order and throws a
 * NullPointerException naming the first one missing. rlRoot and the root are one object, so the
 * root is exposed under two names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemEditHeaderTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemListTextTextView;

  @NonNull
  public final ImageView ivRightTopCorner;

  @NonNull
  public final RelativeLayout rlRoot;

  private ItemEditHeaderTagBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemListTextTextView, @NonNull ImageView ivRightTopCorner,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.itemListTextTextView = itemListTextTextView;
    this.ivRightTopCorner = ivRightTopCorner;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditHeaderTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_header_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditHeaderTagBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.item_list_text_textView;
      TextView itemListTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemListTextTextView == null) {
        break missingId;
      }

      id = R.id.iv_right_top_corner;
      ImageView ivRightTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopCorner == null) {
        break missingId;
      }

      // The root is taken directly, not looked up, so it can never be the missing id; because the
      // cast comes after both lookups, a missing child is reported before a root of the wrong type
      // would throw ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // rootView is cast again for the root field; it is the same object already stored as rlRoot.
      return new ItemEditHeaderTagBinding((RelativeLayout) rootView, itemListTextTextView,
          ivRightTopCorner, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
