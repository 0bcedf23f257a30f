/*
 * Holds typed references to the views of the team session screen layout, so callers reach them
 * without repeated ID lookups. An instance comes either from inflate, which builds the layout and
 * then hands its root to bind, or from bind called directly on a view tree built elsewhere. The
 * private constructor is reached only through bind, which checks every required child before
 * constructing, so a returned binding has every field set. All fields are final, so a binding
 * stays tied to the one view tree it was bound from and must be rebuilt if that tree is replaced.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.module.session.view.PatientInfoBoardView;
import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar;

public final class ImTeamSessionActivityBinding implements ViewBinding {
  /**
   * The layout's outermost LinearLayout, returned by getRoot; llTeamSession below holds this same
   * object rather than a separate child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flTopTipBar;

  @NonNull
  public final PatientInfoBoardView layoutPatientInfoBoard;

  @NonNull
  public final LinearLayout llChatInfoBoard;

  @NonNull
  public final LinearLayout llChatLeftTime;

  @NonNull
  public final FrameLayout llPatientDetail;

  @NonNull
  public final FrameLayout llPatientServiceManage;

  @NonNull
  public final LinearLayout llPatientTab;

  /**
   * Not searched for by ID in bind but assigned the root view itself, so changing its padding,
   * visibility or children changes the whole screen root.
   */
  @NonNull
  public final LinearLayout llTeamSession;

  @NonNull
  public final LinearLayout llTreatingBar;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChartStatus;

  @NonNull
  public final TextView tvChatLeftTime;

  @NonNull
  public final TextView tvChatTips;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTabIm;

  @NonNull
  public final TextView tvTabPatientDetail;

  @NonNull
  public final TextView tvTabServiceManage;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vStateBar;

  /**
   * Stores the arguments as given; the non-null guarantee on each field comes from bind, which
   * breaks out before reaching this call if any lookup returned null.
   */
  private ImTeamSessionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flTopTipBar,
      @NonNull PatientInfoBoardView layoutPatientInfoBoard, @NonNull LinearLayout llChatInfoBoard,
      @NonNull LinearLayout llChatLeftTime, @NonNull FrameLayout llPatientDetail,
      @NonNull FrameLayout llPatientServiceManage, @NonNull LinearLayout llPatientTab,
      @NonNull LinearLayout llTeamSession, @NonNull LinearLayout llTreatingBar,
      @NonNull LinearLayout messageFragmentContainer, @NonNull ScaleRatingBar ratingBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvChartStatus, @NonNull TextView tvChatLeftTime,
      @NonNull TextView tvChatTips, @NonNull TextView tvRating, @NonNull TextView tvTabIm,
      @NonNull TextView tvTabPatientDetail, @NonNull TextView tvTabServiceManage,
      @NonNull View vStateBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flTopTipBar = flTopTipBar;
    this.layoutPatientInfoBoard = layoutPatientInfoBoard;
    this.llChatInfoBoard = llChatInfoBoard;
    this.llChatLeftTime = llChatLeftTime;
    this.llPatientDetail = llPatientDetail;
    this.llPatientServiceManage = llPatientServiceManage;
    this.llPatientTab = llPatientTab;
    this.llTeamSession = llTeamSession;
    this.llTreatingBar = llTreatingBar;
    this.messageFragmentContainer = messageFragmentContainer;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.tvChartStatus = tvChartStatus;
    this.tvChatLeftTime = tvChatLeftTime;
    this.tvChatTips = tvChatTips;
    this.tvRating = tvRating;
    this.tvTabIm = tvTabIm;
    this.tvTabPatientDetail = tvTabPatientDetail;
    this.tvTabServiceManage = tvTabServiceManage;
    this.vStateBar = vStateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until some caller adds it to one.
   */
  @NonNull
  public static ImTeamSessionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards: passing parent still
   * lets the inflater build layout params that fit it, while keeping the returned view as the
   * layout's own root, which bind needs, rather than the parent that attaching during inflation
   * would return.
   */
  @NonNull
  public static ImTeamSessionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_team_session_activity, parent, false);
    // parent is touched here only when attachToParent is true, so it may be null when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its resource ID in id before searching, so when one yields null the break
   * leaves id holding exactly the failing ID. Lookups run in the written order: if toolbar is
   * absent but every earlier view exists, id ends as R.id.toolbar and the later TextViews are
   * never searched.
   */
  @NonNull
  public static ImTeamSessionActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_top_tip_bar;
      FrameLayout flTopTipBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopTipBar == null) {
        break missingId;
      }

      id = R.id.layout_patient_info_board;
      PatientInfoBoardView layoutPatientInfoBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatientInfoBoard == null) {
        break missingId;
      }

      id = R.id.ll_chat_info_board;
      LinearLayout llChatInfoBoard = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfoBoard == null) {
        break missingId;
      }

      id = R.id.ll_chat_left_time;
      LinearLayout llChatLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeftTime == null) {
        break missingId;
      }

      id = R.id.ll_patient_detail;
      FrameLayout llPatientDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPatientDetail == null) {
        break missingId;
      }

      id = R.id.ll_patient_service_manage;
      FrameLayout llPatientServiceManage = ViewBindings.findChildViewById(rootView, id);
      if (llPatientServiceManage == null) {
        break missingId;
      }

      id = R.id.ll_patient_tab;
      LinearLayout llPatientTab = ViewBindings.findChildViewById(rootView, id);
      if (llPatientTab == null) {
        break missingId;
      }

      // Taken from the root itself instead of being searched for; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout, before any later lookup
      // runs.
      LinearLayout llTeamSession = (LinearLayout) rootView;

      id = R.id.ll_treating_bar;
      LinearLayout llTreatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llTreatingBar == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chart_status;
      TextView tvChartStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChartStatus == null) {
        break missingId;
      }

      id = R.id.tv_chat_left_time;
      TextView tvChatLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_chat_tips;
      TextView tvChatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTips == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_tab_im;
      TextView tvTabIm = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIm == null) {
        break missingId;
      }

      id = R.id.tv_tab_patient_detail;
      TextView tvTabPatientDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPatientDetail == null) {
        break missingId;
      }

      id = R.id.tv_tab_service_manage;
      TextView tvTabServiceManage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabServiceManage == null) {
        break missingId;
      }

      id = R.id.v_state_bar;
      View vStateBar = ViewBindings.findChildViewById(rootView, id);
      if (vStateBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // so rootView and llTeamSession end up as one object.
      return new ImTeamSessionActivityBinding((LinearLayout) rootView, appBarLayout, flTopTipBar,
          layoutPatientInfoBoard, llChatInfoBoard, llChatLeftTime, llPatientDetail,
          llPatientServiceManage, llPatientTab, llTeamSession, llTreatingBar,
          messageFragmentContainer, ratingBar, toolbar, tvChartStatus, tvChatLeftTime, tvChatTips,
          tvRating, tvTabIm, tvTabPatientDetail, tvTabServiceManage, vStateBar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the layout lacks a view this binding requires, for example after a view was
    // removed from the layout or given another id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
