/*
 * Binds the views of the item_contact_multi_dept layout into typed final fields, so callers reach
 * each child without their own lookups. Both inflate methods end in bind. A caller may also hand
 * bind a root it already has. bind finds ten child views by id in a fixed order and builds the
 * holder only when all are present, otherwise it throws naming the first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

/**
 * Each view field is set once by the private constructor, and instances come only from bind, so
 * every field is non-null for the life of the holder.
 */
public final class ItemContactMultiDeptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final ImageView ivContactDeptMember;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView rbtSelect;

  @NonNull
  public final TextView tvContactDept;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvOnlineState;

  private ItemContactMultiDeptBinding(@NonNull LinearLayout rootView, @NonNull CardView cvHeader,
      @NonNull ImageView ivContactDeptMember, @NonNull ImageView ivHeader,
      @NonNull ImageView rbtSelect, @NonNull TextView tvContactDept, @NonNull TextView tvDeptName,
      @NonNull TextView tvDesc, @NonNull TextView tvHeader, @NonNull TextView tvIndex,
      @NonNull TextView tvOnlineState) {
    this.rootView = rootView;
    this.cvHeader = cvHeader;
    this.ivContactDeptMember = ivContactDeptMember;
    this.ivHeader = ivHeader;
    this.rbtSelect = rbtSelect;
    this.tvContactDept = tvContactDept;
    this.tvDeptName = tvDeptName;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvIndex = tvIndex;
    this.tvOnlineState = tvOnlineState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMultiDeptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root gets no layout params from a container and is not
    // attached; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactMultiDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent without adding the view; the add happens below instead.
    View root = inflater.inflate(R.layout.item_contact_multi_dept, parent, false);
    // A true flag with a null parent fails on addView, so callers who attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the add, so a missing child throws even though the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemContactMultiDeptBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if tv_desc and tv_index were both absent the error
      // would name tv_desc only.
      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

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

      id = R.id.tv_dept_name;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemContactMultiDeptBinding((LinearLayout) rootView, cvHeader,
          ivContactDeptMember, ivHeader, rbtSelect, tvContactDept, tvDeptName, tvDesc, tvHeader,
          tvIndex, tvOnlineState);
    }
    // Gives the full name, for example "com.alleno.prototype:id/tv_desc", so the message points at
    // the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
