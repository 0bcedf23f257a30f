/*
 * Binds the item_divider layout, whose root is itself the only bound view: bind makes no id
 * lookups and stores the same View as both root and viewDiv, so the only failure it reports is a
 * null root.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewDiv;

  private ItemDividerBinding(@NonNull View rootView, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // No child lookup exists here to reach rootView first, so this guard alone rejects a null
    // root, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so changes made through viewDiv also show on getRoot.
    View viewDiv = rootView;

    return new ItemDividerBinding(rootView, viewDiv);
  }
}
