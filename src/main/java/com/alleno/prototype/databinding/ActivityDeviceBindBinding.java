/*
 * Holds the inflated device-binding screen and direct references to its nine child views, so
 * callers read fields instead of searching by id. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves every child in a fixed order, then either builds the object
 * through the private constructor or throws, naming the first id it could not find. Once built, no
 * field changes.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityDeviceBindBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its type is fixed by the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSendSms;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvEmployeeId;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTipsBindDevice;

  @NonNull
  public final LinearLayout vSwitchSms;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityDeviceBindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSendSms,
      @NonNull TextView tvBind, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvDeviceVersion, @NonNull TextView tvEmployeeId, @NonNull TextView tvPhone,
      @NonNull TextView tvTipsBindDevice, @NonNull LinearLayout vSwitchSms) {
    this.rootView = rootView;
    this.ivSendSms = ivSendSms;
    this.tvBind = tvBind;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvEmployeeId = tvEmployeeId;
    this.tvPhone = tvPhone;
    this.tvTipsBindDevice = tvTipsBindDevice;
    this.vSwitchSms = vSwitchSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so when a check fails, id still holds the view that was
    // missing. If only tv_phone is absent, the six lookups before it succeed and the exception
    // names tv_phone.
    missingId: {
      id = R.id.iv_send_sms;
      ImageView ivSendSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSms == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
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

      id = R.id.tv_employee_id;
      TextView tvEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tips_bind_device;
      TextView tvTipsBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBindDevice == null) {
        break missingId;
      }

      id = R.id.v_switch_sms;
      LinearLayout vSwitchSms = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchSms == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityDeviceBindBinding((LinearLayout) rootView, ivSendSms, tvBind,
          tvDeviceName, tvDeviceNumber, tvDeviceVersion, tvEmployeeId, tvPhone, tvTipsBindDevice,
          vSwitchSms);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
