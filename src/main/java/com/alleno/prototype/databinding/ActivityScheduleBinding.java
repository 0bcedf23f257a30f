/*
 * Holds references to the views of activity_schedule: an ImageView, two TextViews, a RecyclerView
 * and a txutils WaveView under a LinearLayout root. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up the five ids in order and throws with the resource name
 * of the first absent one, or otherwise constructs the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.WaveView;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScheduleAvatar;

  /**
   * Must be a TextView in the layout; the typed assignment in bind throws ClassCastException for
   * any other class.
   */
  @NonNull
  public final TextView ivScheduleJob;

  @NonNull
  public final TextView ivScheduleName;

  /**
   * Only bound here: nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final WaveView wvSchedule;

  private ActivityScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScheduleAvatar, @NonNull TextView ivScheduleJob,
      @NonNull TextView ivScheduleName, @NonNull RecyclerView rvSchedule,
      @NonNull WaveView wvSchedule) {
    this.rootView = rootView;
    this.ivScheduleAvatar = ivScheduleAvatar;
    this.ivScheduleJob = ivScheduleJob;
    this.ivScheduleName = ivScheduleName;
    this.rvSchedule = rvSchedule;
    this.wvSchedule = wvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and its layout_ attributes from XML are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Example: if iv_schedule_name is absent, id moves through iv_schedule_avatar and
    // iv_schedule_job to R.id.iv_schedule_name before the break. The error then names that view,
    // and rv_schedule and wv_schedule are never searched.
    missingId: {
      id = R.id.iv_schedule_avatar;
      ImageView ivScheduleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_schedule_job;
      TextView ivScheduleJob = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleJob == null) {
        break missingId;
      }

      id = R.id.iv_schedule_name;
      TextView ivScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleName == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.wv_schedule;
      WaveView wvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (wvSchedule == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityScheduleBinding((LinearLayout) rootView, ivScheduleAvatar, ivScheduleJob,
          ivScheduleName, rvSchedule, wvSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
