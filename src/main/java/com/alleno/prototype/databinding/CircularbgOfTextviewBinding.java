/*
 * Binds the circularbg_of_textview layout, whose FrameLayout root carries a small circle view and
 * a number text view. inflate loads the layout and calls bind. bind reuses the root for one field
 * and looks up the other two by ID. A missing child ends binding with a NullPointerException
 * naming its ID.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class CircularbgOfTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout flParent;

  /**
   * Declared as plain View, so any view class with ID small_circle satisfies the lookup.
   */
  @NonNull
  public final View smallCircle;

  @NonNull
  public final TextView tvNum;

  private CircularbgOfTextviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull View smallCircle, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.smallCircle = smallCircle;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularbgOfTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularbgOfTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true then needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.circularbg_of_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularbgOfTextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself fills flParent, so no lookup or missing-ID check applies to it. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.small_circle;
      View smallCircle = ViewBindings.findChildViewById(rootView, id);
      if (smallCircle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as flParent.
      return new CircularbgOfTextviewBinding((FrameLayout) rootView, flParent, smallCircle, tvNum);
    }
    // Names the missing view, for example com.alleno.prototype:id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
