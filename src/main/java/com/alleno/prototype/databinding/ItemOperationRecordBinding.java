/*
 * Binds the item_operation_record layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds five TextViews and one plain View by id and stores them, with the
 * FrameLayout root, in a holder of final fields. Callers set the text fields and show getRoot. If
 * any of the six ids is absent, bind throws and no holder is made.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemOperationRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNarcosisWay;

  @NonNull
  public final TextView tvOperationName;

  @NonNull
  public final TextView tvOperationProcess;

  @NonNull
  public final TextView tvOperationStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so only View methods, such as visibility or background, are available
   * without a cast.
   */
  @NonNull
  public final View viewCheckHeader;

  private ItemOperationRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNarcosisWay, @NonNull TextView tvOperationName,
      @NonNull TextView tvOperationProcess, @NonNull TextView tvOperationStartTime,
      @NonNull TextView tvTime, @NonNull View viewCheckHeader) {
    this.rootView = rootView;
    this.tvNarcosisWay = tvNarcosisWay;
    this.tvOperationName = tvOperationName;
    this.tvOperationProcess = tvOperationProcess;
    this.tvOperationStartTime = tvOperationStartTime;
    this.tvTime = tvTime;
    this.viewCheckHeader = viewCheckHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params. addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_operation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks out with id set to the failed lookup. If tv_time is absent, for
    // example, the four ids before it were found and id is R.id.tv_time at the throw.
    missingId: {
      id = R.id.tv_narcosis_way;
      TextView tvNarcosisWay = ViewBindings.findChildViewById(rootView, id);
      if (tvNarcosisWay == null) {
        break missingId;
      }

      id = R.id.tv_operation_name;
      TextView tvOperationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationName == null) {
        break missingId;
      }

      id = R.id.tv_operation_process;
      TextView tvOperationProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationProcess == null) {
        break missingId;
      }

      id = R.id.tv_operation_start_time;
      TextView tvOperationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_check_header;
      View viewCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemOperationRecordBinding((FrameLayout) rootView, tvNarcosisWay, tvOperationName,
          tvOperationProcess, tvOperationStartTime, tvTime, viewCheckHeader);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
