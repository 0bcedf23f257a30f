/*
 * Binds the item_list_notification2 layout for a notification entry: a LinearLayout root
 * containing a CardView, two ImageViews, a nested LinearLayout, three TextViews and a plain View.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks the eight
 * required ids one by one and constructs the binding only when all are present; the first absent
 * id aborts with a NullPointerException that names it. No field aliases the root, which is
 * reachable only through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListNotification2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemListNotification;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final LinearLayout llShowDetail;

  @NonNull
  public final TextView tvImContent;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a plain View, so any view type placed under id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Must be an ImageView in the layout; any other type fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView viewItemNotification;

  private ItemListNotification2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemListNotification, @NonNull ImageView ivRead,
      @NonNull LinearLayout llShowDetail, @NonNull TextView tvImContent,
      @NonNull TextView tvImTitle, @NonNull TextView tvTime, @NonNull View vLine,
      @NonNull ImageView viewItemNotification) {
    this.rootView = rootView;
    this.cvItemListNotification = cvItemListNotification;
    this.ivRead = ivRead;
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
  public static ItemListNotification2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNotification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params from parent, while the returned view stays
    // the inflated row rather than parent.
    View root = inflater.inflate(R.layout.item_list_notification2, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNotification2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id naming that view, so only the first missing child in
    // this order is reported.
    missingId: {
      id = R.id.cv_item_list_notification;
      CardView cvItemListNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvItemListNotification == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.ll_show_detail;
      LinearLayout llShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_imContent;
      TextView tvImContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImContent == null) {
        break missingId;
      }

      id = R.id.tv_imTitle;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      // The id is R.id.tv_Time with a capital T. Resource names are case-sensitive, so a layout
      // that declares only tv_time would not match, and bind would report tv_Time as missing.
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

      // Reached only when all eight lookups succeeded; the root is cast here, after them, so
      // missing children are reported before any root type mismatch.
      return new ItemListNotification2Binding((LinearLayout) rootView, cvItemListNotification,
          ivRead, llShowDetail, tvImContent, tvImTitle, tvTime, vLine, viewItemNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
