/*
 * Binds the fragment_function_new layout, rooted at a RelativeLayout, to four typed fields: two
 * RecyclerViews, a SwipeRefreshLayout and a TextView. Inflation hands the root to bind, which
 * resolves each child by resource id in declaration order. It then either constructs the binding
 * or throws with the name of the first id it cannot find.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class FragmentFunctionNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allView;

  @NonNull
  public final RecyclerView recentView;

  @NonNull
  public final SwipeRefreshLayout srlAllView;

  @NonNull
  public final TextView tvError;

  /**
   * Called only from bind once all four children are located, so every field is non-null.
   */
  private FragmentFunctionNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allView, @NonNull RecyclerView recentView,
      @NonNull SwipeRefreshLayout srlAllView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.allView = allView;
    this.recentView = recentView;
    this.srlAllView = srlAllView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root needs attach false here; addView then attaches it when asked,
    // and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_function_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // A null lookup breaks out with id still holding the failed resource id, skipping any later
    // lookups; for instance, a missing srl_all_view means tv_error is never searched.
    missingId: {
      id = R.id.all_view;
      RecyclerView allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.recent_view;
      RecyclerView recentView = ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      id = R.id.srl_all_view;
      SwipeRefreshLayout srlAllView = ViewBindings.findChildViewById(rootView, id);
      if (srlAllView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentFunctionNewBinding((RelativeLayout) rootView, allView, recentView,
          srlAllView, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
