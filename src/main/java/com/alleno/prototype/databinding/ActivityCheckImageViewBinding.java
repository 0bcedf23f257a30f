/*
 * Binds the activity_check_image_view layout, a LinearLayout root with a single WebView, so
 * callers get the WebView through a typed field. inflate builds the tree, and bind requires the
 * webview_common view before constructing the binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityCheckImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is required: bind throws rather than leave it null.
   */
  @NonNull
  public final WebView webviewCommon;

  private ActivityCheckImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webviewCommon) {
    this.rootView = rootView;
    this.webviewCommon = webviewCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root; attachment, if requested,
    // follows through addView on a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckImageViewBinding bind(@NonNull View rootView) {
    // Looks up the id beneath the root; null means the layout lacks it, and the exception names
    // the full resource id.
    WebView webviewCommon = ViewBindings.findChildViewById(rootView, R.id.webview_common);
    if (webviewCommon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.webview_common)));
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new ActivityCheckImageViewBinding((LinearLayout) rootView, webviewCommon);
  }
}
