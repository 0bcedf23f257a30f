/*
 * Binds the popup_content_layout layout, whose root is a RelativeLayout, to typed fields for two
 * TriangleView children, a content text view, and the root itself under a second name. inflate
 * passes the inflated root to bind. bind looks up the three children by id and throws with the
 * name of the first missing one.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TriangleView;

public final class PopupContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the view it receives.
   */
  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final TriangleView triangleBottom;

  @NonNull
  public final TriangleView triangleTop;

  @NonNull
  public final TextView tvPopContent;

  /**
   * Private, so construction goes through bind.
   */
  private PopupContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearlayout, @NonNull TriangleView triangleBottom,
      @NonNull TriangleView triangleTop, @NonNull TextView tvPopContent) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.triangleBottom = triangleBottom;
    this.triangleTop = triangleTop;
    this.tvPopContent = tvPopContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done by the addView below so that bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.popup_content_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root cannot be found by id and is
      // cast directly. This cast runs before any lookup, so a root that is not a RelativeLayout
      // throws ClassCastException before any child is checked.
      RelativeLayout linearlayout = (RelativeLayout) rootView;

      // The lookups run in the order triangle_bottom, triangle_top, tv_pop_content. The first null
      // leaves id at that value for the message.
      id = R.id.triangle_bottom;
      TriangleView triangleBottom = ViewBindings.findChildViewById(rootView, id);
      if (triangleBottom == null) {
        break missingId;
      }

      id = R.id.triangle_top;
      TriangleView triangleTop = ViewBindings.findChildViewById(rootView, id);
      if (triangleTop == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopContent == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as linearlayout.
      return new PopupContentLayoutBinding((RelativeLayout) rootView, linearlayout, triangleBottom,
          triangleTop, tvPopContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
