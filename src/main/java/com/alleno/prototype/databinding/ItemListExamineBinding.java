/*
 * Binds the item_list_examine layout, a LinearLayout holding a divider view and two TextViews for
 * description and time. inflate builds the tree and passes the root to bind. bind resolves
 * split_list_examine, tv_jianyan_adapter_desc and tv_jianyan_adapter_time in that order. It stops
 * at the first id that is missing and throws with that id's resource name.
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

public final class ItemListExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the lookup accepts whatever widget carries the split_list_examine id.
   */
  @NonNull
  public final View splitListExamine;

  @NonNull
  public final TextView tvJianyanAdapterDesc;

  @NonNull
  public final TextView tvJianyanAdapterTime;

  private ItemListExamineBinding(@NonNull LinearLayout rootView, @NonNull View splitListExamine,
      @NonNull TextView tvJianyanAdapterDesc, @NonNull TextView tvJianyanAdapterTime) {
    this.rootView = rootView;
    this.splitListExamine = splitListExamine;
    this.tvJianyanAdapterDesc = tvJianyanAdapterDesc;
    this.tvJianyanAdapterTime = tvJianyanAdapterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, which bind requires; parent
    // still provides layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListExamineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout lacking the divider fails here even if both text views exist.
      id = R.id.split_list_examine;
      View splitListExamine = ViewBindings.findChildViewById(rootView, id);
      if (splitListExamine == null) {
        break missingId;
      }

      id = R.id.tv_jianyan_adapter_desc;
      TextView tvJianyanAdapterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJianyanAdapterDesc == null) {
        break missingId;
      }

      id = R.id.tv_jianyan_adapter_time;
      TextView tvJianyanAdapterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJianyanAdapterTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ItemListExamineBinding((LinearLayout) rootView, splitListExamine,
          tvJianyanAdapterDesc, tvJianyanAdapterTime);
    }
    // Example: with the divider and the desc view present but no time view, id is
    // R.id.tv_jianyan_adapter_time at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
