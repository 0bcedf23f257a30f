/*
 * Binds the item_list_notification layout to typed fields: a LinearLayout row with three
 * TextViews, two ImageViews, a nested LinearLayout and a RedDotView. Both inflate overloads end in
 * bind, which finds the seven children in field order and builds the binding only if every one is
 * present; otherwise it throws, naming the first absent id. The root is exposed twice, through
 * getRoot and as llItemListNotification.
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
import com.alleno.prototype.widget.RedDotView;

public final class ItemListNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avstvDetail;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView; it comes from a cast, because findChildViewById never matches the
   * root itself.
   */
  @NonNull
  public final LinearLayout llItemListNotification;

  /**
   * Typed as RedDotView, so the view with id tv_dot must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RedDotView tvDot;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvTime;

  private ItemListNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avstvDetail, @NonNull ImageView ivDrag, @NonNull ImageView ivPic,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llItemListNotification,
      @NonNull RedDotView tvDot, @NonNull TextView tvNoticeTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avstvDetail = avstvDetail;
    this.ivDrag = ivDrag;
    this.ivPic = ivPic;
    this.linearLayout = linearLayout;
    this.llItemListNotification = llItemListNotification;
    this.tvDot = tvDot;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so the returned view is the row
    // itself.
    View root = inflater.inflate(R.layout.item_list_notification, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break leaves it naming the first missing child, and later
    // children are never searched.
    missingId: {
      id = R.id.avstv_detail;
      TextView avstvDetail = ViewBindings.findChildViewById(rootView, id);
      if (avstvDetail == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // findChildViewById searches descendants only, so the id linearLayout refers to a nested
      // layout, not to the root.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root cast comes after four lookups, so a root of the wrong type throws
      // ClassCastException only once avstv_detail, iv_drag, iv_pic and linearLayout have all been
      // found.
      LinearLayout llItemListNotification = (LinearLayout) rootView;

      id = R.id.tv_dot;
      RedDotView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemListNotificationBinding((LinearLayout) rootView, avstvDetail, ivDrag, ivPic,
          linearLayout, llItemListNotification, tvDot, tvNoticeTitle, tvTime);
    }
    // Example: with tv_time absent and all six earlier lookups found, id equals R.id.tv_time, and
    // the exception message ends with :id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
