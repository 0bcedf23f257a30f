/*
 * Binds the item_list_long_advice_explv0 layout: a LinearLayout row with a divider, an arrow
 * image, begin-time and content text views, and a BracesView. inflate creates the view tree and
 * forwards the root to bind. bind finds all five children by id in a fixed order and either
 * returns a binding holding them or throws, naming the first one absent. The fields are final, so
 * a binding always points at the views of the tree it was built from.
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
import com.alleno.prototype.widget.BracesView;

public final class ItemListLongAdviceExplv0Binding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final View adviceDivider0;

  @NonNull public final ImageView ivAdviceArrow0;

  @NonNull public final TextView tvAdviceBeginTime;

  @NonNull public final BracesView tvAdviceComb;

  @NonNull public final TextView tvAdviceContent;

  private ItemListLongAdviceExplv0Binding(@NonNull LinearLayout rootView,
      @NonNull View adviceDivider0, @NonNull ImageView ivAdviceArrow0,
      @NonNull TextView tvAdviceBeginTime, @NonNull BracesView tvAdviceComb,
      @NonNull TextView tvAdviceContent) {
    this.rootView = rootView;
    this.adviceDivider0 = adviceDivider0;
    this.ivAdviceArrow0 = ivAdviceArrow0;
    this.tvAdviceBeginTime = tvAdviceBeginTime;
    this.tvAdviceComb = tvAdviceComb;
    this.tvAdviceContent = tvAdviceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLongAdviceExplv0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLongAdviceExplv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding is done separately, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_list_long_advice_explv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLongAdviceExplv0Binding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so breaking out of the labelled block leaves id
    // set to the view that was not found.
    int id;
    missingId: {
      id = R.id.advice_divider0;
      View adviceDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (adviceDivider0 == null) {
        break missingId;
      }

      id = R.id.iv_advice_arrow0;
      ImageView ivAdviceArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdviceArrow0 == null) {
        break missingId;
      }

      id = R.id.tv_advice_begin_time;
      TextView tvAdviceBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_advice_comb;
      // findChildViewById is generic, so the result type comes from the assignment; a view with
      // this id that is not a BracesView fails with ClassCastException rather than being reported
      // as missing.
      BracesView tvAdviceComb = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceComb == null) {
        break missingId;
      }

      id = R.id.tv_advice_content;
      TextView tvAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceContent == null) {
        break missingId;
      }

      return new ItemListLongAdviceExplv0Binding((LinearLayout) rootView, adviceDivider0,
          ivAdviceArrow0, tvAdviceBeginTime, tvAdviceComb, tvAdviceContent);
    }
    // For a layout lacking tv_advice_comb, the divider, arrow and begin-time lookups succeed, id
    // stays R.id.tv_advice_comb, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
