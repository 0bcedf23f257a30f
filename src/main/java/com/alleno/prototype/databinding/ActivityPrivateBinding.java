/*
 * Wraps the view tree of R.layout.activity_private, a LinearLayout root whose required children
 * are two LinearLayouts and a SwitchCompat. inflate creates the tree and passes its root to bind.
 * bind finds the three ids in order and builds the binding, or throws a NullPointerException
 * naming the first id not found.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPrivateStatement;

  /**
   * Typed as SwitchCompat, so the view with id sc_phone must be that class or a subclass; any
   * other type fails the cast when bind assigns the lookup result.
   */
  @NonNull
  public final SwitchCompat scPhone;

  private ActivityPrivateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPrivateStatement, @NonNull SwitchCompat scPhone) {
    this.rootView = rootView;
    this.llPrivate = llPrivate;
    this.llPrivateStatement = llPrivateStatement;
    this.scPhone = scPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.ll_private_statement;
      LinearLayout llPrivateStatement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateStatement == null) {
        break missingId;
      }

      // Reached only when both LinearLayouts were found. If ll_private is absent, the message
      // names ll_private and neither later id is searched.
      id = R.id.sc_phone;
      SwitchCompat scPhone = ViewBindings.findChildViewById(rootView, id);
      if (scPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups, so a wrong root type is reported as
      // ClassCastException only when all three children exist.
      return new ActivityPrivateBinding((LinearLayout) rootView, llPrivate, llPrivateStatement,
          scPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
