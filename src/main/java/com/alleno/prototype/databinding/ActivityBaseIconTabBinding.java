/*
 * Inflates the icon tab activity layout and binds a Material TabLayout and a CusViewPager under a
 * ConstraintLayout root. bind looks up tabs first and vp_main second, throwing with the resource
 * name of the first one that is absent.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.CusViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBaseIconTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CusViewPager vpMain;

  private ActivityBaseIconTabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull CusViewPager vpMain) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.vpMain = vpMain;
  }

  /**
   * Typed as ConstraintLayout, so callers get the root's layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseIconTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseIconTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the layout params only. The explicit addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_icon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseIconTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_main;
      CusViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Reached only when both views resolve. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityBaseIconTabBinding((ConstraintLayout) rootView, tabs, vpMain);
    }
    // id holds R.id.tabs or R.id.vp_main, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
