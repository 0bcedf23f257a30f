/*
 * Wraps the card layout for a questionnaire message so that callers reach its views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each required child by id in a fixed order and builds the object
 * only after every lookup has succeeded. If any child is missing, bind throws a
 * NullPointerException naming the first absent id, so a returned binding always holds every view.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class CusMessageCardQuestionnaireBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind casts it to LinearLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerJson;

  @NonNull
  public final LinearLayout containerJsonContent;

  @NonNull
  public final LinearLayout containerSimple;

  @NonNull
  public final ImageView ivStatusOpen;

  @NonNull
  public final LinearLayout llStatusOpen;

  @NonNull
  public final ImageFilterView rcImg;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so rcLayout and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvStatusOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vContentGradientCover;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what lets
   * every field be marked NonNull.
   */
  private CusMessageCardQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerJson, @NonNull LinearLayout containerJsonContent,
      @NonNull LinearLayout containerSimple, @NonNull ImageView ivStatusOpen,
      @NonNull LinearLayout llStatusOpen, @NonNull ImageFilterView rcImg,
      @NonNull LinearLayout rcLayout, @NonNull TextView tvContent, @NonNull TextView tvDes,
      @NonNull TextView tvStatusOpen, @NonNull TextView tvTitle,
      @NonNull View vContentGradientCover) {
    this.rootView = rootView;
    this.containerJson = containerJson;
    this.containerJsonContent = containerJsonContent;
    this.containerSimple = containerSimple;
    this.ivStatusOpen = ivStatusOpen;
    this.llStatusOpen = llStatusOpen;
    this.rcImg = rcImg;
    this.rcLayout = rcLayout;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvStatusOpen = tvStatusOpen;
    this.tvTitle = tvTitle;
    this.vContentGradientCover = vContentGradientCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CusMessageCardQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CusMessageCardQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout parameters from the
    // parent without adding the root to it. Adding happens below only on request, and a true
    // attachToParent needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.cus_message_card_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CusMessageCardQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // view that was not found. With both tv_des and tv_title absent, the block stops at tv_des
    // because it is checked first, and only that name is reported.
    missingId: {
      id = R.id.container_json;
      LinearLayout containerJson = ViewBindings.findChildViewById(rootView, id);
      if (containerJson == null) {
        break missingId;
      }

      id = R.id.container_json_content;
      LinearLayout containerJsonContent = ViewBindings.findChildViewById(rootView, id);
      if (containerJsonContent == null) {
        break missingId;
      }

      id = R.id.container_simple;
      LinearLayout containerSimple = ViewBindings.findChildViewById(rootView, id);
      if (containerSimple == null) {
        break missingId;
      }

      id = R.id.iv_status_open;
      ImageView ivStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOpen == null) {
        break missingId;
      }

      id = R.id.ll_status_open;
      LinearLayout llStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOpen == null) {
        break missingId;
      }

      id = R.id.rc_img;
      ImageFilterView rcImg = ViewBindings.findChildViewById(rootView, id);
      if (rcImg == null) {
        break missingId;
      }

      // There is no lookup or null check here. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout rcLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_status_open;
      TextView tvStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_content_gradient_cover;
      View vContentGradientCover = ViewBindings.findChildViewById(rootView, id);
      if (vContentGradientCover == null) {
        break missingId;
      }

      return new CusMessageCardQuestionnaireBinding((LinearLayout) rootView, containerJson,
          containerJsonContent, containerSimple, ivStatusOpen, llStatusOpen, rcImg, rcLayout,
          tvContent, tvDes, tvStatusOpen, tvTitle, vContentGradientCover);
    }
    // getResourceName gives the full name, such as package:id/tv_title, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
