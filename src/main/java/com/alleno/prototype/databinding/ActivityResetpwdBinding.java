/*
 * Binds the activity_resetpwd layout, whose root is a ScrollView, so getRoot and llRoot are typed
 * ScrollView. inflate builds the tree and passes its root to bind. bind resolves eleven children
 * by id in declaration order, stops at the first absent one and reports it by resource name.
 * llRoot is filled from the root itself rather than by a lookup, so it and the private rootView
 * are the same object. The private constructor sets every final field, and bind calls it only
 * after all lookups succeed.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.widget.PasswordLevelBar;
import com.alleno.txutils.widget.PwdEditText;

public final class ActivityResetpwdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final PwdEditText editPwd;

  @NonNull
  public final PwdEditText editRePwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAnim;

  /**
   * Typed ScrollView because bind fills it with the root view, not with a looked-up child.
   */
  @NonNull
  public final ScrollView llRoot;

  @NonNull
  public final PasswordLevelBar plb;

  @NonNull
  public final TextView tvActivityDone;

  @NonNull
  public final TextView tvCurrentLoginWay;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TimeCountDown tvResend;

  private ActivityResetpwdBinding(@NonNull ScrollView rootView, @NonNull EditText editCode,
      @NonNull PwdEditText editPwd, @NonNull PwdEditText editRePwd, @NonNull EditText etPhone,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAnim, @NonNull ScrollView llRoot,
      @NonNull PasswordLevelBar plb, @NonNull TextView tvActivityDone,
      @NonNull TextView tvCurrentLoginWay, @NonNull TextView tvPwdTip,
      @NonNull TimeCountDown tvResend) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editPwd = editPwd;
    this.editRePwd = editRePwd;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.llAnim = llAnim;
    this.llRoot = llRoot;
    this.plb = plb;
    this.tvActivityDone = tvActivityDone;
    this.tvCurrentLoginWay = tvCurrentLoginWay;
    this.tvPwdTip = tvPwdTip;
    this.tvResend = tvResend;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get ScrollView methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false, so the returned view is the layout root even when a parent is given.
    // That parent still supplies layout params, and addView below attaches if asked.
    View root = inflater.inflate(R.layout.activity_resetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Ids are checked in declaration order. If both edit_re_pwd and tv_resend are missing, the
    // break happens at edit_re_pwd with id equal to R.id.edit_re_pwd, so only that one is
    // reported.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      PwdEditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_re_pwd;
      PwdEditText editRePwd = ViewBindings.findChildViewById(rootView, id);
      if (editRePwd == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after the first six
      // lookups have already passed.
      ScrollView llRoot = (ScrollView) rootView;

      id = R.id.plb;
      PasswordLevelBar plb = ViewBindings.findChildViewById(rootView, id);
      if (plb == null) {
        break missingId;
      }

      id = R.id.tv_activity_done;
      TextView tvActivityDone = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDone == null) {
        break missingId;
      }

      id = R.id.tv_current_login_way;
      TextView tvCurrentLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TimeCountDown tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new ActivityResetpwdBinding((ScrollView) rootView, editCode, editPwd, editRePwd,
          etPhone, ivClose, llAnim, llRoot, plb, tvActivityDone, tvCurrentLoginWay, tvPwdTip,
          tvResend);
    }
    // id is always assigned by this point, because every break follows an assignment and the
    // llRoot cast cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
