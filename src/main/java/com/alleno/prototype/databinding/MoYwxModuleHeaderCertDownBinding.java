/*
 * Binds a RelativeLayout-rooted layout that exposes no children, so the binding holds only its
 * root. inflate creates the tree and calls bind, which checks the root for null and casts it.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;

public final class MoYwxModuleHeaderCertDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MoYwxModuleHeaderCertDownBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoYwxModuleHeaderCertDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoYwxModuleHeaderCertDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added by addView when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.mo_ywx_module_header_cert_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoYwxModuleHeaderCertDownBinding bind(@NonNull View rootView) {
    // No child lookup follows that would catch a null root, so it is rejected here; a root of the
    // wrong type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoYwxModuleHeaderCertDownBinding((RelativeLayout) rootView);
  }
}
