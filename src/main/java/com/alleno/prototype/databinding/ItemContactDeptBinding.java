/*
 * Binds the views of a department contact list item, returning typed references to its six
 * required children. inflate builds the layout and passes its root to bind; bind looks up each
 * child by ID in a fixed order, constructs the binding only when all are found, and otherwise
 * throws naming the first missing ID.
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

public final class ItemContactDeptBinding implements ViewBinding {
  /**
   * The item's outermost LinearLayout, exposed through getRoot for adding to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactDeptMember;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Typed as ImageView, so it offers image methods but no checked state of its own.
   */
  @NonNull
  public final ImageView rbtSelect;

  @NonNull
  public final TextView tvContactDept;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  /**
   * Stores the arguments as given; only bind calls this, after confirming each one is non-null.
   */
  private ItemContactDeptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactDeptMember, @NonNull ImageView ivHeader,
      @NonNull ImageView rbtSelect, @NonNull TextView tvContactDept, @NonNull TextView tvDesc,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivContactDeptMember = ivContactDeptMember;
    this.ivHeader = ivHeader;
    this.rbtSelect = rbtSelect;
    this.tvContactDept = tvContactDept;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to parent by hand, so the returned view is the item
   * root that bind expects, not the parent; parent is read only when attachToParent is true.
   */
  @NonNull
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDeptBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    // id is reassigned before every lookup, so the value left after a break is the ID of the first
    // child not found; later children are never searched.
    missingId: {
      id = R.id.iv_contact_dept_member;
      ImageView ivContactDeptMember = ViewBindings.findChildViewById(rootView, id);
      if (ivContactDeptMember == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rbt_select;
      ImageView rbtSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbtSelect == null) {
        break missingId;
      }

      id = R.id.tv_contact_dept;
      TextView tvContactDept = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDept == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemContactDeptBinding((LinearLayout) rootView, ivContactDeptMember, ivHeader,
          rbtSelect, tvContactDept, tvDesc, tvIndex);
    }
    // The resource name, of the form package:id/entry, makes the exception name the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
