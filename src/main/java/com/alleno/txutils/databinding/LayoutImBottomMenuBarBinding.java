/*
 * Gives typed access to the three-slot menu bar in layout_im_bottom_menu_bar, where each slot has
 * an icon, a container, a name label and a divider. inflate builds the tree and passes the root to
 * bind. bind looks up all twelve children in a fixed order: the three icons, then the containers,
 * then the names, then the dividers. It builds the binding only if every lookup succeeds. The
 * first missing id is reported by resource name through a NullPointerException, and any later ids
 * are not checked.
 */
package com.alleno.txutils.databinding;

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

import com.alleno.txutils.R;

/**
 * Fields come in parallel groups indexed 0 to 2; index n in each group belongs to the same slot,
 * as the matching id suffixes in bind show.
 */
public final class LayoutImBottomMenuBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon0;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final LinearLayout llMenu0;

  @NonNull
  public final LinearLayout llMenu1;

  @NonNull
  public final LinearLayout llMenu2;

  @NonNull
  public final TextView tvMenuName0;

  @NonNull
  public final TextView tvMenuName1;

  @NonNull
  public final TextView tvMenuName2;

  @NonNull
  public final View vDivider0;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  private LayoutImBottomMenuBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon0, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull LinearLayout llMenu0, @NonNull LinearLayout llMenu1, @NonNull LinearLayout llMenu2,
      @NonNull TextView tvMenuName0, @NonNull TextView tvMenuName1, @NonNull TextView tvMenuName2,
      @NonNull View vDivider0, @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.llMenu0 = llMenu0;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.tvMenuName0 = tvMenuName0;
    this.tvMenuName1 = tvMenuName1;
    this.tvMenuName2 = tvMenuName2;
    this.vDivider0 = vDivider0;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImBottomMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImBottomMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_im_bottom_menu_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImBottomMenuBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Because the block exits at the first null, the order below decides which id is reported. For
    // example, if ll_menu_1 and tv_menu_name_2 are both missing, the error names ll_menu_1, since
    // the containers are checked before the names.
    missingId: {
      id = R.id.iv_icon_0;
      ImageView ivIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_menu_0;
      LinearLayout llMenu0 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu0 == null) {
        break missingId;
      }

      id = R.id.ll_menu_1;
      LinearLayout llMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu1 == null) {
        break missingId;
      }

      id = R.id.ll_menu_2;
      LinearLayout llMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu2 == null) {
        break missingId;
      }

      id = R.id.tv_menu_name_0;
      TextView tvMenuName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName0 == null) {
        break missingId;
      }

      id = R.id.tv_menu_name_1;
      TextView tvMenuName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_name_2;
      TextView tvMenuName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName2 == null) {
        break missingId;
      }

      id = R.id.v_divider_0;
      View vDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider0 == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so the constructor never receives a
      // null. The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutImBottomMenuBarBinding((LinearLayout) rootView, ivIcon0, ivIcon1, ivIcon2,
          llMenu0, llMenu1, llMenu2, tvMenuName0, tvMenuName1, tvMenuName2, vDivider0, vDivider1,
          vDivider2);
    }
    // id still holds the failed lookup, which becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
