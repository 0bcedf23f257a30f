/*
 * Wraps the view tree of R.layout.activity_patient_detail, whose root is a NestedScrollView
 * holding a required RecyclerView, rv. inflate creates the tree and passes the root to bind, which
 * checks for rv and either builds the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityPatientDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not found by id: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView nsvPatientDetail;

  @NonNull
  public final RecyclerView rv;

  private ActivityPatientDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsvPatientDetail, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.nsvPatientDetail = nsvPatientDetail;
    this.rv = rv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that parent
    // while still returning the root. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patient_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException before rv is checked.
      NestedScrollView nsvPatientDetail = (NestedScrollView) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityPatientDetailBinding((NestedScrollView) rootView, nsvPatientDetail, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
