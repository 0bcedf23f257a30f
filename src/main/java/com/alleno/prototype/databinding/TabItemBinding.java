/*
 * Inflates or wraps the tab_item layout and keeps its ConstraintLayout root and four child views
 * in final fields, so callers get them without any further lookups. Both inflate overloads end in
 * bind, and bind is the only place an instance is built. The private constructor only stores what
 * bind found. bind fails at once with a NullPointerException naming the first missing id, so a
 * layout change that drops or renames one of these ids shows up at bind time, not at a later use.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRedDotNum;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageFilterView vRedDot;

  private TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvRedDotNum, @NonNull TextView tvText, @NonNull ImageFilterView vRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRedDotNum = tvRedDotNum;
    this.tvText = tvText;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout params
   * and attaching is done by the explicit addView. Passing true with a null parent throws at
   * addView.
   */
  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves the first
    // missing id for the error message below. Lookups run in the listed order, and later ids are
    // not checked once one fails.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById is generic, so the cast to ImageView happens on this assignment. A view
      // with this id but another type throws ClassCastException, not the missing-id error.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_red_dot_num;
      TextView tvRedDotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotNum == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      ImageFilterView vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new TabItemBinding((ConstraintLayout) rootView, ivIcon, tvRedDotNum, tvText, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
