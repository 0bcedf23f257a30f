/*
 * Gives typed access to the views of a team member removal screen: an app bar, a toolbar, a
 * confirm button, a search field inside a frame, and two RecyclerViews, all under a
 * ConstraintLayout root. The inflate overloads build the tree and delegate to bind. bind resolves
 * seven children by id in order and either returns a fully populated instance or throws
 * NullPointerException naming the first id not found.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NimAdvancedTeamMemberRemoveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flEditSearch;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvMemberChecked;

  @NonNull
  public final Toolbar toolbar;

  private NimAdvancedTeamMemberRemoveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btConfirm,
      @NonNull EditText etSearch, @NonNull FrameLayout flEditSearch,
      @NonNull RecyclerView rvMember, @NonNull RecyclerView rvMemberChecked,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btConfirm = btConfirm;
    this.etSearch = etSearch;
    this.flEditSearch = flEditSearch;
    this.rvMember = rvMember;
    this.rvMemberChecked = rvMemberChecked;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamMemberRemoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamMemberRemoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but never attached here; addView runs
    // only when attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_advanced_team_member_remove_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamMemberRemoveLayoutBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // Every null lookup breaks out of this block with id still set to the id just tried; the code
    // after the block uses it for the message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_edit_search;
      FrameLayout flEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (flEditSearch == null) {
        break missingId;
      }

      // The two RecyclerViews are resolved by separate ids, so each field holds whichever view
      // carries its own id.
      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.rv_member_checked;
      RecyclerView rvMemberChecked = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberChecked == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if et_search and toolbar are both
      // absent, the message names et_search.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new NimAdvancedTeamMemberRemoveLayoutBinding((ConstraintLayout) rootView, appBarLayout,
          btConfirm, etSearch, flEditSearch, rvMember, rvMemberChecked, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
