/*
 * Binds the activity_login layout, rooted in a LinearLayout, to typed references for its sixteen
 * child views: two EditTexts, a PwdEditText, a logo image, three nested LinearLayouts, eight
 * TextViews and one TimeCountDown. Both inflate overloads end in bind, which can also be used on a
 * root inflated elsewhere. bind resolves every view once in a fixed order and either returns a
 * binding with every field set or throws. Callers use getRoot as the content view and the public
 * fields to reach each widget.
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
import com.alleno.txutils.widget.PwdEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editCode;

  /**
   * Typed as PwdEditText, so the view under edit_pwd must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final PwdEditText editPwd;

  @NonNull
  public final ImageView ivLogoW;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final LinearLayout llLoginPwd;

  @NonNull
  public final LinearLayout llLoginSms;

  @NonNull
  public final TextView tvActivityNext;

  @NonNull
  public final TextView tvCurrentLoginWay;

  @NonNull
  public final TextView tvForgetPasswd;

  @NonNull
  public final TextView tvGoRegister;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvRegister;

  /**
   * The view under tv_resend must be a TimeCountDown or a subclass for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final TimeCountDown tvResend;

  @NonNull
  public final TextView tvSwitchLoginWay;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText editAccount,
      @NonNull EditText editCode, @NonNull PwdEditText editPwd, @NonNull ImageView ivLogoW,
      @NonNull LinearLayout llLoginContainer, @NonNull LinearLayout llLoginPwd,
      @NonNull LinearLayout llLoginSms, @NonNull TextView tvActivityNext,
      @NonNull TextView tvCurrentLoginWay, @NonNull TextView tvForgetPasswd,
      @NonNull TextView tvGoRegister, @NonNull TextView tvHelp, @NonNull TextView tvLogo,
      @NonNull TextView tvRegister, @NonNull TimeCountDown tvResend,
      @NonNull TextView tvSwitchLoginWay) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPwd = editPwd;
    this.ivLogoW = ivLogoW;
    this.llLoginContainer = llLoginContainer;
    this.llLoginPwd = llLoginPwd;
    this.llLoginSms = llLoginSms;
    this.tvActivityNext = tvActivityNext;
    this.tvCurrentLoginWay = tvCurrentLoginWay;
    this.tvForgetPasswd = tvForgetPasswd;
    this.tvGoRegister = tvGoRegister;
    this.tvHelp = tvHelp;
    this.tvLogo = tvLogo;
    this.tvRegister = tvRegister;
    this.tvResend = tvResend;
    this.tvSwitchLoginWay = tvSwitchLoginWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the root while keeping
    // the returned view as the root itself; attaching is then done by hand. A null parent with
    // attachToParent true makes addView fail with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so on any break it names the view that was
    // missing; with sixteen lookups in field order, only the first absent one is reported.
    missingId: {
      id = R.id.edit_account;
      // The target type is inferred from the variable, so a view with this ID but an incompatible
      // class fails here with ClassCastException instead of yielding null.
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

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

      id = R.id.iv_logo_w;
      ImageView ivLogoW = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoW == null) {
        break missingId;
      }

      id = R.id.ll_login_container;
      LinearLayout llLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginContainer == null) {
        break missingId;
      }

      id = R.id.ll_login_pwd;
      LinearLayout llLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPwd == null) {
        break missingId;
      }

      id = R.id.ll_login_sms;
      LinearLayout llLoginSms = ViewBindings.findChildViewById(rootView, id);
      if (llLoginSms == null) {
        break missingId;
      }

      id = R.id.tv_activity_next;
      TextView tvActivityNext = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNext == null) {
        break missingId;
      }

      id = R.id.tv_current_login_way;
      TextView tvCurrentLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_forget_passwd;
      TextView tvForgetPasswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPasswd == null) {
        break missingId;
      }

      id = R.id.tv_go_register;
      TextView tvGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TimeCountDown tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_switch_login_way;
      TextView tvSwitchLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLoginWay == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout, even after every child lookup has succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, editAccount, editCode, editPwd,
          ivLogoW, llLoginContainer, llLoginPwd, llLoginSms, tvActivityNext, tvCurrentLoginWay,
          tvForgetPasswd, tvGoRegister, tvHelp, tvLogo, tvRegister, tvResend, tvSwitchLoginWay);
    }
    // getResourceName gives the full resource name, so the message identifies the view by name
    // rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
