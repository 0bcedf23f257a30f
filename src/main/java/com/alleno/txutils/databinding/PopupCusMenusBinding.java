/*
 * Gives typed access to the single RecyclerView of the popup_cus_menus layout, whose root must be
 * a LinearLayout. inflate passes the new tree to bind. bind finds the list by id and returns a
 * holder, or throws a NullPointerException naming the id if the list is absent.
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

public final class PopupCusMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvMenu;

  private PopupCusMenusBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvMenu) {
    this.rootView = rootView;
    this.rcvMenu = rcvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCusMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCusMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.popup_cus_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCusMenusBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view message.
      return new PopupCusMenusBinding((LinearLayout) rootView, rcvMenu);
    }
    // Only reached through the break, so id is always R.id.rcvMenu here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
