/*
 * Wraps the base_im_title layout, a LinearLayout title bar holding four ImageViews, four TextViews
 * and a PatientInfoTitleView. inflate builds the tree under an optional parent and passes its root
 * to bind. bind resolves the nine child ids in order and also exposes the root under a second
 * name, rlTitle. Any missing id stops construction with an exception that names it, so every field
 * of a built instance is non-null and points into the tree from getRoot.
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
import com.alleno.prototype.widget.PatientInfoTitleView;

public final class BaseImTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  /**
   * Refers to the same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind casts the found view to PatientInfoTitleView, so another view type under v_patient_title
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PatientInfoTitleView vPatientTitle;

  /**
   * Private; bind supplies every argument, with rlTitle taken from the root.
   */
  private BaseImTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivRight2,
      @NonNull LinearLayout rlTitle, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvRight2, @NonNull TextView tvTitle,
      @NonNull PatientInfoTitleView vPatientTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.rlTitle = rlTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
    this.tvTitle = tvTitle;
    this.vPatientTitle = vPatientTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseImTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseImTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.base_im_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseImTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the id being searched, so the exception
    // reports the first missing view in this order.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      // The title bar is the root layout itself
      LinearLayout rlTitle = (LinearLayout) rootView;

      // The rlTitle cast above leaves id unchanged. If the root is not a LinearLayout, that cast
      // throws ClassCastException before tv_left is searched, and no missing-view message is
      // built.
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_patient_title;
      PatientInfoTitleView vPatientTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPatientTitle == null) {
        break missingId;
      }

      // rootView and rlTitle receive the same cast object, so both fields are identical by
      // reference.
      return new BaseImTitleBinding((LinearLayout) rootView, ivClose, ivLeft, ivRight, ivRight2,
          rlTitle, tvLeft, tvRight, tvRight2, tvTitle, vPatientTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message for the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
