/*
 * Binds activity_search_patient, whose LinearLayout root contains a title view found under
 * ll_title. bind finds that view and wraps it in a SearchTitleBinding, so callers reach the title
 * through the nested llTitle binding rather than through this class.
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

public final class ActivitySearchPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under ll_title, not a View itself.
   */
  @NonNull
  public final SearchTitleBinding llTitle;

  private ActivitySearchPatientBinding(@NonNull LinearLayout rootView,
      @NonNull SearchTitleBinding llTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPatientBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_title;
      // Kept as a plain View since it is only passed on to SearchTitleBinding.bind.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a non-null view. Any
      // exception it throws passes straight out of this bind and does not go through the
      // missing-view message below.
      SearchTitleBinding binding_llTitle = SearchTitleBinding.bind(llTitle);

      return new ActivitySearchPatientBinding((LinearLayout) rootView, binding_llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
