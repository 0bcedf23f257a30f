/*
 * Wraps the registered-message card layout, giving typed access to its title, name, diagnose text,
 * image and root LinearLayout. inflate builds the layout and hands its root to bind. bind looks up
 * four children by id in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class CusMessageCardRegisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcDiagnose;

  @NonNull
  public final ImageView rcImg;

  /**
   * Same object as the root: bind casts rootView to LinearLayout for this field instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final TextView rcName;

  @NonNull
  public final TextView tvCardTitle;

  private CusMessageCardRegisteredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcDiagnose, @NonNull ImageView rcImg, @NonNull LinearLayout rcLayout,
      @NonNull TextView rcName, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.rcDiagnose = rcDiagnose;
    this.rcImg = rcImg;
    this.rcLayout = rcLayout;
    this.rcName = rcName;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CusMessageCardRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CusMessageCardRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. The view is added to it
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cus_message_card_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CusMessageCardRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported: if rc_diagnose and rc_name are both
    // absent, the message names rc_diagnose.
    missingId: {
      id = R.id.rc_diagnose;
      TextView rcDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rcDiagnose == null) {
        break missingId;
      }

      id = R.id.rc_img;
      ImageView rcImg = ViewBindings.findChildViewById(rootView, id);
      if (rcImg == null) {
        break missingId;
      }

      LinearLayout rcLayout = (LinearLayout) rootView;

      id = R.id.rc_name;
      TextView rcName = ViewBindings.findChildViewById(rootView, id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new CusMessageCardRegisteredBinding((LinearLayout) rootView, rcDiagnose, rcImg,
          rcLayout, rcName, tvCardTitle);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
