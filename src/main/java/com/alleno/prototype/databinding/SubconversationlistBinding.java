/*
 * Wraps the subconversationlist layout, which has no child view fields, so the binding carries
 * only the LinearLayout root that getRoot returns.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class SubconversationlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubconversationlistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubconversationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubconversationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root. addView below attaches it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.subconversationlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubconversationlistBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, this check is the only guard against a null root.
    // Without it, the null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new SubconversationlistBinding((LinearLayout) rootView);
  }
}
