/*
 * Binds the item_list_narcosis layout, a LinearLayout root holding one required TextView,
 * tvCheckTime. inflate delegates to bind, which either returns a binding holding both views or
 * throws, naming the missing id.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListNarcosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckTime;

  private ItemListNarcosisBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheckTime) {
    this.rootView = rootView;
    this.tvCheckTime = tvCheckTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNarcosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNarcosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row itself is returned; when an attach is requested it is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_narcosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNarcosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be R.id.tv_check_time when the break is taken.
    missingId: {
      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      // The root cast happens only after the lookup, so a missing tv_check_time is reported first
      // even when the root is not a LinearLayout.
      return new ItemListNarcosisBinding((LinearLayout) rootView, tvCheckTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
