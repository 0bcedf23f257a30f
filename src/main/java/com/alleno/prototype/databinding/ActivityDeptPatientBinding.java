/*
 * Holds typed references to the views of the activity_dept_patient layout, rooted in a
 * LinearLayout. Its children are two images, a plain RecyclerView and an XRecyclerView, two
 * RelativeLayout rows, a SimpleSearchView and two text views. These nine children use the same ids
 * and types as nine of the thirteen in the multi-select binding, which also has a loading
 * indicator, a SideBar, tv_error and tv_rc_popup_bg. inflate inflates the layout and passes the
 * root to bind. bind requires every child and throws a NullPointerException that names the first
 * missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityDeptPatientBinding implements ViewBinding {
  /**
   * Root from bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactDeptMember;

  @NonNull
  public final ImageView ivHeader;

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
  public final TextView tvSelectCount;

  /**
   * Private; bind calls it only once all nine lookups have returned views, so no field is null.
   */
  private ActivityDeptPatientBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactDeptMember, @NonNull ImageView ivHeader,
      @NonNull RecyclerView recyclerSelectView, @NonNull XRecyclerView recyclerView,
      @NonNull RelativeLayout rlGroupItem, @NonNull RelativeLayout rlSelectShow,
      @NonNull SimpleSearchView svSimple, @NonNull TextView tvContactDept,
      @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.ivContactDeptMember = ivContactDeptMember;
    this.ivHeader = ivHeader;
    this.recyclerSelectView = recyclerSelectView;
    this.recyclerView = recyclerView;
    this.rlGroupItem = rlGroupItem;
    this.rlSelectShow = rlSelectShow;
    this.svSimple = svSimple;
    this.tvContactDept = tvContactDept;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeptPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeptPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dept_patient, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeptPatientBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. Example: if
    // rl_group_item is absent, four lookups pass and the message names rl_group_item.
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

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a FrameLayout root like the multi-select layout's
      // would throw ClassCastException.
      return new ActivityDeptPatientBinding((LinearLayout) rootView, ivContactDeptMember, ivHeader,
          recyclerSelectView, recyclerView, rlGroupItem, rlSelectShow, svSimple, tvContactDept,
          tvSelectCount);
    }
    // Resource name of the failed id, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
