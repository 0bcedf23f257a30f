/*
 * Holds the inflated device-detail screen and references to its five text views. inflate builds
 * the tree and passes its root to bind. bind looks each child up in order and either builds the
 * object or throws, naming the first id it could not find. getRoot returns the LinearLayout the
 * layout was inflated into.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityDeviceDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceLastLogin;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ActivityDeviceDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceLastLogin, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvDeviceVersion,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.tvDeviceLastLogin = tvDeviceLastLogin;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent. Attaching by hand
    // afterwards keeps that root for bind. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss. If tv_device_last_login is absent, the remaining four ids
    // are never searched and the message names tv_device_last_login.
    missingId: {
      id = R.id.tv_device_last_login;
      TextView tvDeviceLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a LinearLayout.
      return new ActivityDeviceDetailInfoBinding((LinearLayout) rootView, tvDeviceLastLogin,
          tvDeviceName, tvDeviceNumber, tvDeviceVersion, tvUnbind);
    }
    // The failing id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
