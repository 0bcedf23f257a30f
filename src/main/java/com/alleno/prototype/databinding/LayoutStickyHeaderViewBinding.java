/*
 * Binds a layout whose root view is itself a single TextView, so the root and the public
 * tvStickyHeaderView field refer to the same object. Both inflate overloads end in bind, which
 * only checks for null and then casts.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class LayoutStickyHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvStickyHeaderView;

  private LayoutStickyHeaderViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvStickyHeaderView) {
    this.rootView = rootView;
    this.tvStickyHeaderView = tvStickyHeaderView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sticky_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickyHeaderViewBinding bind(@NonNull View rootView) {
    // Null is rejected here because no child lookup follows that would fail on it; a root that is
    // not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view object is passed twice, once as the root and once as the named field.
    TextView tvStickyHeaderView = (TextView) rootView;

    return new LayoutStickyHeaderViewBinding((TextView) rootView, tvStickyHeaderView);
  }
}
