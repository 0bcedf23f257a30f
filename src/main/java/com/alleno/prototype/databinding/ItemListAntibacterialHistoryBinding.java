/*
 * Holds only the root LinearLayout of the item_list_antibacterial_history layout, since no child
 * views are bound. inflate creates the tree and passes it to bind, which checks the root for null
 * and casts it.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class ItemListAntibacterialHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemListAntibacterialHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAntibacterialHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAntibacterialHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; false keeps the inflated root as the return value,
    // and the root is attached below only when asked.
    View root = inflater.inflate(R.layout.item_list_antibacterial_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAntibacterialHistoryBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ItemListAntibacterialHistoryBinding((LinearLayout) rootView);
  }
}
