/*
 * Holds the emergency-call screen: a CardView and five text views under a ConstraintLayout root.
 * inflate builds the layout and hands its root to bind. bind looks up all six children in a fixed
 * order and either builds the object through the private constructor or throws, naming the first
 * id not found. After that, every field keeps its view for the life of the object.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityEmergencyCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCall120;

  @NonNull
  public final TextView tvCurrentLocation;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ActivityEmergencyCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView tvCall, @NonNull TextView tvCall120, @NonNull TextView tvCurrentLocation) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvCall = tvCall;
    this.tvCall120 = tvCall120;
    this.tvCurrentLocation = tvCurrentLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout is built detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emergency_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is saved before its lookup. If only tv_current_location is missing, the five lookups
    // before it succeed and the exception names tv_current_location.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_call_120;
      TextView tvCall120 = ViewBindings.findChildViewById(rootView, id);
      if (tvCall120 == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityEmergencyCallBinding((ConstraintLayout) rootView, cardView, textView8,
          textView9, tvCall, tvCall120, tvCurrentLocation);
    }
    // Resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
