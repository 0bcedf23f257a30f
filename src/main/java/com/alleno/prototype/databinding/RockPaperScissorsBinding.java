/*
 * Binds the rock_paper_scissors layout, whose content goes straight into a container the caller
 * supplies, and exposes its single ImageView. Unlike the layouts that take an attachToParent flag,
 * this one is always added to parent, and the binding's root is that parent itself.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class RockPaperScissorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rockPaperScissorsText;

  private RockPaperScissorsBinding(@NonNull View rootView,
      @NonNull ImageView rockPaperScissorsText) {
    this.rootView = rootView;
    this.rockPaperScissorsText = rockPaperScissorsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RockPaperScissorsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check stops a null parent even though the annotation says non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent. bind then searches parent, so
    // getRoot returns the caller's container and not a new view.
    inflater.inflate(R.layout.rock_paper_scissors, parent);
    return bind(parent);
  }

  @NonNull
  public static RockPaperScissorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rock_paper_scissors_text;
      ImageView rockPaperScissorsText = ViewBindings.findChildViewById(rootView, id);
      if (rockPaperScissorsText == null) {
        break missingId;
      }

      return new RockPaperScissorsBinding(rootView, rockPaperScissorsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
