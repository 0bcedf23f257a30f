/*
 * Binds an item_list_schedule row of three text views, read as am, data and pm fields, under a
 * LinearLayout root. Each inflate overload ends in bind, which resolves the three ids in that
 * order. bind either returns a complete binding or throws naming the first absent id. The binding
 * keeps no state beyond these four final references.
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

public final class ItemListScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListScheduleAm;

  @NonNull
  public final TextView tvListScheduleData;

  @NonNull
  public final TextView tvListSchedulePm;

  private ItemListScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListScheduleAm, @NonNull TextView tvListScheduleData,
      @NonNull TextView tvListSchedulePm) {
    this.rootView = rootView;
    this.tvListScheduleAm = tvListScheduleAm;
    this.tvListScheduleData = tvListScheduleData;
    this.tvListSchedulePm = tvListSchedulePm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the row then carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_schedule, parent, false);
    // Adding happens after inflation so that the row, not the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_list_schedule_am;
      // findChildViewById searches below rootView, so the row's own id never satisfies these
      // lookups.
      TextView tvListScheduleAm = ViewBindings.findChildViewById(rootView, id);
      if (tvListScheduleAm == null) {
        break missingId;
      }

      id = R.id.tv_list_schedule_data;
      TextView tvListScheduleData = ViewBindings.findChildViewById(rootView, id);
      if (tvListScheduleData == null) {
        break missingId;
      }

      id = R.id.tv_list_schedule_pm;
      TextView tvListSchedulePm = ViewBindings.findChildViewById(rootView, id);
      if (tvListSchedulePm == null) {
        break missingId;
      }

      return new ItemListScheduleBinding((LinearLayout) rootView, tvListScheduleAm,
          tvListScheduleData, tvListSchedulePm);
    }
    // For example, a row lacking only tv_list_schedule_pm passes the first two checks and leaves
    // id at the pm id, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
