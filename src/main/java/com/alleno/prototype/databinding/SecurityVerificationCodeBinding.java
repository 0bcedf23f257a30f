/*
 * Collects twelve views of the security_verification_code layout under a RelativeLayout root: a
 * PatternLockView, an ImageView, two LinearLayouts and eight TextViews. inflate and bind keep one
 * rule. Either every id resolves and a fully populated binding is returned, or a
 * NullPointerException names the first id that failed. The binding holds references only, so any
 * state such as text or visibility lives in the views themselves.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andrognito.patternlockview.PatternLockView;
import com.alleno.prototype.R;

public final class SecurityVerificationCodeBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconFingerPrint;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogContent;

  @NonNull
  public final TextView tvCustomDialogTitle;

  @NonNull
  public final TextView tvPainAgain;

  @NonNull
  public final TextView tvRetryFinger;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout vFingerDialog;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null first.
   */
  private SecurityVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconFingerPrint, @NonNull LinearLayout llShow,
      @NonNull PatternLockView patternLockView, @NonNull TextView tvCommit,
      @NonNull TextView tvCustomDialogCancel, @NonNull TextView tvCustomDialogConfirm,
      @NonNull TextView tvCustomDialogContent, @NonNull TextView tvCustomDialogTitle,
      @NonNull TextView tvPainAgain, @NonNull TextView tvRetryFinger, @NonNull TextView tvTips,
      @NonNull LinearLayout vFingerDialog) {
    this.rootView = rootView;
    this.ivIconFingerPrint = ivIconFingerPrint;
    this.llShow = llShow;
    this.patternLockView = patternLockView;
    this.tvCommit = tvCommit;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogContent = tvCustomDialogContent;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
    this.tvPainAgain = tvPainAgain;
    this.tvRetryFinger = tvRetryFinger;
    this.tvTips = tvTips;
    this.vFingerDialog = vFingerDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. That root is the view the RelativeLayout cast in
    // bind expects.
    View root = inflater.inflate(R.layout.security_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityVerificationCodeBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the view
    // that was missing.
    int id;
    missingId: {
      // The twelve lookups run in the order the fields are declared. For a layout that lacks
      // tv_commit, the fourth lookup breaks with id set to R.id.tv_commit, and the eight lookups
      // after it never run.
      id = R.id.iv_icon_finger_print;
      ImageView ivIconFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFingerPrint == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.pattern_lock_view;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        // Breaking here skips the constructor entirely, so a partially filled binding can never
        // escape.
        break missingId;
      }

      id = R.id.tv_custom_dialog_cancel;
      TextView tvCustomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_confirm;
      TextView tvCustomDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_content;
      TextView tvCustomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_title;
      TextView tvCustomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_pain_again;
      TextView tvPainAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPainAgain == null) {
        break missingId;
      }

      id = R.id.tv_retry_finger;
      TextView tvRetryFinger = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryFinger == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_finger_dialog;
      LinearLayout vFingerDialog = ViewBindings.findChildViewById(rootView, id);
      if (vFingerDialog == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another type
      // therefore passes every id check and then fails here with ClassCastException.
      return new SecurityVerificationCodeBinding((RelativeLayout) rootView, ivIconFingerPrint,
          llShow, patternLockView, tvCommit, tvCustomDialogCancel, tvCustomDialogConfirm,
          tvCustomDialogContent, tvCustomDialogTitle, tvPainAgain, tvRetryFinger, tvTips,
          vFingerDialog);
    }
    // For a root lacking tv_tips, the thrown message is the fixed prefix followed by the
    // package-qualified name ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
