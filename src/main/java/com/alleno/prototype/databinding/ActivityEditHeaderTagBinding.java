/*
 * Holds the edit-header-tag screen with its two RecyclerViews, rcvEdit and rcvMore. inflate builds
 * the layout and hands its root to bind. bind looks both up in order and either builds the object
 * or throws, naming the missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityEditHeaderTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvEdit;

  @NonNull
  public final RecyclerView rcvMore;

  private ActivityEditHeaderTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvEdit, @NonNull RecyclerView rcvMore) {
    this.rootView = rootView;
    this.rcvEdit = rcvEdit;
    this.rcvMore = rcvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHeaderTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_edit_header_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHeaderTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // rcv_edit is checked before rcv_more. When both are absent, only rcv_edit is reported.
    missingId: {
      id = R.id.rcv_edit;
      RecyclerView rcvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rcvEdit == null) {
        break missingId;
      }

      id = R.id.rcv_more;
      RecyclerView rcvMore = ViewBindings.findChildViewById(rootView, id);
      if (rcvMore == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActivityEditHeaderTagBinding((LinearLayout) rootView, rcvEdit, rcvMore);
    }
    // The numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
