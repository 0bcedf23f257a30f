/*
 * Gives typed access to the views of the fragment_personal layout, whose top view is a ScrollView.
 * Either inflate overload creates the layout and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and then does one of two things: it builds an instance from all of them, or it throws naming the
 * first id it could not find. Every field is final and set once in the private constructor, so an
 * instance exists only when every lookup succeeded, and it keeps the same view references for its
 * whole life.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

/**
 * Holds one reference per required view of fragment_personal plus the root; instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLeftECard;

  @NonNull
  public final ImageView ivLeftTreadRecord;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llChatRecord;

  @NonNull
  public final LinearLayout llPersonalAppointment;

  @NonNull
  public final LinearLayout llPersonalCaManager;

  @NonNull
  public final LinearLayout llPersonalDailysign;

  @NonNull
  public final LinearLayout llPersonalECard;

  @NonNull
  public final LinearLayout llPersonalEditCyy;

  @NonNull
  public final LinearLayout llPersonalHelp;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llPersonalInfoManagement;

  @NonNull
  public final LinearLayout llPersonalSalary;

  @NonNull
  public final LinearLayout llPersonalSchedule;

  @NonNull
  public final LinearLayout llPersonalSetting;

  @NonNull
  public final LinearLayout llPersonalShare;

  @NonNull
  public final LinearLayout llPersonalStudy;

  @NonNull
  public final LinearLayout llPersonalToolkit;

  @NonNull
  public final LinearLayout llPersonalTrainManagement;

  @NonNull
  public final LinearLayout llPersonalWork;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvFmPersonalEmployeeId;

  @NonNull
  public final TextView tvFmPersonalName;

  @NonNull
  public final TextView tvWorkState;

  /**
   * Held as a plain View, so a widget of any class with this id satisfies bind; code needing a
   * subtype has to cast it.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind after every argument has been checked for null; it stores the references
   * exactly as given, with no checks of its own.
   */
  private FragmentPersonalBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLeftECard, @NonNull ImageView ivLeftTreadRecord,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llChatRecord, @NonNull LinearLayout llPersonalAppointment,
      @NonNull LinearLayout llPersonalCaManager, @NonNull LinearLayout llPersonalDailysign,
      @NonNull LinearLayout llPersonalECard, @NonNull LinearLayout llPersonalEditCyy,
      @NonNull LinearLayout llPersonalHelp, @NonNull LinearLayout llPersonalInfo,
      @NonNull LinearLayout llPersonalInfoManagement, @NonNull LinearLayout llPersonalSalary,
      @NonNull LinearLayout llPersonalSchedule, @NonNull LinearLayout llPersonalSetting,
      @NonNull LinearLayout llPersonalShare, @NonNull LinearLayout llPersonalStudy,
      @NonNull LinearLayout llPersonalToolkit, @NonNull LinearLayout llPersonalTrainManagement,
      @NonNull LinearLayout llPersonalWork, @NonNull LinearLayout llService,
      @NonNull RelativeLayout rlAvatar, @NonNull TextView tvFmPersonalEmployeeId,
      @NonNull TextView tvFmPersonalName, @NonNull TextView tvWorkState, @NonNull View view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLeftECard = ivLeftECard;
    this.ivLeftTreadRecord = ivLeftTreadRecord;
    this.ivQrCode = ivQrCode;
    this.linearLayout = linearLayout;
    this.llChatRecord = llChatRecord;
    this.llPersonalAppointment = llPersonalAppointment;
    this.llPersonalCaManager = llPersonalCaManager;
    this.llPersonalDailysign = llPersonalDailysign;
    this.llPersonalECard = llPersonalECard;
    this.llPersonalEditCyy = llPersonalEditCyy;
    this.llPersonalHelp = llPersonalHelp;
    this.llPersonalInfo = llPersonalInfo;
    this.llPersonalInfoManagement = llPersonalInfoManagement;
    this.llPersonalSalary = llPersonalSalary;
    this.llPersonalSchedule = llPersonalSchedule;
    this.llPersonalSetting = llPersonalSetting;
    this.llPersonalShare = llPersonalShare;
    this.llPersonalStudy = llPersonalStudy;
    this.llPersonalToolkit = llPersonalToolkit;
    this.llPersonalTrainManagement = llPersonalTrainManagement;
    this.llPersonalWork = llPersonalWork;
    this.llService = llService;
    this.rlAvatar = rlAvatar;
    this.tvFmPersonalEmployeeId = tvFmPersonalEmployeeId;
    this.tvFmPersonalName = tvFmPersonalName;
    this.tvWorkState = tvWorkState;
    this.view = view;
  }

  /**
   * Returns the ScrollView that bind received; the narrowed return type lets callers use
   * ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the returned root is detached.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, while parent,
    // if given, still supplies matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // Attaching is done by hand afterwards, which keeps the layout root, not parent, as the view
    // handed to bind in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the top view of this layout and a ScrollView. A root of another type
   * can pass every lookup but then fails with ClassCastException at the cast in the final
   * construction.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and any null result breaks out of this block. The
    // block can only finish normally through the return at its end, so reaching the code after it
    // always means a view was missing. Lookups stop at the first failure: if iv_avatar is found
    // but iv_left_e_card is not, id still holds R.id.iv_left_e_card and that name is reported,
    // even if later views are also absent.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the children of rootView, not rootView itself, so an id set on
      // the ScrollView alone would not be found here. If the found view is not an ImageView, the
      // assignment throws ClassCastException instead of the missing-view error.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_e_card;
      ImageView ivLeftECard = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftECard == null) {
        break missingId;
      }

      id = R.id.iv_left_tread_record;
      ImageView ivLeftTreadRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTreadRecord == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_chat_record;
      LinearLayout llChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (llChatRecord == null) {
        break missingId;
      }

      id = R.id.ll_personal_appointment;
      LinearLayout llPersonalAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalAppointment == null) {
        break missingId;
      }

      id = R.id.ll_personal_ca_manager;
      LinearLayout llPersonalCaManager = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalCaManager == null) {
        break missingId;
      }

      id = R.id.ll_personal_dailysign;
      LinearLayout llPersonalDailysign = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalDailysign == null) {
        break missingId;
      }

      id = R.id.ll_personal_e_card;
      LinearLayout llPersonalECard = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalECard == null) {
        break missingId;
      }

      id = R.id.ll_personal_edit_cyy;
      LinearLayout llPersonalEditCyy = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalEditCyy == null) {
        break missingId;
      }

      id = R.id.ll_personal_help;
      LinearLayout llPersonalHelp = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHelp == null) {
        break missingId;
      }

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_personal_info_management;
      LinearLayout llPersonalInfoManagement = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfoManagement == null) {
        break missingId;
      }

      id = R.id.ll_personal_salary;
      LinearLayout llPersonalSalary = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalSalary == null) {
        break missingId;
      }

      id = R.id.ll_personal_schedule;
      LinearLayout llPersonalSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalSchedule == null) {
        break missingId;
      }

      id = R.id.ll_personal_setting;
      LinearLayout llPersonalSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalSetting == null) {
        break missingId;
      }

      id = R.id.ll_personal_share;
      LinearLayout llPersonalShare = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalShare == null) {
        break missingId;
      }

      id = R.id.ll_personal_study;
      LinearLayout llPersonalStudy = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalStudy == null) {
        break missingId;
      }

      id = R.id.ll_personal_toolkit;
      LinearLayout llPersonalToolkit = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalToolkit == null) {
        break missingId;
      }

      id = R.id.ll_personal_train_management;
      LinearLayout llPersonalTrainManagement = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTrainManagement == null) {
        break missingId;
      }

      id = R.id.ll_personal_work;
      LinearLayout llPersonalWork = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalWork == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fm_personal_employee_id;
      TextView tvFmPersonalEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvFmPersonalEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_fm_personal_name;
      TextView tvFmPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvFmPersonalName == null) {
        break missingId;
      }

      id = R.id.tv_work_state;
      TextView tvWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkState == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. Arguments must follow the constructor's
      // parameter order: many share the LinearLayout type, so a swapped pair would still compile
      // but bind the wrong views.
      return new FragmentPersonalBinding((ScrollView) rootView, ivAvatar, ivLeftECard,
          ivLeftTreadRecord, ivQrCode, linearLayout, llChatRecord, llPersonalAppointment,
          llPersonalCaManager, llPersonalDailysign, llPersonalECard, llPersonalEditCyy,
          llPersonalHelp, llPersonalInfo, llPersonalInfoManagement, llPersonalSalary,
          llPersonalSchedule, llPersonalSetting, llPersonalShare, llPersonalStudy, llPersonalToolkit,
          llPersonalTrainManagement, llPersonalWork, llService, rlAvatar, tvFmPersonalEmployeeId,
          tvFmPersonalName, tvWorkState, view);
    }
    // Turns the numeric id back into its full resource name, e.g.
    // "com.alleno.prototype:id/iv_avatar", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix plus the
    // resource name, so code that handles a broken layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
