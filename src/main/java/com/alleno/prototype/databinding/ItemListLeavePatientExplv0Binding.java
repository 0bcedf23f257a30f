/*
 * Binds the item_list_leave_patient_explv0 layout, whose root is itself a TextView, so the
 * binding's root and its tvPatientTitle field refer to the same view. inflate builds the view and
 * passes it to bind, which rejects null and casts the root.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class ItemListLeavePatientExplv0Binding implements ViewBinding {

  @NonNull private final TextView rootView;

  @NonNull public final TextView tvPatientTitle;

  private ItemListLeavePatientExplv0Binding(@NonNull TextView rootView,
      @NonNull TextView tvPatientTitle) {
    this.rootView = rootView;
    this.tvPatientTitle = tvPatientTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLeavePatientExplv0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLeavePatientExplv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_leave_patient_explv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLeavePatientExplv0Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the title is the root view, so text set through
    // tvPatientTitle changes getRoot() as well; a root of any other type fails here with
    // ClassCastException.
    TextView tvPatientTitle = (TextView) rootView;

    return new ItemListLeavePatientExplv0Binding((TextView) rootView, tvPatientTitle);
  }
}
