/*
 * Gives typed access to the views of activity_reset_new_pwd: two PwdEditText fields for a password
 * and its confirmation, a PasswordLevelBar and two TextViews. inflate creates the tree and routes
 * its root through bind. bind looks the five ids up in declaration order and reports the first
 * missing one by resource name, or otherwise builds the binding. The root LinearLayout is held
 * privately and returned by getRoot.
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

public final class ActivityResetNewPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PwdEditText editPwd;

  @NonNull
  public final PwdEditText editPwdconfirm;

  @NonNull
  public final PasswordLevelBar plb;

  @NonNull
  public final TextView tvActivityDone;

  @NonNull
  public final TextView tvPwdTip;

  private ActivityResetNewPwdBinding(@NonNull LinearLayout rootView,
      @NonNull PwdEditText editPwd, @NonNull PwdEditText editPwdconfirm,
      @NonNull PasswordLevelBar plb, @NonNull TextView tvActivityDone,
      @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.editPwd = editPwd;
    this.editPwdconfirm = editPwdconfirm;
    this.plb = plb;
    this.tvActivityDone = tvActivityDone;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetNewPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets this layout's root even when a parent is
    // given; the parent only supplies layout params and is attached to by hand if requested.
    View root = inflater.inflate(R.layout.activity_reset_new_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetNewPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With all five views present, id ends at R.id.tv_pwd_tip and is never read. If plb is absent,
    // the break leaves id at R.id.plb, and tv_activity_done and tv_pwd_tip are never searched.
    missingId: {
      id = R.id.edit_pwd;
      PwdEditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwdconfirm;
      PwdEditText editPwdconfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPwdconfirm == null) {
        break missingId;
      }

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

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      // Only the root needs a cast; the children already carry their declared types from the typed
      // lookups.
      return new ActivityResetNewPwdBinding((LinearLayout) rootView, editPwd, editPwdconfirm, plb,
          tvActivityDone, tvPwdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
