/*
 * Gives typed access to the fourteen child views of the fragment_contact layout under its
 * FrameLayout root. These include an XRecyclerView, a plain RecyclerView, a SideBar, a
 * SimpleSearchView, an AVLoadingIndicatorView, layouts, images and text views. Both inflate
 * overloads hand the new tree to bind. bind resolves each child by id in a fixed order and only
 * then calls the private constructor, so a binding never holds a null view. The fields are final
 * and public, and every screen code path shares the same references through one binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.widget.SideBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContactDeptMember;

  /**
   * Despite its prefix, this field holds a LinearLayout, matching the type that bind looks up for
   * iv_empty.
   */
  @NonNull
  public final LinearLayout ivEmpty;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorview;

  @NonNull
  public final SideBar rcSidebar;

  @NonNull
  public final RecyclerView recyclerSelectView;

  /**
   * Holds the XRecyclerView found under recycler_view. This is a different view from the plain
   * RecyclerView in recyclerSelectView.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGroupItem;

  @NonNull
  public final RelativeLayout rlSelectShow;

  @NonNull
  public final SimpleSearchView svSimple;

  @NonNull
  public final TextView tvContactDept;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRcPopupBg;

  @NonNull
  public final TextView tvSelectCount;

  private FragmentContactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivContactDeptMember, @NonNull LinearLayout ivEmpty,
      @NonNull ImageView ivHeader, @NonNull AVLoadingIndicatorView loadingIndicatorview,
      @NonNull SideBar rcSidebar, @NonNull RecyclerView recyclerSelectView,
      @NonNull XRecyclerView recyclerView, @NonNull RelativeLayout rlGroupItem,
      @NonNull RelativeLayout rlSelectShow, @NonNull SimpleSearchView svSimple,
      @NonNull TextView tvContactDept, @NonNull TextView tvError, @NonNull TextView tvRcPopupBg,
      @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.ivContactDeptMember = ivContactDeptMember;
    this.ivEmpty = ivEmpty;
    this.ivHeader = ivHeader;
    this.loadingIndicatorview = loadingIndicatorview;
    this.rcSidebar = rcSidebar;
    this.recyclerSelectView = recyclerSelectView;
    this.recyclerView = recyclerView;
    this.rlGroupItem = rlGroupItem;
    this.rlSelectShow = rlSelectShow;
    this.svSimple = svSimple;
    this.tvContactDept = tvContactDept;
    this.tvError = tvError;
    this.tvRcPopupBg = tvRcPopupBg;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from the parent without adding
    // it. The addView below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The fourteen lookups run top to bottom, and the first failure stops the rest. For example,
    // if sv_simple is missing, the nine earlier views are found, id holds R.id.sv_simple, and the
    // four views after it are never searched. Only that one id appears in the message, even when
    // several views are absent.
    missingId: {
      id = R.id.iv_contact_dept_member;
      ImageView ivContactDeptMember = ViewBindings.findChildViewById(rootView, id);
      if (ivContactDeptMember == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      // The generic lookup casts to the target type, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.loading_indicatorview;
      // The generic lookup casts to AVLoadingIndicatorView, so a view with this id of another type
      // throws ClassCastException instead of reporting a missing id.
      AVLoadingIndicatorView loadingIndicatorview = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorview == null) {
        break missingId;
      }

      id = R.id.rc_sidebar;
      SideBar rcSidebar = ViewBindings.findChildViewById(rootView, id);
      if (rcSidebar == null) {
        break missingId;
      }

      id = R.id.recycler_select_view;
      RecyclerView recyclerSelectView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as XRecyclerView, so a plain RecyclerView under recycler_view would fail the cast
      // rather than return null.
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_group_item;
      RelativeLayout rlGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupItem == null) {
        break missingId;
      }

      id = R.id.rl_select_show;
      RelativeLayout rlSelectShow = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectShow == null) {
        break missingId;
      }

      id = R.id.sv_simple;
      SimpleSearchView svSimple = ViewBindings.findChildViewById(rootView, id);
      if (svSimple == null) {
        break missingId;
      }

      id = R.id.tv_contact_dept;
      TextView tvContactDept = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDept == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_rc_popup_bg;
      TextView tvRcPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (tvRcPopupBg == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Runs only after all fourteen children are found. The root must also be a FrameLayout, or
      // the cast throws.
      return new FragmentContactBinding((FrameLayout) rootView, ivContactDeptMember, ivEmpty,
          ivHeader, loadingIndicatorview, rcSidebar, recyclerSelectView, recyclerView, rlGroupItem,
          rlSelectShow, svSimple, tvContactDept, tvError, tvRcPopupBg, tvSelectCount);
    }
    // The id is turned into its resource name, such as package:id/sv_simple, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
