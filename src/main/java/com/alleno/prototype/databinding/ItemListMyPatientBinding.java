/*
 * Binds the item_list_my_patient row, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds the seven required children
 * in order and builds the binding only when none is missing; otherwise it throws, naming the first
 * missing id. llListMyPatient and getRoot return the same root view.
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
import com.alleno.prototype.widget.CircularbgOfTextview;

public final class ItemListMyPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's CircularbgOfTextview, so the view with id circular must be that class
   * or a subclass. findChildViewById returns a generic type, so a mismatch surfaces as
   * ClassCastException in bind.
   */
  @NonNull
  public final CircularbgOfTextview circular;

  /**
   * Same object as rootView. The root is cast, not looked up, since findChildViewById searches
   * only descendants.
   */
  @NonNull
  public final LinearLayout llListMyPatient;

  @NonNull
  public final ImageView rbtSelect;

  @NonNull
  public final TextView tvListMyPatientDiagnosis;

  @NonNull
  public final TextView tvListMyPatientInHospitalSn;

  @NonNull
  public final TextView tvListMyPatientInTime;

  @NonNull
  public final TextView tvListMyPatientName;

  @NonNull
  public final TextView tvState;

  private ItemListMyPatientBinding(@NonNull LinearLayout rootView,
      @NonNull CircularbgOfTextview circular, @NonNull LinearLayout llListMyPatient,
      @NonNull ImageView rbtSelect, @NonNull TextView tvListMyPatientDiagnosis,
      @NonNull TextView tvListMyPatientInHospitalSn, @NonNull TextView tvListMyPatientInTime,
      @NonNull TextView tvListMyPatientName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.circular = circular;
    this.llListMyPatient = llListMyPatient;
    this.rbtSelect = rbtSelect;
    this.tvListMyPatientDiagnosis = tvListMyPatientDiagnosis;
    this.tvListMyPatientInHospitalSn = tvListMyPatientInHospitalSn;
    this.tvListMyPatientInTime = tvListMyPatientInTime;
    this.tvListMyPatientName = tvListMyPatientName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMyPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMyPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens below, so the returned view is
    // the row itself and not parent.
    View root = inflater.inflate(R.layout.item_list_my_patient, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMyPatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id, and the
    // message below is built from it.
    missingId: {
      id = R.id.circular;
      CircularbgOfTextview circular = ViewBindings.findChildViewById(rootView, id);
      if (circular == null) {
        break missingId;
      }

      // The cast sits after the circular lookup, so a missing circular is reported before a root
      // of the wrong type could throw ClassCastException.
      LinearLayout llListMyPatient = (LinearLayout) rootView;

      id = R.id.rbt_select;
      ImageView rbtSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbtSelect == null) {
        break missingId;
      }

      id = R.id.tv_list_my_patient_diagnosis;
      TextView tvListMyPatientDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvListMyPatientDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_list_my_patient_in_hospital_sn;
      TextView tvListMyPatientInHospitalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvListMyPatientInHospitalSn == null) {
        break missingId;
      }

      id = R.id.tv_list_my_patient_in_time;
      TextView tvListMyPatientInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListMyPatientInTime == null) {
        break missingId;
      }

      id = R.id.tv_list_my_patient_name;
      TextView tvListMyPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvListMyPatientName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only with all seven children found; rootView is passed both as the root and as
      // llListMyPatient.
      return new ItemListMyPatientBinding((LinearLayout) rootView, circular, llListMyPatient,
          rbtSelect, tvListMyPatientDiagnosis, tvListMyPatientInHospitalSn, tvListMyPatientInTime,
          tvListMyPatientName, tvState);
    }
    // Example: if tv_state is absent, every earlier lookup succeeds, id equals R.id.tv_state, and
    // the exception message ends with :id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
