/*
 * Binds the views of the activity_modify_passwd layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up, by id, the three password
 * fields, the level bar and the tip text. It either returns a binding holding all five views plus
 * the LinearLayout root, or throws as soon as one required view is absent, so a returned binding
 * never holds a null field.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.PasswordLevelBar;
import com.alleno.txutils.widget.PwdEditText;

public final class ActivityModifyPasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PwdEditText etNewPasswd;

  @NonNull
  public final PwdEditText etNewPasswd2;

  @NonNull
  public final PwdEditText etOldPasswd;

  @NonNull
  public final PasswordLevelBar plb;

  @NonNull
  public final TextView tvPwdTip;

  /**
   * Private, so bind is the only way to get an instance; each field is set once here and stays
   * final for the binding's lifetime.
   */
  private ActivityModifyPasswdBinding(@NonNull LinearLayout rootView,
      @NonNull PwdEditText etNewPasswd, @NonNull PwdEditText etNewPasswd2,
      @NonNull PwdEditText etOldPasswd, @NonNull PasswordLevelBar plb, @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.etNewPasswd = etNewPasswd;
    this.etNewPasswd2 = etNewPasswd2;
    this.etOldPasswd = etOldPasswd;
    this.plb = plb;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params here. The explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_newPasswd;
      PwdEditText etNewPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswd == null) {
        break missingId;
      }

      id = R.id.et_newPasswd2;
      PwdEditText etNewPasswd2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswd2 == null) {
        break missingId;
      }

      id = R.id.et_oldPasswd;
      PwdEditText etOldPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPasswd == null) {
        break missingId;
      }

      id = R.id.plb;
      PasswordLevelBar plb = ViewBindings.findChildViewById(rootView, id);
      if (plb == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      return new ActivityModifyPasswdBinding((LinearLayout) rootView, etNewPasswd, etNewPasswd2,
          etOldPasswd, plb, tvPwdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
