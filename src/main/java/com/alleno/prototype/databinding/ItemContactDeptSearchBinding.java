/*
 * Binds the views of the searchable department contact list item, returning typed references to
 * its eight required children. inflate builds the layout and passes its root to bind, which
 * resolves every child ID in a fixed sequence. Construction happens only after all lookups
 * succeed; the first child not found stops the sequence and raises an exception naming its ID.
 * Fields are final, so one binding serves only the view tree it was created from.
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

public final class ItemContactDeptSearchBinding implements ViewBinding {
  /**
   * The outermost LinearLayout of the item, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactDeptMember;

  @NonNull
  public final ImageView ivHeader;

  /**
   * A separate LinearLayout child found by its own ID, unlike the root, so it is a distinct object
   * from rootView.
   */
  @NonNull
  public final LinearLayout llContactDept;

  @NonNull
  public final ImageView rbtSelect;

  @NonNull
  public final TextView tvContactDept;

  @NonNull
  public final TextView tvContactDeptName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  /**
   * Stores each argument unchanged; bind reaches this only once every lookup has returned a view.
   */
  private ItemContactDeptSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactDeptMember, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llContactDept, @NonNull ImageView rbtSelect,
      @NonNull TextView tvContactDept, @NonNull TextView tvContactDeptName,
      @NonNull TextView tvDesc, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivContactDeptMember = ivContactDeptMember;
    this.ivHeader = ivHeader;
    this.llContactDept = llContactDept;
    this.rbtSelect = rbtSelect;
    this.tvContactDept = tvContactDept;
    this.tvContactDeptName = tvContactDeptName;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDeptSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the item root for bind, then attaches
   * it to parent only when attachToParent is true; with false, parent may be null.
   */
  @NonNull
  public static ItemContactDeptSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_dept_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDeptSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    // Because id is set just before each search, a break leaves it at the failing ID: if
    // tv_contact_dept_name is missing, id holds R.id.tv_contact_dept_name and the tv_desc and
    // tv_index lookups are skipped.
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

      id = R.id.ll_contact_dept;
      LinearLayout llContactDept = ViewBindings.findChildViewById(rootView, id);
      if (llContactDept == null) {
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

      id = R.id.tv_contact_dept_name;
      TextView tvContactDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDeptName == null) {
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

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // item root is not a LinearLayout.
      return new ItemContactDeptSearchBinding((LinearLayout) rootView, ivContactDeptMember, ivHeader,
          llContactDept, rbtSelect, tvContactDept, tvContactDeptName, tvDesc, tvIndex);
    }
    // Converts the failing numeric ID into its resource name, of the form package:id/entry, for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
