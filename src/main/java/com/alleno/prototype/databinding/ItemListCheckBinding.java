/*
 * Binds the item_list_check layout, whose FrameLayout root holds six TextViews and a plain View
 * header. inflate creates the tree and passes the root to bind. bind resolves desc, diagnosis,
 * doctor, name, point, time and then header, in that order. It breaks out at the first id it
 * cannot find, and throws with that id's resource name. Every field of a returned holder is
 * therefore non-null.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ItemListCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCheckDesc;

  @NonNull
  public final TextView tvCheckDiagnosis;

  @NonNull
  public final TextView tvCheckDoctor;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckPoint;

  @NonNull
  public final TextView tvCheckTime;

  /**
   * Typed as View, so any widget carrying the view_check_header id satisfies the lookup.
   */
  @NonNull
  public final View viewCheckHeader;

  private ItemListCheckBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCheckDesc,
      @NonNull TextView tvCheckDiagnosis, @NonNull TextView tvCheckDoctor,
      @NonNull TextView tvCheckName, @NonNull TextView tvCheckPoint, @NonNull TextView tvCheckTime,
      @NonNull View viewCheckHeader) {
    this.rootView = rootView;
    this.tvCheckDesc = tvCheckDesc;
    this.tvCheckDiagnosis = tvCheckDiagnosis;
    this.tvCheckDoctor = tvCheckDoctor;
    this.tvCheckName = tvCheckName;
    this.tvCheckPoint = tvCheckPoint;
    this.tvCheckTime = tvCheckTime;
    this.viewCheckHeader = viewCheckHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root; parent is used only for layout params,
    // and must be non-null when attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_list_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_check_desc;
      TextView tvCheckDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDesc == null) {
        break missingId;
      }

      id = R.id.tv_check_diagnosis;
      TextView tvCheckDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_check_doctor;
      TextView tvCheckDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDoctor == null) {
        break missingId;
      }

      id = R.id.tv_check_name;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tv_check_point;
      TextView tvCheckPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPoint == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when all six text views were found; a missing
      // text view stops the search earlier.
      id = R.id.view_check_header;
      View viewCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new ItemListCheckBinding((FrameLayout) rootView, tvCheckDesc, tvCheckDiagnosis,
          tvCheckDoctor, tvCheckName, tvCheckPoint, tvCheckTime, viewCheckHeader);
    }
    // Example: if tv_check_point and view_check_header are both missing, the search stops at
    // tv_check_point and the message names it, never reaching the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
