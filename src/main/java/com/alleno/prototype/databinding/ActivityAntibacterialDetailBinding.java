/*
 * Inflates the antibacterial detail layout and binds two required views, a bottom LinearLayout and
 * the project's own TabLayout widget, under a LinearLayout root. bind checks them in that order
 * and throws, naming the first one that is absent.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TabLayout;

public final class ActivityAntibacterialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAntibioticDetailBottom;

  /**
   * Typed as com.alleno.prototype.widget.TabLayout, so a layout that puts a different TabLayout
   * class under this id fails the cast in bind.
   */
  @NonNull
  public final TabLayout tlAntibioticDetail;

  private ActivityAntibacterialDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAntibioticDetailBottom, @NonNull TabLayout tlAntibioticDetail) {
    this.rootView = rootView;
    this.llAntibioticDetailBottom = llAntibioticDetailBottom;
    this.tlAntibioticDetail = tlAntibioticDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntibacterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntibacterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; when a parent is given, it only contributes layout params until addView
    // below.
    View root = inflater.inflate(R.layout.activity_antibacterial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntibacterialDetailBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the message names ll_antibiotic_detail_bottom, because the first
    // failed lookup breaks out before the second one runs.
    missingId: {
      id = R.id.ll_antibiotic_detail_bottom;
      LinearLayout llAntibioticDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAntibioticDetailBottom == null) {
        break missingId;
      }

      id = R.id.tl_antibiotic_detail;
      TabLayout tlAntibioticDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlAntibioticDetail == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a LinearLayout.
      return new ActivityAntibacterialDetailBinding((LinearLayout) rootView,
          llAntibioticDetailBottom, tlAntibioticDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
