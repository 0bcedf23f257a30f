/*
 * Binds the nim_message_contact_card layout to typed view fields. Either inflate method builds the
 * view tree from that layout and passes its root to bind. bind looks up each required child by ID
 * and only then calls the private constructor, so every instance holds non-null views. A missing
 * child stops binding with an exception naming the first absent ID.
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

public final class NimMessageContactCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcDiagnose;

  @NonNull
  public final ImageView rcImg;

  /**
   * The same object as the root view: bind takes it from the root instead of searching the tree,
   * so rcLayout and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final TextView rcName;

  @NonNull
  public final TextView tvCardTitle;

  private NimMessageContactCardBinding(@NonNull LinearLayout rootView,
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
  public static NimMessageContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Passing the parent still lets the inflater create layout
    // parameters for the root, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.nim_message_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageContactCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so leaving this block early lets the code after it
    // name the missing view. For example, if rc_diagnose is found but rc_img is not, the message
    // names rc_img.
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

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view exception.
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

      return new NimMessageContactCardBinding((LinearLayout) rootView, rcDiagnose, rcImg, rcLayout,
          rcName, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
