/*
 * Binds the nim_message_system_notify layout to typed fields for a card, a mask, images,
 * link-capable and plain text views, and a divider. Either inflate method creates the tree from
 * the layout resource and passes its root to bind. bind resolves the children one by one by ID,
 * reuses the root as the llRoot field, and builds the holder only when every lookup has succeeded.
 * If any child is absent, it throws a NullPointerException whose message carries that view's
 * resource name.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.textview.LinkTextView;

public final class NimMessageSystemNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemListNotification;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivRead;

  /**
   * The root LinearLayout itself, not a nested view. bind fills it from the cast root rather than
   * by an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llShowDetail;

  /**
   * Typed as LinkTextView, so the view with this ID must be that class or a subclass. The lookup
   * result is cast to the declared type, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinkTextView tvImContent;

  @NonNull
  public final LinkTextView tvImTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared only as View, so any view class with the v_line ID passes the lookup.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView viewItemNotification;

  private NimMessageSystemNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemListNotification, @NonNull FrameLayout flMask,
      @NonNull ImageView ivRead, @NonNull LinearLayout llRoot, @NonNull LinearLayout llShowDetail,
      @NonNull LinkTextView tvImContent, @NonNull LinkTextView tvImTitle, @NonNull TextView tvTime,
      @NonNull View vLine, @NonNull ImageView viewItemNotification) {
    this.rootView = rootView;
    this.cvItemListNotification = cvItemListNotification;
    this.flMask = flMask;
    this.ivRead = ivRead;
    this.llRoot = llRoot;
    this.llShowDetail = llShowDetail;
    this.tvImContent = tvImContent;
    this.tvImTitle = tvImTitle;
    this.tvTime = tvTime;
    this.vLine = vLine;
    this.viewItemNotification = viewItemNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageSystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without layout parameters from a
    // container. The caller must add getRoot() to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageSystemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment, when requested, happens through
    // the addView call that follows.
    View root = inflater.inflate(R.layout.nim_message_system_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageSystemNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: cv_item_list_notification, fl_mask, iv_read, ll_show_detail,
    // tv_imContent, tv_imTitle, tv_Time, v_line, view_item_notification. The first null result
    // exits with id still naming it. If fl_mask is present but iv_read is not, the message names
    // iv_read and no later IDs are checked.
    missingId: {
      id = R.id.cv_item_list_notification;
      CardView cvItemListNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvItemListNotification == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before the remaining IDs are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_show_detail;
      LinearLayout llShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_imContent;
      LinkTextView tvImContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImContent == null) {
        break missingId;
      }

      id = R.id.tv_imTitle;
      LinkTextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_item_notification;
      ImageView viewItemNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewItemNotification == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the private rootView behind getRoot and once
      // as the public llRoot.
      return new NimMessageSystemNotifyBinding((LinearLayout) rootView, cvItemListNotification,
          flMask, ivRead, rootView_, llShowDetail, tvImContent, tvImTitle, tvTime, vLine,
          viewItemNotification);
    }
    // getResourceName turns the saved numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
