/*
 * Gives typed access to the views of the password_level_bar layout: a tips container and tips
 * label, plus three level labels and three level views indexed 0 to 2. inflate builds the tree and
 * passes its root to bind. bind looks up all eight children in a fixed order and creates the
 * binding only when every one is found. Otherwise it throws, naming the first missing id.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;

/**
 * Fields with the same index, such as tvLevel1 and vLevel1, come from ids that share that suffix
 * in bind.
 */
public final class PasswordLevelBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvLevel0;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vLevel0;

  @NonNull
  public final View vLevel1;

  @NonNull
  public final View vLevel2;

  private PasswordLevelBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTips,
      @NonNull TextView tvLevel0, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
      @NonNull TextView tvTips, @NonNull View vLevel0, @NonNull View vLevel1, @NonNull View vLevel2) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.tvLevel0 = tvLevel0;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvTips = tvTips;
    this.vLevel0 = vLevel0;
    this.vLevel1 = vLevel1;
    this.vLevel2 = vLevel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLevelBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLevelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the view is attached by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.password_level_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLevelBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so order decides which id is reported. For example, with
    // tv_level_2 and v_level_0 both missing, the message names tv_level_2, because it is checked
    // first.
    missingId: {
      // This id and R.id.tvTips are camel-case names, unlike the underscore ids around them, so
      // they must match the layout exactly as written.
      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_level_0;
      TextView tvLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel0 == null) {
        break missingId;
      }

      id = R.id.tv_level_1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level_2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_level_0;
      View vLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel0 == null) {
        break missingId;
      }

      id = R.id.v_level_1;
      View vLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel1 == null) {
        break missingId;
      }

      id = R.id.v_level_2;
      View vLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel2 == null) {
        break missingId;
      }

      // Only reached when all eight views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PasswordLevelBarBinding((LinearLayout) rootView, llTips, tvLevel0, tvLevel1,
          tvLevel2, tvTips, vLevel0, vLevel1, vLevel2);
    }
    // id still holds the failed lookup, which becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
