/*
 * Holds typed references to the views of the activity_contact_multi_select layout, rooted in a
 * FrameLayout. Its children are two images, a loading indicator, a SideBar, a plain RecyclerView
 * and an XRecyclerView, two RelativeLayout rows, a SimpleSearchView and four text views. inflate
 * inflates the layout and passes the root to bind, and bind can also be called on any root already
 * inflated. bind looks up the thirteen children by id in a fixed order and builds the object only
 * when all are present. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityContactMultiSelectBinding implements ViewBinding {
  /**
   * Root given to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContactDeptMember;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorview;

  @NonNull
  public final SideBar rcSidebar;

  /**
   * Plain RecyclerView, separate from recyclerView below, which has the library XRecyclerView
   * type; bind requires both.
   */
  @NonNull
  public final RecyclerView recyclerSelectView;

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

  /**
   * Only bind calls this, after all thirteen lookups succeed, so no field is null.
   */
  private ActivityContactMultiSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivContactDeptMember, @NonNull ImageView ivHeader,
      @NonNull AVLoadingIndicatorView loadingIndicatorview, @NonNull SideBar rcSidebar,
      @NonNull RecyclerView recyclerSelectView, @NonNull XRecyclerView recyclerView,
      @NonNull RelativeLayout rlGroupItem, @NonNull RelativeLayout rlSelectShow,
      @NonNull SimpleSearchView svSimple, @NonNull TextView tvContactDept,
      @NonNull TextView tvError, @NonNull TextView tvRcPopupBg, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.ivContactDeptMember = ivContactDeptMember;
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
  public static ActivityContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact_multi_select, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactMultiSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    // Each failed check breaks out of this block to the throw, and because id is set just before
    // each lookup, it names the one that failed. Example: if every view is present except
    // sv_simple, eight lookups pass, id is R.id.sv_simple, and the message names sv_simple.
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

      id = R.id.loading_indicatorview;
      // The lookup is generic, so the indicator type is taken from the variable; a view with this
      // id but another type fails with ClassCastException rather than null.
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

      // The cast of the root to FrameLayout throws ClassCastException for any other root type.
      return new ActivityContactMultiSelectBinding((FrameLayout) rootView, ivContactDeptMember,
          ivHeader, loadingIndicatorview, rcSidebar, recyclerSelectView, recyclerView, rlGroupItem,
          rlSelectShow, svSimple, tvContactDept, tvError, tvRcPopupBg, tvSelectCount);
    }
    // Converts the failed id to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
