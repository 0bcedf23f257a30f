/*
 * Gives typed access to the inputs and controls of the activity_complete_info layout, whose root
 * is a ScrollView. These are three EditTexts, two ImageViews, three tappable LinearLayout rows and
 * four TextViews. Both inflate overloads end in bind. bind resolves all twelve children by id in a
 * fixed order and hands them, with the root, to a private constructor that sets every field once.
 * A tree inflated elsewhere can be passed to bind directly. If any child is absent, bind throws
 * instead of returning a binding, so every field of a returned instance is non-null.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llPickBirthday;

  @NonNull
  public final LinearLayout llPickFace;

  @NonNull
  public final LinearLayout llPickSex;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTips;

  private ActivityCompleteInfoBinding(@NonNull ScrollView rootView, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView imageView2,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llPickBirthday,
      @NonNull LinearLayout llPickFace, @NonNull LinearLayout llPickSex,
      @NonNull TextView tvBirthday, @NonNull TextView tvCommit, @NonNull TextView tvSex,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.imageView2 = imageView2;
    this.ivHeader = ivHeader;
    this.llPickBirthday = llPickBirthday;
    this.llPickFace = llPickFace;
    this.llPickSex = llPickSex;
    this.tvBirthday = tvBirthday;
    this.tvCommit = tvCommit;
    this.tvSex = tvSex;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent. The caller attaches getRoot(), usually as the activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is left to the flag below.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where child lookup happens, so both inflate paths and direct
    // callers get the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Order matters only for which failure is reported. With et_id_card and et_name present but
      // et_phone absent, id is R.id.et_phone when the loop breaks, and the later nine ids are
      // never looked up.
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The field name imageView2 comes straight from the id in the layout, so renaming the id in
      // the layout also renames this field.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_pick_birthday;
      LinearLayout llPickBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llPickBirthday == null) {
        break missingId;
      }

      id = R.id.ll_pick_face;
      LinearLayout llPickFace = ViewBindings.findChildViewById(rootView, id);
      if (llPickFace == null) {
        break missingId;
      }

      id = R.id.ll_pick_sex;
      LinearLayout llPickSex = ViewBindings.findChildViewById(rootView, id);
      if (llPickSex == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast still throws a
      // ClassCastException if the root is not a ScrollView.
      return new ActivityCompleteInfoBinding((ScrollView) rootView, etIdCard, etName, etPhone,
          imageView2, ivHeader, llPickBirthday, llPickFace, llPickSex, tvBirthday, tvCommit, tvSex,
          tvTips);
    }
    // getResourceName yields the package:type/name form of the id kept from the failed lookup,
    // making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
