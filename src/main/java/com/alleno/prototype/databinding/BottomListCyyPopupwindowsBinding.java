/*
 * Binds the views of the bottom_list_cyy_popupwindows layout to typed fields. Either inflate
 * overload loads the layout and passes its root to bind. bind looks up eight descendants by ID in
 * a fixed order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first missing ID, so a binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.module.session.tools.EChangeScrollView;

/**
 * The constructor is private and called only from bind, so each instance holds views that bind has
 * already checked are non-null.
 */
public final class BottomListCyyPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout linearZdy;

  /**
   * The view with ID lineartop must be an EChangeScrollView or a subclass, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final EChangeScrollView lineartop;

  @NonNull
  public final RecyclerView rvBottomListPop;

  @NonNull
  public final RecyclerView rvBottomListPop2;

  @NonNull
  public final TextView tvBottomPopTitle;

  @NonNull
  public final TextView tvCyy;

  @NonNull
  public final TextView tvZdy;

  private BottomListCyyPopupwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSetting, @NonNull LinearLayout linearZdy,
      @NonNull EChangeScrollView lineartop, @NonNull RecyclerView rvBottomListPop,
      @NonNull RecyclerView rvBottomListPop2, @NonNull TextView tvBottomPopTitle,
      @NonNull TextView tvCyy, @NonNull TextView tvZdy) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.linearZdy = linearZdy;
    this.lineartop = lineartop;
    this.rvBottomListPop = rvBottomListPop;
    this.rvBottomListPop2 = rvBottomListPop2;
    this.tvBottomPopTitle = tvBottomPopTitle;
    this.tvCyy = tvCyy;
    this.tvZdy = tvZdy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListCyyPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListCyyPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can supply layout params,
    // while this method decides about attaching. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_list_cyy_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListCyyPopupwindowsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still holding the failing ID. Only the first absent view
    // is reported, even if later ones are absent too.
    missingId: {
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.linear_zdy;
      LinearLayout linearZdy = ViewBindings.findChildViewById(rootView, id);
      if (linearZdy == null) {
        break missingId;
      }

      id = R.id.lineartop;
      EChangeScrollView lineartop = ViewBindings.findChildViewById(rootView, id);
      if (lineartop == null) {
        break missingId;
      }

      id = R.id.rv_bottom_list_pop;
      RecyclerView rvBottomListPop = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomListPop == null) {
        break missingId;
      }

      id = R.id.rv_bottom_list_pop2;
      RecyclerView rvBottomListPop2 = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomListPop2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_pop_title;
      TextView tvBottomPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPopTitle == null) {
        break missingId;
      }

      id = R.id.tv_cyy;
      TextView tvCyy = ViewBindings.findChildViewById(rootView, id);
      if (tvCyy == null) {
        break missingId;
      }

      id = R.id.tv_zdy;
      TextView tvZdy = ViewBindings.findChildViewById(rootView, id);
      if (tvZdy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new BottomListCyyPopupwindowsBinding((LinearLayout) rootView, ivSetting, linearZdy,
          lineartop, rvBottomListPop, rvBottomListPop2, tvBottomPopTitle, tvCyy, tvZdy);
    }
    // getResourceName turns the numeric ID into a readable name, for example
    // com.alleno.prototype:id/tv_cyy when tv_cyy is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
