/*
 * Wraps the activity_verifycode layout: a LinearLayout root and four required child views, one of
 * them a TimeCountDown. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each child by id and creates the binding only if all four are found. bind can
 * also wrap a tree inflated elsewhere.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TimeCountDown;

public final class ActivityVerifycodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView tvActivityNext;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TimeCountDown tvResend;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every view
   * was found.
   */
  private ActivityVerifycodeBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull TextView tvActivityNext, @NonNull TextView tvPhone,
      @NonNull TimeCountDown tvResend) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.tvActivityNext = tvActivityNext;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value, while a given parent still supplies
    // layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_verifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifycodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just searched. If
    // tv_phone is absent, edit_code and tv_activity_next are found, then id becomes R.id.tv_phone
    // and the exception names it.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.tv_activity_next;
      TextView tvActivityNext = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNext == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      // The assignment casts the result to TimeCountDown, so a view of another type under
      // tv_resend throws ClassCastException.
      TimeCountDown tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityVerifycodeBinding((LinearLayout) rootView, editCode, tvActivityNext,
          tvPhone, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
