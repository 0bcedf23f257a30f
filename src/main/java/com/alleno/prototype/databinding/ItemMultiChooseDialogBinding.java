/*
 * Binds an item_multi_choose_dialog row: a check image, an item-name text view, and the
 * LinearLayout root, exposed twice, as getRoot and as vRoot. inflate builds the row and passes it
 * to bind. bind looks up the two children, then reuses the root for vRoot and builds the binding.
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

public final class ItemMultiChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final LinearLayout vRoot;

  private ItemMultiChooseDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvItemName, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvItemName = tvItemName;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives it rather than parent; an attach
    // request then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multi_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiChooseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // iv_check is resolved before tv_item_name, so with both absent the error names iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // vRoot comes from the root itself, after both lookups, so it needs no null check but does
      // need rootView to be a LinearLayout.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemMultiChooseDialogBinding((LinearLayout) rootView, ivCheck, tvItemName, vRoot);
    }
    // Only this failure path reads resources, turning the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
