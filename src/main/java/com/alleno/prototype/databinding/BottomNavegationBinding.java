/*
 * Binds the bottom_navegation layout: a root LinearLayout holding an image and four LinearLayout
 * sections. The inflate overloads load the layout and call bind. bind resolves the five children
 * in declaration order and returns a binding only when all exist. A missing child stops the
 * sequence at once and is reported by resource name, so every public field of a returned binding
 * is non-null.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

/**
 * Each public field is final and assigned once in the private constructor, which only bind calls.
 */
public final class BottomNavegationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottomNavegation;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llPatient;

  @NonNull
  public final LinearLayout llPersonal;

  private BottomNavegationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBottomNavegation, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llPatient,
      @NonNull LinearLayout llPersonal) {
    this.rootView = rootView;
    this.ivBottomNavegation = ivBottomNavegation;
    this.llFunction = llFunction;
    this.llNotification = llNotification;
    this.llPatient = llPatient;
    this.llPersonal = llPersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavegationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavegationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attachToRoot stays false. Attaching is done
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_navegation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavegationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id set to that view's ID. For example, if ll_patient
    // is absent, ll_personal is never looked up and the error names ll_patient.
    missingId: {
      id = R.id.iv_bottom_navegation;
      ImageView ivBottomNavegation = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavegation == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_patient;
      LinearLayout llPatient = ViewBindings.findChildViewById(rootView, id);
      if (llPatient == null) {
        break missingId;
      }

      id = R.id.ll_personal;
      LinearLayout llPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llPersonal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomNavegationBinding((LinearLayout) rootView, ivBottomNavegation, llFunction,
          llNotification, llPatient, llPersonal);
    }
    // Converts the numeric ID to its package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
