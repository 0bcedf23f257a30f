/*
 * Wraps the inflated splash layout, a ConstraintLayout holding a logo frame, a guideline, an image
 * and a name label, and exposes each as a final field. Callers go through inflate, which inflates
 * the tree and hands the root to bind. bind looks up each child by id and builds the instance only
 * when all four are present; otherwise it throws with the name of the missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class LayoutUniSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUniLogo;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageFilterView ivMpLogo;

  @NonNull
  public final TextView tvMpName;

  private LayoutUniSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUniLogo, @NonNull Guideline guideline2,
      @NonNull ImageFilterView ivMpLogo, @NonNull TextView tvMpName) {
    this.rootView = rootView;
    this.flUniLogo = flUniLogo;
    this.guideline2 = guideline2;
    this.ivMpLogo = ivMpLogo;
    this.tvMpName = tvMpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUniSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUniSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params resolve against it, but the inflater never attaches;
    // addView does that only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_uni_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUniSplashBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block can name it. Lookups run in the order shown, so if both
    // fl_uni_logo and tv_mp_name are absent the message names fl_uni_logo.
    missingId: {
      id = R.id.fl_uni_logo;
      FrameLayout flUniLogo = ViewBindings.findChildViewById(rootView, id);
      if (flUniLogo == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_mp_logo;
      ImageFilterView ivMpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMpLogo == null) {
        break missingId;
      }

      id = R.id.tv_mp_name;
      TextView tvMpName = ViewBindings.findChildViewById(rootView, id);
      if (tvMpName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new LayoutUniSplashBinding((ConstraintLayout) rootView, flUniLogo, guideline2,
          ivMpLogo, tvMpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
