/*
 * Inflates the about layout variant and binds its logo and five text views into a holder whose
 * fields are fixed at construction. inflate delegates to bind, and bind searches the root for each
 * id in a fixed order, stopping at the first one that is absent.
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

/**
 * Holds the views of R.layout.activity_about_torrilio. All six child views are required, and the root
 * is cast to LinearLayout.
 */
public final class ActivityAboutTorrilioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppIntro;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppServer;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvShare;

  private ActivityAboutTorrilioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvAppIntro, @NonNull TextView tvAppName, @NonNull TextView tvAppServer,
      @NonNull TextView tvAppVersion, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAppIntro = tvAppIntro;
    this.tvAppName = tvAppName;
    this.tvAppServer = tvAppServer;
    this.tvAppVersion = tvAppVersion;
    this.tvShare = tvShare;
  }

  /**
   * Returns the root cast at bind time, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutTorrilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutTorrilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only to derive layout params. The explicit addView below does
    // the attaching, so inflate(inflater) yields a detached view.
    View root = inflater.inflate(R.layout.activity_about_torrilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutTorrilioBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_app_server is absent, the lookups for iv_logo, tv_app_intro and tv_app_name
    // succeed, id is set to R.id.tv_app_server, and the break fires. The views already found are
    // then dropped.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_intro;
      TextView tvAppIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvAppIntro == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_server;
      TextView tvAppServer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppServer == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root of another class fails here with
      // ClassCastException instead of the missing-view message.
      return new ActivityAboutTorrilioBinding((LinearLayout) rootView, ivLogo, tvAppIntro, tvAppName,
          tvAppServer, tvAppVersion, tvShare);
    }
    // Turns the numeric id into its full resource name for the message. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
