/*
 * Binds the twenty views of the activity_group_info layout to final fields under a LinearLayout
 * root. Among them are row containers, two buttons, two SwitchCompat toggles, a RecyclerView, an
 * ImageView and several TextViews. inflate creates the layout and calls bind, which looks each
 * view up in the order of its fields and stops at the first one absent, throwing with that view's
 * resource name. The binding only holds references: it sets no listeners, adapters, text or switch
 * states, so all of that is left to whoever owns the instance.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

/**
 * Since bind either fills every field or throws, no method here needs to null-check a view.
 */
public final class ActivityGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row fields from here on hold clickable areas as LinearLayout or RelativeLayout containers,
   * while the matching TextView fields hold the values shown inside them.
   */
  @NonNull
  public final LinearLayout acLlGroupAnnouncementDivider;

  @NonNull
  public final LinearLayout acLlSearchChattingRecords;

  @NonNull
  public final Button btnGroupQuit;

  @NonNull
  public final LinearLayout groupAnnouncement;

  @NonNull
  public final LinearLayout groupClean;

  @NonNull
  public final LinearLayout groupCode;

  @NonNull
  public final Button groupDismiss;

  @NonNull
  public final LinearLayout groupDisplayname;

  @NonNull
  public final TextView groupDisplaynameText;

  @NonNull
  public final RelativeLayout groupMemberOnlineStatus;

  @NonNull
  public final RelativeLayout groupMemberSizeItem;

  @NonNull
  public final ImageView ivGroupHeader;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupPort;

  /**
   * Found by id only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both SwitchCompat fields keep whatever checked state the layout XML gives them until a caller
   * changes it.
   */
  @NonNull
  public final SwitchCompat scGroupNotification;

  @NonNull
  public final SwitchCompat scGroupTop;

  @NonNull
  public final TextView tvGroupMemberOnlinestatus;

  @NonNull
  public final TextView tvGroupMemberSize;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Parameters follow the field order exactly; bind passes its locals in that same order, so
   * reordering one side without the other would swap views of the same type without a compile
   * error.
   */
  private ActivityGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acLlGroupAnnouncementDivider,
      @NonNull LinearLayout acLlSearchChattingRecords, @NonNull Button btnGroupQuit,
      @NonNull LinearLayout groupAnnouncement, @NonNull LinearLayout groupClean,
      @NonNull LinearLayout groupCode, @NonNull Button groupDismiss,
      @NonNull LinearLayout groupDisplayname, @NonNull TextView groupDisplaynameText,
      @NonNull RelativeLayout groupMemberOnlineStatus, @NonNull RelativeLayout groupMemberSizeItem,
      @NonNull ImageView ivGroupHeader, @NonNull LinearLayout llGroupName,
      @NonNull LinearLayout llGroupPort, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat scGroupNotification, @NonNull SwitchCompat scGroupTop,
      @NonNull TextView tvGroupMemberOnlinestatus, @NonNull TextView tvGroupMemberSize,
      @NonNull TextView tvGroupName) {
    // Each assignment copies the reference only; the views stay owned by the inflated hierarchy
    // under rootView.
    this.rootView = rootView;
    this.acLlGroupAnnouncementDivider = acLlGroupAnnouncementDivider;
    this.acLlSearchChattingRecords = acLlSearchChattingRecords;
    this.btnGroupQuit = btnGroupQuit;
    this.groupAnnouncement = groupAnnouncement;
    this.groupClean = groupClean;
    this.groupCode = groupCode;
    this.groupDismiss = groupDismiss;
    this.groupDisplayname = groupDisplayname;
    this.groupDisplaynameText = groupDisplaynameText;
    this.groupMemberOnlineStatus = groupMemberOnlineStatus;
    this.groupMemberSizeItem = groupMemberSizeItem;
    this.ivGroupHeader = ivGroupHeader;
    this.llGroupName = llGroupName;
    this.llGroupPort = llGroupPort;
    this.recyclerView = recyclerView;
    this.scGroupNotification = scGroupNotification;
    this.scGroupTop = scGroupTop;
    this.tvGroupMemberOnlinestatus = tvGroupMemberOnlinestatus;
    this.tvGroupMemberSize = tvGroupMemberSize;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params have no container to resolve against and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root and not parent, which
    // bind would fail to cast.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Twenty lookups run in field order, and the first one returning null ends the block. For
    // example, if everything up to ll_group_name is present but ll_group_port is missing, the
    // exception names ll_group_port and the later views are never searched.
    missingId: {
      id = R.id.ac_ll_group_announcement_divider;
      LinearLayout acLlGroupAnnouncementDivider = ViewBindings.findChildViewById(rootView, id);
      if (acLlGroupAnnouncementDivider == null) {
        break missingId;
      }

      id = R.id.ac_ll_search_chatting_records;
      LinearLayout acLlSearchChattingRecords = ViewBindings.findChildViewById(rootView, id);
      if (acLlSearchChattingRecords == null) {
        break missingId;
      }

      id = R.id.btn_group_quit;
      Button btnGroupQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupQuit == null) {
        break missingId;
      }

      id = R.id.group_announcement;
      LinearLayout groupAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncement == null) {
        break missingId;
      }

      id = R.id.group_clean;
      LinearLayout groupClean = ViewBindings.findChildViewById(rootView, id);
      if (groupClean == null) {
        break missingId;
      }

      id = R.id.group_code;
      LinearLayout groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_dismiss;
      Button groupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (groupDismiss == null) {
        break missingId;
      }

      id = R.id.group_displayname;
      LinearLayout groupDisplayname = ViewBindings.findChildViewById(rootView, id);
      if (groupDisplayname == null) {
        break missingId;
      }

      id = R.id.group_displayname_text;
      TextView groupDisplaynameText = ViewBindings.findChildViewById(rootView, id);
      if (groupDisplaynameText == null) {
        break missingId;
      }

      // This and the next lookup expect RelativeLayout; a view with the same id but another type
      // in the layout would fail the assignment with ClassCastException rather than return null.
      id = R.id.group_member_online_status;
      RelativeLayout groupMemberOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberOnlineStatus == null) {
        break missingId;
      }

      id = R.id.group_member_size_item;
      RelativeLayout groupMemberSizeItem = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberSizeItem == null) {
        break missingId;
      }

      id = R.id.iv_group_header;
      ImageView ivGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupHeader == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_group_port;
      LinearLayout llGroupPort = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPort == null) {
        break missingId;
      }

      // The id is the generic recycler_view, so the layout must not use it for any other view
      // under this root, or the lookup could return the wrong one.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sc_group_notification;
      SwitchCompat scGroupNotification = ViewBindings.findChildViewById(rootView, id);
      if (scGroupNotification == null) {
        break missingId;
      }

      id = R.id.sc_group_top;
      SwitchCompat scGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (scGroupTop == null) {
        break missingId;
      }

      id = R.id.tv_group_member_onlinestatus;
      TextView tvGroupMemberOnlinestatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberOnlinestatus == null) {
        break missingId;
      }

      id = R.id.tv_group_member_size;
      TextView tvGroupMemberSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberSize == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityGroupInfoBinding((LinearLayout) rootView, acLlGroupAnnouncementDivider,
          acLlSearchChattingRecords, btnGroupQuit, groupAnnouncement, groupClean, groupCode,
          groupDismiss, groupDisplayname, groupDisplaynameText, groupMemberOnlineStatus,
          groupMemberSizeItem, ivGroupHeader, llGroupName, llGroupPort, recyclerView,
          scGroupNotification, scGroupTop, tvGroupMemberOnlinestatus, tvGroupMemberSize,
          tvGroupName);
    }
    // Resolved only on failure, so the name lookup costs nothing on a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
