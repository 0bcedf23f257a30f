/*
 * Inflates the account and device safety layout and binds four LinearLayout rows and two
 * SwitchCompat toggles under a LinearLayout root. The public inflate overloads hand the inflated
 * view to bind. bind resolves each id in declaration order and either returns a fully populated
 * holder or throws on the first id with no matching view.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityAccountDeviceSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six child fields are final and non-null once constructed, since the only constructor is
   * private and is reached only after every lookup succeeds.
   */
  @NonNull
  public final LinearLayout llDeviceList;

  @NonNull
  public final LinearLayout llLockView;

  @NonNull
  public final LinearLayout llModifyPasswd;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final SwitchCompat scLockView;

  @NonNull
  public final SwitchCompat scPhone;

  private ActivityAccountDeviceSafeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceList, @NonNull LinearLayout llLockView,
      @NonNull LinearLayout llModifyPasswd, @NonNull LinearLayout llPrivate,
      @NonNull SwitchCompat scLockView, @NonNull SwitchCompat scPhone) {
    this.rootView = rootView;
    this.llDeviceList = llDeviceList;
    this.llLockView = llLockView;
    this.llModifyPasswd = llModifyPasswd;
    this.llPrivate = llPrivate;
    this.scLockView = scLockView;
    this.scPhone = scPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeviceSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeviceSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToParent is false lets the root take the parent's layout
    // params without being added twice when addView runs below.
    View root = inflater.inflate(R.layout.activity_account_device_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeviceSafeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_device_list;
      LinearLayout llDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceList == null) {
        break missingId;
      }

      id = R.id.ll_lock_view;
      LinearLayout llLockView = ViewBindings.findChildViewById(rootView, id);
      if (llLockView == null) {
        break missingId;
      }

      id = R.id.ll_modify_passwd;
      LinearLayout llModifyPasswd = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPasswd == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.sc_lock_view;
      // The lookup is generic, so the target type comes from the variable. A view with this id
      // that is not a SwitchCompat fails with ClassCastException, not through the missing-view
      // path.
      SwitchCompat scLockView = ViewBindings.findChildViewById(rootView, id);
      if (scLockView == null) {
        break missingId;
      }

      id = R.id.sc_phone;
      SwitchCompat scPhone = ViewBindings.findChildViewById(rootView, id);
      if (scPhone == null) {
        break missingId;
      }

      return new ActivityAccountDeviceSafeBinding((LinearLayout) rootView, llDeviceList, llLockView,
          llModifyPasswd, llPrivate, scLockView, scPhone);
    }
    // Runs only after a break. id then holds the failing lookup, for example R.id.sc_phone when
    // every other view exists but the phone switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
