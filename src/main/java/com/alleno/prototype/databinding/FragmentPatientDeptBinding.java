/*
 * Binds the fragment_patient_dept layout, whose root is a FrameLayout, exposing that root and one
 * required TextView. bind treats the root itself as the content container and looks up only the
 * text view by id, throwing with the resource name if it is absent.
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

public final class FragmentPatientDeptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPatientDeptContent;

  @NonNull
  public final TextView tvPatientDeptError;

  private FragmentPatientDeptBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPatientDeptContent, @NonNull TextView tvPatientDeptError) {
    this.rootView = rootView;
    this.flPatientDeptContent = flPatientDeptContent;
    this.tvPatientDeptError = tvPatientDeptError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes LayoutInflater return the root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_patient_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientDeptBinding bind(@NonNull View rootView) {
    // The content field is the root view cast, not a child lookup, so flPatientDeptContent and
    // getRoot return the same FrameLayout; a root of any other type throws ClassCastException
    // here.
    FrameLayout flPatientDeptContent = (FrameLayout) rootView;

    // On a missing view, id holds the resource id that was not found.
    int id;
    // With one lookup, the only id this block can report is tv_patient_dept_error.
    missingId: {
      id = R.id.tv_patient_dept_error;
      TextView tvPatientDeptError = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDeptError == null) {
        break missingId;
      }

      return new FragmentPatientDeptBinding((FrameLayout) rootView, flPatientDeptContent,
          tvPatientDeptError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
