/*
 * Binds the activity_dept_list layout, a LinearLayout root holding one required XRecyclerView,
 * xrv. inflate inflates the layout and hands the root to bind. bind looks up xrv by id and throws
 * a NullPointerException with the id's resource name if it is absent.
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

public final class ActivityDeptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrv;

  private ActivityDeptListBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xrv) {
    this.rootView = rootView;
    this.xrv = xrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_dept_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeptListBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit to the throw, where id is always
    // R.id.xrv.
    missingId: {
      id = R.id.xrv;
      XRecyclerView xrv = ViewBindings.findChildViewById(rootView, id);
      if (xrv == null) {
        break missingId;
      }

      // Root cast to LinearLayout; a root of any other type throws ClassCastException.
      return new ActivityDeptListBinding((LinearLayout) rootView, xrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
