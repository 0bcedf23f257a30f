/*
 * Binds the fragment_patient_leave layout, a FrameLayout root holding one required
 * ExpandStickyRecyclerView. bind reuses the root as flExpandList and finds the
 * ExpandStickyRecyclerView child by id, so the binding either holds both references or bind throws
 * naming that id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.ExpandStickyRecyclerView;

public final class FragmentPatientLeaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flExpandList;

  @NonNull
  public final ExpandStickyRecyclerView rv1;

  private FragmentPatientLeaveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flExpandList, @NonNull ExpandStickyRecyclerView rv1) {
    this.rootView = rootView;
    this.flExpandList = flExpandList;
    this.rv1 = rv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_patient_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientLeaveBinding bind(@NonNull View rootView) {
    // flExpandList is the root itself rather than a descendant, so it and getRoot refer to one
    // view; the cast fails with ClassCastException unless the root is a FrameLayout.
    FrameLayout flExpandList = (FrameLayout) rootView;

    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.rv1;
      // findChildViewById returns the view typed as ExpandStickyRecyclerView; a view with this id
      // but of another type would throw ClassCastException on assignment.
      ExpandStickyRecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      return new FragmentPatientLeaveBinding((FrameLayout) rootView, flExpandList, rv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
