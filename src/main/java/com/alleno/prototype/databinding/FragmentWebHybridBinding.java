/*
 * Binds the fragment_web_hybrid layout, rooted in a FrameLayout, to typed fields, including a
 * DWebView and a nested LayoutToastBinding for the toast part of the layout. The inflate overloads
 * create the layout and pass its root to bind. bind looks up thirteen widgets plus the toast root
 * in a fixed order and throws naming the first id that is missing. An instance is produced only
 * from a fully resolved set of views, and its fields never change afterwards.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.databinding.LayoutToastBinding;

import wendu.dsbridge.DWebView;

public final class FragmentWebHybridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DWebView bridgeView;

  @NonNull
  public final LinearLayout ivLoading;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ScrollView llConsole;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout rlError;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConsole;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoadTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds a binding for the toast part rather than the raw view; its root is the view found under
   * view_toast.
   */
  @NonNull
  public final LayoutToastBinding viewToast;

  /**
   * Called only from bind once every lookup has returned non-null; it assigns each reference
   * without further checks.
   */
  private FragmentWebHybridBinding(@NonNull FrameLayout rootView, @NonNull DWebView bridgeView,
      @NonNull LinearLayout ivLoading, @NonNull ImageView ivRefresh, @NonNull ScrollView llConsole,
      @NonNull LinearLayout loadingView, @NonNull LinearLayout rlError, @NonNull TextView tvClear,
      @NonNull TextView tvClose, @NonNull TextView tvConsole, @NonNull TextView tvCopy,
      @NonNull TextView tvError, @NonNull TextView tvLoadTip, @NonNull TextView tvTip,
      @NonNull LayoutToastBinding viewToast) {
    this.rootView = rootView;
    this.bridgeView = bridgeView;
    this.ivLoading = ivLoading;
    this.ivRefresh = ivRefresh;
    this.llConsole = llConsole;
    this.loadingView = loadingView;
    this.rlError = rlError;
    this.tvClear = tvClear;
    this.tvClose = tvClose;
    this.tvConsole = tvConsole;
    this.tvCopy = tvCopy;
    this.tvError = tvError;
    this.tvLoadTip = tvLoadTip;
    this.tvTip = tvTip;
    this.viewToast = viewToast;
  }

  /**
   * Returns the FrameLayout given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebHybridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentWebHybridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which is what bind needs,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_web_hybrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view error, a found view of the wrong class, such as a non-LinearLayout
   * under iv_loading, throws ClassCastException at its assignment, and a non-FrameLayout root
   * fails at the final cast.
   */
  @NonNull
  public static FragmentWebHybridBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id still set to the failed id, so the first missing view in
    // lookup order is the one reported.
    missingId: {
      id = R.id.bridge_view;
      DWebView bridgeView = ViewBindings.findChildViewById(rootView, id);
      if (bridgeView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LinearLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_console;
      ScrollView llConsole = ViewBindings.findChildViewById(rootView, id);
      if (llConsole == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_error;
      LinearLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_console;
      TextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_load_tip;
      TextView tvLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_toast;
      // Looked up as a plain View because only the nested binding is kept; the null check comes
      // first, so LayoutToastBinding.bind is never handed null.
      View viewToast = ViewBindings.findChildViewById(rootView, id);
      if (viewToast == null) {
        break missingId;
      }
      LayoutToastBinding binding_viewToast = LayoutToastBinding.bind(viewToast);

      // Reached only when all fourteen lookups succeeded; the argument order must match the
      // constructor, since many arguments are TextViews.
      return new FragmentWebHybridBinding((FrameLayout) rootView, bridgeView, ivLoading, ivRefresh,
          llConsole, loadingView, rlError, tvClear, tvClose, tvConsole, tvCopy, tvError, tvLoadTip,
          tvTip, binding_viewToast);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
