/*
 * Holds typed references to the update dialog's views: four text-view buttons, three LinearLayout
 * containers, a download ProgressBar and three labels, all under a LinearLayout root. inflate
 * builds the view tree and passes it to bind. bind resolves all eleven children by id in a fixed
 * order. It either returns an instance holding every one of them or throws NullPointerException
 * naming the first id it could not find.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class LayoutUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btGuide;

  @NonNull
  public final TextView btPlanB;

  @NonNull
  public final TextView btUpdate;

  @NonNull
  public final LinearLayout containerActionDownload;

  @NonNull
  public final LinearLayout containerActionUpdate;

  @NonNull
  public final LinearLayout containerDownloadProgress;

  @NonNull
  public final ProgressBar pbDownloadApk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateLog;

  private LayoutUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btGuide, @NonNull TextView btPlanB, @NonNull TextView btUpdate,
      @NonNull LinearLayout containerActionDownload,
      @NonNull LinearLayout containerActionUpdate,
      @NonNull LinearLayout containerDownloadProgress, @NonNull ProgressBar pbDownloadApk,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvUpdateLog) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btGuide = btGuide;
    this.btPlanB = btPlanB;
    this.btUpdate = btUpdate;
    this.containerActionDownload = containerActionDownload;
    this.containerActionUpdate = containerActionUpdate;
    this.containerDownloadProgress = containerDownloadProgress;
    this.pbDownloadApk = pbDownloadApk;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateLog = tvUpdateLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by addView afterwards, so
    // passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // This is a labeled block. Any lookup that returns null jumps past the return with id holding
    // that lookup's id, which the code after the block turns into a resource name for the message.
    missingId: {
      // Lookups run in this order, so when several children are missing only the first is
      // reported; for example, if bt_guide and tv_title are both absent the message names
      // bt_guide.
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_guide;
      TextView btGuide = ViewBindings.findChildViewById(rootView, id);
      if (btGuide == null) {
        break missingId;
      }

      id = R.id.bt_plan_b;
      TextView btPlanB = ViewBindings.findChildViewById(rootView, id);
      if (btPlanB == null) {
        break missingId;
      }

      id = R.id.bt_update;
      TextView btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.container_action_download;
      LinearLayout containerActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (containerActionDownload == null) {
        break missingId;
      }

      id = R.id.container_action_update;
      LinearLayout containerActionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (containerActionUpdate == null) {
        break missingId;
      }

      id = R.id.container_download_progress;
      LinearLayout containerDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pb_download_apk;
      ProgressBar pbDownloadApk = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadApk == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_log;
      TextView tvUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutUpdateDialogBinding((LinearLayout) rootView, btCancel, btGuide, btPlanB,
          btUpdate, containerActionDownload, containerActionUpdate, containerDownloadProgress,
          pbDownloadApk, tvProgress, tvTitle, tvUpdateLog);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
