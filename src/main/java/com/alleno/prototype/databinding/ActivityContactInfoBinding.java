/*
 * Holds typed references to the views of the activity_contact_info layout: a LinearLayout root
 * with two images, three RelativeLayout rows and eight text views. Callers get an instance through
 * inflate, which inflates the layout and hands the root to bind, or they call bind directly on a
 * root that is already inflated. bind finds every child by its id and builds the object only when
 * all thirteen are found. Otherwise it throws a NullPointerException that names the first id it
 * could not find. Every field is final, so a binding stays tied to the views it was built from.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

/**
 * 联系人的联系方式、个人信息
 */
public final class ActivityContactInfoBinding implements ViewBinding {
  /**
   * Root passed to bind, held as a LinearLayout because bind casts it; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every public field below are set once by the constructor to a child that bind
   * found, so none of them is null on a built binding.
   */
  @NonNull
  public final ImageView ivContactAvatar;

  @NonNull
  public final ImageView ivContactPhone;

  @NonNull
  public final RelativeLayout rlDept;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvContactDept;

  @NonNull
  public final TextView tvContactLevel;

  @NonNull
  public final TextView tvContactMessage;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDeptTip;

  @NonNull
  public final TextView tvLevelTip;

  @NonNull
  public final TextView tvPhoneTip;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup has
   * returned a view.
   */
  private ActivityContactInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContactAvatar,
      @NonNull ImageView ivContactPhone, @NonNull RelativeLayout rlDept, @NonNull RelativeLayout rlLevel,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvContactDept, @NonNull TextView tvContactLevel,
      @NonNull TextView tvContactMessage, @NonNull TextView tvContactName, @NonNull TextView tvContactPhone,
      @NonNull TextView tvDeptTip, @NonNull TextView tvLevelTip, @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.ivContactPhone = ivContactPhone;
    this.rlDept = rlDept;
    this.rlLevel = rlLevel;
    this.rlPhone = rlPhone;
    this.tvContactDept = tvContactDept;
    this.tvContactLevel = tvContactLevel;
    this.tvContactMessage = tvContactMessage;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDeptTip = tvDeptTip;
    this.tvLevelTip = tvLevelTip;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout params against it.
    // Attaching is done by hand below, so the returned view is always the layout's own root, which
    // bind expects.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    // The labeled block lets any failed lookup break straight to the throw after it. id is set
    // again before each lookup, so it holds exactly the id that failed. Example: if rl_level is
    // absent, the first four lookups succeed, id is R.id.rl_level at the break, and the message
    // ends with the resource name for rl_level.
    missingId: {
      id = R.id.iv_contact_avatar;
      // findChildViewById returns null when no view below rootView has the id; the result type
      // comes from the variable it is assigned to.
      ImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.iv_contact_phone;
      ImageView ivContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPhone == null) {
        break missingId;
      }

      id = R.id.rl_dept;
      RelativeLayout rlDept = ViewBindings.findChildViewById(rootView, id);
      if (rlDept == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact_dept;
      TextView tvContactDept = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDept == null) {
        break missingId;
      }

      id = R.id.tv_contact_level;
      TextView tvContactLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLevel == null) {
        break missingId;
      }

      id = R.id.tv_contact_message;
      TextView tvContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMessage == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_dept_tip;
      TextView tvDeptTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTip == null) {
        break missingId;
      }

      id = R.id.tv_level_tip;
      TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityContactInfoBinding((LinearLayout) rootView, ivContactAvatar, ivContactPhone,
          rlDept, rlLevel, rlPhone, tvContactDept, tvContactLevel, tvContactMessage, tvContactName,
          tvContactPhone, tvDeptTip, tvLevelTip, tvPhoneTip);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
