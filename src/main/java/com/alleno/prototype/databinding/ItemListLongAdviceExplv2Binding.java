/*
 * Binds the item_list_long_advice_explv2 layout: a LinearLayout row with a done text view, a time
 * text view and two plain views with split ids. inflate builds the view tree and passes the root
 * to bind. bind locates the four children by id and returns a binding holding them, or throws,
 * naming the first one it could not find.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListLongAdviceExplv2Binding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvAdviceDone;

  @NonNull public final TextView tvAdviceExplv2Time;

  @NonNull public final View viewAdviceSplit1;

  @NonNull public final View viewAdviceSplit2;

  private ItemListLongAdviceExplv2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdviceDone, @NonNull TextView tvAdviceExplv2Time,
      @NonNull View viewAdviceSplit1, @NonNull View viewAdviceSplit2) {
    this.rootView = rootView;
    this.tvAdviceDone = tvAdviceDone;
    this.tvAdviceExplv2Time = tvAdviceExplv2Time;
    this.viewAdviceSplit1 = viewAdviceSplit1;
    this.viewAdviceSplit2 = viewAdviceSplit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLongAdviceExplv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLongAdviceExplv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // since the view is added to it in the next step.
    View root = inflater.inflate(R.layout.item_list_long_advice_explv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLongAdviceExplv2Binding bind(@NonNull View rootView) {
    // Before each search, id is set to the view sought, so a break leaves the missing view's id
    // here.
    int id;
    missingId: {
      id = R.id.tv_advice_done;
      TextView tvAdviceDone = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceDone == null) {
        break missingId;
      }

      id = R.id.tv_advice_explv2_time;
      TextView tvAdviceExplv2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceExplv2Time == null) {
        break missingId;
      }

      id = R.id.view_advice_split1;
      // The split fields are typed as plain View, so any widget with these ids satisfies the
      // lookup without a cast failure.
      View viewAdviceSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewAdviceSplit1 == null) {
        break missingId;
      }

      id = R.id.view_advice_split2;
      View viewAdviceSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewAdviceSplit2 == null) {
        break missingId;
      }

      return new ItemListLongAdviceExplv2Binding((LinearLayout) rootView, tvAdviceDone,
          tvAdviceExplv2Time, viewAdviceSplit1, viewAdviceSplit2);
    }
    // A missing view_advice_split2, for example, is detected only after the other three lookups
    // succeed, and the message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
