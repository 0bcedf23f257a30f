/*
 * Binds the activity_cert layout, a ScrollView root holding nine Buttons, one EditText and one
 * ImageView, into a holder with one final field per view. Callers get the holder from either
 * inflate overload, which inflates the tree detached and optionally attaches it to parent, or by
 * passing an existing tree to bind. bind resolves each id in a fixed order and throws on the first
 * absent view, so every field of a returned binding is non-null. The root is cast to ScrollView
 * only after all eleven lookups succeed.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityCertBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each button field is typed Button, so callers can set listeners or text directly without
   * casts.
   */
  @NonNull
  public final Button idBtnCertActivity;

  @NonNull
  public final Button idBtnCertClear;

  @NonNull
  public final Button idBtnCertDetail;

  @NonNull
  public final Button idBtnCertDown;

  @NonNull
  public final Button idBtnCertExists;

  @NonNull
  public final Button idBtnCertResetPwd;

  @NonNull
  public final Button idBtnCertUpdate;

  @NonNull
  public final Button idBtnStampDraw;

  @NonNull
  public final Button idBtnStampPicShow;

  /**
   * Typed as EditText so the entered text can be read straight from the field.
   */
  @NonNull
  public final EditText idEtCertPhone;

  /**
   * An ImageView whose content callers can set; nothing in this class sets it.
   */
  @NonNull
  public final ImageView idStampPic;

  /**
   * Takes the views bind has already checked; because the constructor is private, it cannot be
   * called with nulls from outside.
   */
  private ActivityCertBinding(@NonNull ScrollView rootView, @NonNull Button idBtnCertActivity,
      @NonNull Button idBtnCertClear, @NonNull Button idBtnCertDetail,
      @NonNull Button idBtnCertDown, @NonNull Button idBtnCertExists,
      @NonNull Button idBtnCertResetPwd, @NonNull Button idBtnCertUpdate,
      @NonNull Button idBtnStampDraw, @NonNull Button idBtnStampPicShow,
      @NonNull EditText idEtCertPhone, @NonNull ImageView idStampPic) {
    this.rootView = rootView;
    this.idBtnCertActivity = idBtnCertActivity;
    this.idBtnCertClear = idBtnCertClear;
    this.idBtnCertDetail = idBtnCertDetail;
    this.idBtnCertDown = idBtnCertDown;
    this.idBtnCertExists = idBtnCertExists;
    this.idBtnCertResetPwd = idBtnCertResetPwd;
    this.idBtnCertUpdate = idBtnCertUpdate;
    this.idBtnStampDraw = idBtnStampDraw;
    this.idBtnStampPicShow = idBtnStampPicShow;
    this.idEtCertPhone = idEtCertPhone;
    this.idStampPic = idStampPic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself; with true it would return
    // parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_cert, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertBinding bind(@NonNull View rootView) {
    // Each id is read once into a local and reused for both the lookup and the resource name in
    // the exception text.
    int idBtnCertActivityId = R.id.id_btn_cert_activity;
    int idBtnCertClearId = R.id.id_btn_cert_clear;
    int idBtnCertDetailId = R.id.id_btn_cert_detail;
    int idBtnCertDownId = R.id.id_btn_cert_down;
    int idBtnCertExistsId = R.id.id_btn_cert_exists;
    int idBtnCertResetPwdId = R.id.id_btn_cert_reset_pwd;
    int idBtnCertUpdateId = R.id.id_btn_cert_update;
    int idBtnStampDrawId = R.id.id_btn_stamp_draw;
    int idBtnStampPicShowId = R.id.id_btn_stamp_pic_show;
    int idEtCertPhoneId = R.id.id_et_cert_phone;
    int idStampPicId = R.id.id_stamp_pic;
    // Lookups run in declaration order. If, for example, id_btn_cert_clear and id_stamp_pic were
    // both missing, only the clear button's name would be reported, because the first failure
    // throws.
    Button idBtnCertActivity = ViewBindings.findChildViewById(rootView, idBtnCertActivityId);
    if (idBtnCertActivity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertActivityId)));
    }

    Button idBtnCertClear = ViewBindings.findChildViewById(rootView, idBtnCertClearId);
    if (idBtnCertClear == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertClearId)));
    }

    Button idBtnCertDetail = ViewBindings.findChildViewById(rootView, idBtnCertDetailId);
    if (idBtnCertDetail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertDetailId)));
    }

    Button idBtnCertDown = ViewBindings.findChildViewById(rootView, idBtnCertDownId);
    if (idBtnCertDown == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertDownId)));
    }

    Button idBtnCertExists = ViewBindings.findChildViewById(rootView, idBtnCertExistsId);
    if (idBtnCertExists == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertExistsId)));
    }

    Button idBtnCertResetPwd = ViewBindings.findChildViewById(rootView, idBtnCertResetPwdId);
    if (idBtnCertResetPwd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertResetPwdId)));
    }

    Button idBtnCertUpdate = ViewBindings.findChildViewById(rootView, idBtnCertUpdateId);
    if (idBtnCertUpdate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnCertUpdateId)));
    }

    Button idBtnStampDraw = ViewBindings.findChildViewById(rootView, idBtnStampDrawId);
    if (idBtnStampDraw == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnStampDrawId)));
    }

    Button idBtnStampPicShow = ViewBindings.findChildViewById(rootView, idBtnStampPicShowId);
    if (idBtnStampPicShow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idBtnStampPicShowId)));
    }

    // The EditText lookup follows the same rule: absence throws NullPointerException naming
    // id_et_cert_phone. A view of another class under that id fails at the assignment with
    // ClassCastException.
    EditText idEtCertPhone = ViewBindings.findChildViewById(rootView, idEtCertPhoneId);
    if (idEtCertPhone == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idEtCertPhoneId)));
    }

    ImageView idStampPic = ViewBindings.findChildViewById(rootView, idStampPicId);
    if (idStampPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(idStampPicId)));
    }

    // Constructor arguments follow the field order; swapping two Button arguments would compile
    // but bind the wrong buttons.
    return new ActivityCertBinding((ScrollView) rootView, idBtnCertActivity, idBtnCertClear, idBtnCertDetail, idBtnCertDown, idBtnCertExists, idBtnCertResetPwd, idBtnCertUpdate, idBtnStampDraw, idBtnStampPicShow, idEtCertPhone, idStampPic);
  }
}
