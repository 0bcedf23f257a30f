/*
 * Holds typed references to the views of the activity_setting layout, so callers avoid repeated id
 * lookups. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * each required child by id and throws if any is absent; otherwise it passes the root and all
 * children to the private constructor. Every field is final and refers to a view inside the tree
 * returned by getRoot.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hideView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccountDeviceSafe;

  @NonNull
  public final LinearLayout llAppSetting;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llDeviceList;

  @NonNull
  public final LinearLayout llLockView;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llSettingAboutUs;

  @NonNull
  public final SwitchCompat scLockView;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvAppAbout;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found and is non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View hideView,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llAccountDeviceSafe,
      @NonNull LinearLayout llAppSetting, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llDeviceList, @NonNull LinearLayout llLockView,
      @NonNull LinearLayout llPrivate, @NonNull LinearLayout llSettingAboutUs,
      @NonNull SwitchCompat scLockView, @NonNull SwitchCompat switchNotification,
      @NonNull TextView tvAppAbout, @NonNull TextView tvCacheSize, @NonNull TextView tvLogout,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.hideView = hideView;
    this.llAbout = llAbout;
    this.llAccountDeviceSafe = llAccountDeviceSafe;
    this.llAppSetting = llAppSetting;
    this.llClearCache = llClearCache;
    this.llDeviceList = llDeviceList;
    this.llLockView = llLockView;
    this.llPrivate = llPrivate;
    this.llSettingAboutUs = llSettingAboutUs;
    this.scLockView = scLockView;
    this.switchNotification = switchNotification;
    this.tvAppAbout = tvAppAbout;
    this.tvCacheSize = tvCacheSize;
    this.tvLogout = tvLogout;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false. LayoutInflater can then build layout
    // params from the parent without adding the view, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing it still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id goes into the error message.
    int id;
    // On success, the return inside this labeled block exits the method, so the lines after the
    // block run only after a break. Example: if ll_about is not found, id still holds
    // R.id.ll_about, the remaining lookups are skipped, and the message below names that resource.
    missingId: {
      // id is assigned before each lookup so that, at any break, it holds the id of the view that
      // was just not found.
      id = R.id.hideView;
      View hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_account_device_safe;
      LinearLayout llAccountDeviceSafe = ViewBindings.findChildViewById(rootView, id);
      if (llAccountDeviceSafe == null) {
        break missingId;
      }

      id = R.id.ll_app_setting;
      LinearLayout llAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAppSetting == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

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

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.ll_setting_about_us;
      LinearLayout llSettingAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llSettingAboutUs == null) {
        break missingId;
      }

      id = R.id.sc_lock_view;
      SwitchCompat scLockView = ViewBindings.findChildViewById(rootView, id);
      if (scLockView == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tv_app_about;
      TextView tvAppAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAbout == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the root given to bind
      // is a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, hideView, llAbout,
          llAccountDeviceSafe, llAppSetting, llClearCache, llDeviceList, llLockView, llPrivate,
          llSettingAboutUs, scLockView, switchNotification, tvAppAbout, tvCacheSize, tvLogout,
          tvVersionName);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the error message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
