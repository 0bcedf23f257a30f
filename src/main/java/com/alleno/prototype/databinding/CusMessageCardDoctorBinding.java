/*
 * Binds the cus_message_card_doctor layout: a LinearLayout root with a header image and three text
 * views. inflate loads the layout and passes it to bind. bind looks up the children in order and
 * uses the root itself as rcLayout. Any missing child stops binding with a NullPointerException
 * naming its ID, so a returned binding has no null field.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class CusMessageCardDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView rcDiagnose;

  /**
   * Same object as rootView; bind fills it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final TextView rcName;

  @NonNull
  public final TextView tvCardTitle;

  private CusMessageCardDoctorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull TextView rcDiagnose, @NonNull LinearLayout rcLayout, @NonNull TextView rcName,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rcDiagnose = rcDiagnose;
    this.rcLayout = rcLayout;
    this.rcName = rcName;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CusMessageCardDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CusMessageCardDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires it non-null since
    // addView is called on it.
    View root = inflater.inflate(R.layout.cus_message_card_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CusMessageCardDoctorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rc_diagnose;
      TextView rcDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rcDiagnose == null) {
        break missingId;
      }

      // Taking the root directly means rcLayout cannot fail the missing-view check. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rcLayout = (LinearLayout) rootView;

      id = R.id.rc_name;
      TextView rcName = ViewBindings.findChildViewById(rootView, id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root appears twice, as rootView and as rcLayout.
      return new CusMessageCardDoctorBinding((LinearLayout) rootView, ivHeader, rcDiagnose, rcLayout,
          rcName, tvCardTitle);
    }
    // Converts the failing ID, for example rc_name, into com.alleno.prototype:id/rc_name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
