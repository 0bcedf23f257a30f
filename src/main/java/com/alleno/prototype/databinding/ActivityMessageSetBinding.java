/*
 * Binds the activity_message_set layout, rooted in a LinearLayout, to typed references for its
 * seven child views: a button, a header image, a nested LinearLayout, two SwitchCompat toggles and
 * two TextViews. Both inflate overloads end in bind, which resolves each view once in field order.
 * A returned binding has every field set; if any view is absent, bind instead throws a
 * NullPointerException naming the first missing ID.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityMessageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btMessageSetEnter;

  @NonNull
  public final ImageView ivMessageSetHead;

  @NonNull
  public final LinearLayout llImAppInfo;

  /**
   * SwitchCompat from AppCompat, so the view under this ID must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat scMessageSetNotice;

  @NonNull
  public final SwitchCompat scMessageSetTop;

  @NonNull
  public final TextView tvMessageSetIntroduction;

  @NonNull
  public final TextView tvMessageSetName;

  private ActivityMessageSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btMessageSetEnter, @NonNull ImageView ivMessageSetHead,
      @NonNull LinearLayout llImAppInfo, @NonNull SwitchCompat scMessageSetNotice,
      @NonNull SwitchCompat scMessageSetTop, @NonNull TextView tvMessageSetIntroduction,
      @NonNull TextView tvMessageSetName) {
    this.rootView = rootView;
    this.btMessageSetEnter = btMessageSetEnter;
    this.ivMessageSetHead = ivMessageSetHead;
    this.llImAppInfo = llImAppInfo;
    this.scMessageSetNotice = scMessageSetNotice;
    this.scMessageSetTop = scMessageSetTop;
    this.tvMessageSetIntroduction = tvMessageSetIntroduction;
    this.tvMessageSetName = tvMessageSetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the root so bind receives it rather than the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSetBinding bind(@NonNull View rootView) {
    int id;
    // id is set to the ID being searched before each lookup, so the break leaves the first missing
    // one in id; for example, if ll_im_app_info is absent, bind stops there and never searches for
    // the two switches or the text views.
    missingId: {
      id = R.id.bt_message_set_enter;
      Button btMessageSetEnter = ViewBindings.findChildViewById(rootView, id);
      if (btMessageSetEnter == null) {
        break missingId;
      }

      id = R.id.iv_message_set_head;
      ImageView ivMessageSetHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSetHead == null) {
        break missingId;
      }

      id = R.id.ll_im_app_info;
      LinearLayout llImAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llImAppInfo == null) {
        break missingId;
      }

      id = R.id.sc_message_set_notice;
      SwitchCompat scMessageSetNotice = ViewBindings.findChildViewById(rootView, id);
      if (scMessageSetNotice == null) {
        break missingId;
      }

      id = R.id.sc_message_set_top;
      SwitchCompat scMessageSetTop = ViewBindings.findChildViewById(rootView, id);
      if (scMessageSetTop == null) {
        break missingId;
      }

      id = R.id.tv_message_set_introduction;
      TextView tvMessageSetIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSetIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_message_set_name;
      TextView tvMessageSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSetName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the top element is not a LinearLayout.
      return new ActivityMessageSetBinding((LinearLayout) rootView, btMessageSetEnter,
          ivMessageSetHead, llImAppInfo, scMessageSetNotice, scMessageSetTop,
          tvMessageSetIntroduction, tvMessageSetName);
    }
    // getResourceName converts the numeric ID into its full name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
