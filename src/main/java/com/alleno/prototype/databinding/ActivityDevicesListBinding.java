/*
 * Holds the devices-list screen with its RecyclerView and SwipeRefreshLayout. inflate builds the
 * layout and passes its root to bind. bind finds both children in order and either constructs the
 * object or throws, naming the first id that was missing.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final SwipeRefreshLayout srlDevices;

  private ActivityDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvDevices, @NonNull SwipeRefreshLayout srlDevices) {
    this.rootView = rootView;
    this.rcvDevices = rcvDevices;
    this.srlDevices = srlDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent. addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // rcv_devices is searched first. If it is missing, srl_devices is never searched and the
    // message names rcv_devices.
    missingId: {
      id = R.id.rcv_devices;
      RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = R.id.srl_devices;
      SwipeRefreshLayout srlDevices = ViewBindings.findChildViewById(rootView, id);
      if (srlDevices == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityDevicesListBinding((LinearLayout) rootView, rcvDevices, srlDevices);
    }
    // Converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
