/*
 * Gives typed access to the views of the layout_dialog_image_verify layout, so callers can reach
 * them without looking each one up again. A caller either calls inflate, which builds the view
 * tree from the layout resource and passes its root to bind, or calls bind directly on a tree it
 * already has. bind looks up eight required children by id and calls the private constructor only
 * when every lookup succeeds. The first id that is not found stops the process with an exception
 * that names it. All fields are final, so an instance always reflects the tree it was built from.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

/**
 * Every public field is assigned once in the constructor and is never null, because bind builds an
 * instance only after all eight lookups have returned a view.
 */
public final class LayoutDialogImageVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vClose;

  @NonNull
  public final View view;

  private LayoutDialogImageVerifyBinding(@NonNull FrameLayout rootView, @NonNull TextView btOk,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivVerify,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvRefresh, @NonNull TextView tvTitle,
      @NonNull TextView vClose, @NonNull View view) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etVerifyCode = etVerifyCode;
    this.ivVerify = ivVerify;
    this.linearLayout = linearLayout;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImageVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit that parent
    // without adding the view. Attaching is done by hand below, so both cases go through the same
    // bind path.
    View root = inflater.inflate(R.layout.layout_dialog_image_verify, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImageVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: any break skips the constructor
    // and falls through to the throw, with id still holding the lookup that failed. For example,
    // if et_verify_code is absent, id stays R.id.et_verify_code and the message names that id.
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDialogImageVerifyBinding((FrameLayout) rootView, btOk, etVerifyCode, ivVerify,
          linearLayout, tvRefresh, tvTitle, vClose, view);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
