/*
 * Binds the activity_simple_patient layout, exposing its LinearLayout root and a single
 * XRecyclerView child. inflate builds the layout, and bind confirms that the xrv child exists
 * before constructing the binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivitySimplePatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. bind throws rather than leave it null.
   */
  @NonNull
  public final XRecyclerView xrv;

  private ActivitySimplePatientBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while addView
    // below controls attaching.
    View root = inflater.inflate(R.layout.activity_simple_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePatientBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id goes into the error message.
    int id;
    // With only one lookup, a break here can only mean that xrv is missing, so the error always
    // names that id.
    missingId: {
      id = R.id.xrv;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivitySimplePatientBinding((LinearLayout) rootView, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
