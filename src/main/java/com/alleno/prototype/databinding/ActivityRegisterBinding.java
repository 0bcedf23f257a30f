/*
 * Holds direct references to the views of the activity_register layout, so callers read fields
 * instead of searching the view tree. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each required child by id, stops at the first one that is absent and
 * reports it by resource name. When every view is found, bind hands them all to the private
 * constructor. The root LinearLayout also fills llRoot, so that field and the private rootView are
 * the same object, and every field is final and set once.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.widget.PasswordLevelBar;
import com.alleno.txutils.widget.PwdEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; llRoot refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPhone;

  /**
   * Must be a PwdEditText in the layout, because the typed assignment in bind throws
   * ClassCastException for any other class found under et_pwd.
   */
  @NonNull
  public final PwdEditText etPwd;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAnim;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PasswordLevelBar plb;

  @NonNull
  public final TextView tvActivityDone;

  @NonNull
  public final TextView tvCurrentLoginWay;

  @NonNull
  public final TextView tvPwdTip;

  /**
   * A TimeCountDown from the app's own widget package, found under tv_resend.
   */
  @NonNull
  public final TimeCountDown tvResend;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull EditText etAccount, @NonNull EditText etPhone, @NonNull PwdEditText etPwd,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull LinearLayout llAnim,
      @NonNull LinearLayout llRoot, @NonNull PasswordLevelBar plb,
      @NonNull TextView tvActivityDone, @NonNull TextView tvCurrentLoginWay,
      @NonNull TextView tvPwdTip, @NonNull TimeCountDown tvResend) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.etAccount = etAccount;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.llAnim = llAnim;
    this.llRoot = llRoot;
    this.plb = plb;
    this.tvActivityDone = tvActivityDone;
    this.tvCurrentLoginWay = tvCurrentLoginWay;
    this.tvPwdTip = tvPwdTip;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so bind gets the layout's own root rather than the parent. A
    // non-null parent still supplies layout params, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Example: if et_phone is absent, id moves past edit_code and et_account to R.id.et_phone
    // before the break, so the error names et_phone and the later views are never searched.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PwdEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // Cast before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      // Reached only when every lookup succeeded. The root is cast again for rootView, so it is
      // the same object as llRoot.
      return new ActivityRegisterBinding((LinearLayout) rootView, editCode, etAccount, etPhone,
          etPwd, imageView, ivClose, llAnim, llRoot, plb, tvActivityDone, tvCurrentLoginWay, tvPwdTip,
          tvResend);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
