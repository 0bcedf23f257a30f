/*
 * Binds the popup_bottom_close layout, rooted in a LinearLayout, to typed fields for two buttons
 * and a hint text view. Either inflate overload inflates the layout and passes its root to bind.
 * bind checks each child by id and returns an instance only when all three exist; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class PopupBottomCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGivePatient;

  @NonNull
  public final Button btnPatientByeWords;

  @NonNull
  public final TextView tvTextHint;

  /**
   * Private, so every instance is built by bind from views already checked for null.
   */
  private PopupBottomCloseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGivePatient, @NonNull Button btnPatientByeWords,
      @NonNull TextView tvTextHint) {
    this.rootView = rootView;
    this.btnGivePatient = btnGivePatient;
    this.btnPatientByeWords = btnPatientByeWords;
    this.tvTextHint = tvTextHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. Attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.popup_bottom_close, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Buttons are checked before the hint text. If both btn_patient_bye_words and tv_text_hint are
    // absent, only btn_patient_bye_words is named, because the block exits at the first null.
    missingId: {
      id = R.id.btn_give_patient;
      Button btnGivePatient = ViewBindings.findChildViewById(rootView, id);
      if (btnGivePatient == null) {
        break missingId;
      }

      id = R.id.btn_patient_bye_words;
      Button btnPatientByeWords = ViewBindings.findChildViewById(rootView, id);
      if (btnPatientByeWords == null) {
        break missingId;
      }

      id = R.id.tv_text_hint;
      TextView tvTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHint == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to LinearLayout only at this
      // point.
      return new PopupBottomCloseBinding((LinearLayout) rootView, btnGivePatient,
          btnPatientByeWords, tvTextHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
