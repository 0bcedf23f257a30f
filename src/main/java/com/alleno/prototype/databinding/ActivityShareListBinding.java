/*
 * Gives typed access to the views of the activity_share_list layout: two RecyclerView lists, a
 * SideBar, a SimpleSearchView, a RelativeLayout and two text views. inflate builds the layout and
 * passes its root to bind. bind resolves seven child ids in turn and either constructs the binding
 * or throws, naming the first id it could not find. getRoot then returns the same LinearLayout
 * that bind received.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the SideBar class from the txutils widget package. The view found under rc_sidebar
   * must be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SideBar rcSidebar;

  @NonNull
  public final RecyclerView recyclerSelectView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSelectShow;

  @NonNull
  public final SimpleSearchView svSimple;

  @NonNull
  public final TextView tvRcPopupBg;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * Private. bind is the only caller, and it calls this only after confirming that all seven views
   * exist.
   */
  private ActivityShareListBinding(@NonNull LinearLayout rootView, @NonNull SideBar rcSidebar,
      @NonNull RecyclerView recyclerSelectView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlSelectShow, @NonNull SimpleSearchView svSimple,
      @NonNull TextView tvRcPopupBg, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.rcSidebar = rcSidebar;
    this.recyclerSelectView = recyclerSelectView;
    this.recyclerView = recyclerView;
    this.rlSelectShow = rlSelectShow;
    this.svSimple = svSimple;
    this.tvRcPopupBg = tvRcPopupBg;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The addView call below decides whether to attach, after layout
    // params have been derived from parent.
    View root = inflater.inflate(R.layout.activity_share_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id goes into the error message.
    int id;
    // Successful lookups fall through to the return inside the block, and any break skips it,
    // leaving id at the id that failed. Example: a missing recycler_view leaves id equal to
    // R.id.recycler_view, and sv_simple is never searched.
    missingId: {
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast requires the top element of the view given to bind to be a LinearLayout.
      return new ActivityShareListBinding((LinearLayout) rootView, rcSidebar, recyclerSelectView,
          recyclerView, rlSelectShow, svSimple, tvRcPopupBg, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
