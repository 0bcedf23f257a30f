/*
 * Binds the item_list_medical_record layout to typed fields, so callers can fill a medical record
 * item without repeated view lookups. Both inflate overloads end in bind. bind finds each required
 * child by id in a fixed order and passes all of them to the private constructor, so a binding
 * exists only when every lookup succeeded. The root is a FrameLayout and is exposed twice, through
 * getRoot and as frameMedical. All fields are final and set once, so a binding stays tied to the
 * view tree it was built from.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListMedicalRecordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose FrameLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById looks only below the root and would never match the root's own id.
   */
  @NonNull
  public final FrameLayout frameMedical;

  @NonNull
  public final LinearLayout llMedicalWrapper;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMedicalAddress;

  @NonNull
  public final TextView tvMedicalAge;

  @NonNull
  public final TextView tvMedicalBirth;

  @NonNull
  public final TextView tvMedicalClinicDiagnosis;

  @NonNull
  public final TextView tvMedicalContactName;

  @NonNull
  public final TextView tvMedicalContactPhone;

  @NonNull
  public final TextView tvMedicalDiagnosis;

  @NonNull
  public final TextView tvMedicalGender;

  @NonNull
  public final TextView tvMedicalInHospitalSn;

  @NonNull
  public final TextView tvMedicalInTime;

  @NonNull
  public final TextView tvMedicalName;

  @NonNull
  public final TextView tvMedicalOutTime;

  @NonNull
  public final TextView tvMedicalPhone;

  @NonNull
  public final TextView tvMedicalProcessDiagnosis;

  @NonNull
  public final TextView tvMedicalTotalFee;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null; the constructor just stores them.
   */
  private ItemListMedicalRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMedical, @NonNull LinearLayout llMedicalWrapper,
      @NonNull ScrollView scrollView, @NonNull TextView tvError,
      @NonNull TextView tvMedicalAddress, @NonNull TextView tvMedicalAge,
      @NonNull TextView tvMedicalBirth, @NonNull TextView tvMedicalClinicDiagnosis,
      @NonNull TextView tvMedicalContactName, @NonNull TextView tvMedicalContactPhone,
      @NonNull TextView tvMedicalDiagnosis, @NonNull TextView tvMedicalGender,
      @NonNull TextView tvMedicalInHospitalSn, @NonNull TextView tvMedicalInTime,
      @NonNull TextView tvMedicalName, @NonNull TextView tvMedicalOutTime,
      @NonNull TextView tvMedicalPhone, @NonNull TextView tvMedicalProcessDiagnosis,
      @NonNull TextView tvMedicalTotalFee) {
    this.rootView = rootView;
    this.frameMedical = frameMedical;
    this.llMedicalWrapper = llMedicalWrapper;
    this.scrollView = scrollView;
    this.tvError = tvError;
    this.tvMedicalAddress = tvMedicalAddress;
    this.tvMedicalAge = tvMedicalAge;
    this.tvMedicalBirth = tvMedicalBirth;
    this.tvMedicalClinicDiagnosis = tvMedicalClinicDiagnosis;
    this.tvMedicalContactName = tvMedicalContactName;
    this.tvMedicalContactPhone = tvMedicalContactPhone;
    this.tvMedicalDiagnosis = tvMedicalDiagnosis;
    this.tvMedicalGender = tvMedicalGender;
    this.tvMedicalInHospitalSn = tvMedicalInHospitalSn;
    this.tvMedicalInTime = tvMedicalInTime;
    this.tvMedicalName = tvMedicalName;
    this.tvMedicalOutTime = tvMedicalOutTime;
    this.tvMedicalPhone = tvMedicalPhone;
    this.tvMedicalProcessDiagnosis = tvMedicalProcessDiagnosis;
    this.tvMedicalTotalFee = tvMedicalTotalFee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; use the three-argument overload when the item will sit inside a ViewGroup.
   */
  @NonNull
  public static ItemListMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root; with true, LayoutInflater would return parent instead, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.item_list_medical_record, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout, for example one recycled by an adapter, and
   * fails at once instead of returning a partly filled binding.
   */
  @NonNull
  public static ItemListMedicalRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves this block it names
    // exactly the view that was not found, and later views are not searched.
    missingId: {
      // Casts the root directly; a root of any other type throws ClassCastException before any
      // lookup runs.
      FrameLayout frameMedical = (FrameLayout) rootView;

      // Lookups run in declaration order, so if both scroll_view and tv_medical_total_fee were
      // missing, only scroll_view would be reported.
      id = R.id.ll_medical_wrapper;
      LinearLayout llMedicalWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llMedicalWrapper == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_medical_address;
      TextView tvMedicalAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalAddress == null) {
        break missingId;
      }

      id = R.id.tv_medical_age;
      TextView tvMedicalAge = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalAge == null) {
        break missingId;
      }

      id = R.id.tv_medical_birth;
      TextView tvMedicalBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalBirth == null) {
        break missingId;
      }

      id = R.id.tv_medical_clinic_diagnosis;
      TextView tvMedicalClinicDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalClinicDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_medical_contact_name;
      TextView tvMedicalContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalContactName == null) {
        break missingId;
      }

      id = R.id.tv_medical_contact_phone;
      TextView tvMedicalContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_medical_diagnosis;
      TextView tvMedicalDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_medical_gender;
      TextView tvMedicalGender = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalGender == null) {
        break missingId;
      }

      id = R.id.tv_medical_in_hospital_sn;
      TextView tvMedicalInHospitalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalInHospitalSn == null) {
        break missingId;
      }

      id = R.id.tv_medical_in_time;
      TextView tvMedicalInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalInTime == null) {
        break missingId;
      }

      id = R.id.tv_medical_name;
      TextView tvMedicalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalName == null) {
        break missingId;
      }

      id = R.id.tv_medical_out_time;
      TextView tvMedicalOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalOutTime == null) {
        break missingId;
      }

      id = R.id.tv_medical_phone;
      TextView tvMedicalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalPhone == null) {
        break missingId;
      }

      id = R.id.tv_medical_process_diagnosis;
      TextView tvMedicalProcessDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalProcessDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_medical_total_fee;
      TextView tvMedicalTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalTotalFee == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views; rootView is passed twice,
      // once as the root and once as frameMedical.
      return new ItemListMedicalRecordBinding((FrameLayout) rootView, frameMedical,
          llMedicalWrapper, scrollView, tvError, tvMedicalAddress, tvMedicalAge, tvMedicalBirth,
          tvMedicalClinicDiagnosis, tvMedicalContactName, tvMedicalContactPhone, tvMedicalDiagnosis,
          tvMedicalGender, tvMedicalInHospitalSn, tvMedicalInTime, tvMedicalName, tvMedicalOutTime,
          tvMedicalPhone, tvMedicalProcessDiagnosis, tvMedicalTotalFee);
    }
    // The failing id is turned into its full resource name, in the form package:id/entry. For
    // example, when tv_error is absent from the layout, the message ends in :id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent fields;
    // the exception is unchecked and needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
