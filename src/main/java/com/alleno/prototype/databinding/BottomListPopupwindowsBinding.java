/*
 * Binds the bottom_list_popupwindows layout, whose root is a CardView, to a list, a title and a
 * cancel text view. inflate loads the layout and calls bind, which checks the three children in
 * order. Construction happens only after all three are found; otherwise the first missing ID is
 * thrown as a named NullPointerException.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class BottomListPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvBottomListPop;

  @NonNull
  public final TextView tvBottomPopTitle;

  @NonNull
  public final TextView tvCancel;

  private BottomListPopupwindowsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvBottomListPop, @NonNull TextView tvBottomPopTitle,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvBottomListPop = rvBottomListPop;
    this.tvBottomPopTitle = tvBottomPopTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater build layout params from
    // it; attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_list_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListPopupwindowsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_bottom_list_pop;
      RecyclerView rvBottomListPop = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomListPop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_pop_title;
      TextView tvBottomPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPopTitle == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs above, and must match the layout exactly.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a CardView.
      return new BottomListPopupwindowsBinding((CardView) rootView, rvBottomListPop,
          tvBottomPopTitle, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
