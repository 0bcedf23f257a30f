/*
 * Wraps the tx_error_view layout, whose root is itself the TextView, so rootView and tvError
 * always refer to the same object. inflate passes the inflated view to bind, which does no child
 * lookup and only rejects a null root.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alleno.txutils.R;

public final class TxErrorViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvError;

  private TxErrorViewBinding(@NonNull TextView rootView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TxErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tx_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxErrorViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts and yield a binding holding nulls; here
    // it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The error text is the root view itself.
    TextView tvError = (TextView) rootView;

    return new TxErrorViewBinding((TextView) rootView, tvError);
  }
}
