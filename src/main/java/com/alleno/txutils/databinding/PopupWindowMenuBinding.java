/*
 * Gives typed access to the popup_window_menu layout, a LinearLayout root holding one
 * RecyclerView. bind finds that list under the root by the id rcv_menu and wraps both in a holder,
 * throwing a NullPointerException that names the id if the list is absent. The inflate overloads
 * just inflate the layout, attach it if asked, and call bind.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

public final class PopupWindowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvMenu;

  private PopupWindowMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvMenu) {
    this.rootView = rootView;
    this.rcvMenu = rcvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowMenuBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      // The field is rcvMenu, but the id looked up is rcv_menu, unlike PopupCusMenusBinding, which
      // looks up R.id.rcvMenu.
      id = R.id.rcv_menu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      // The cast runs only once the list is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new PopupWindowMenuBinding((LinearLayout) rootView, rcvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
