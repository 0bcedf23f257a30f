/*
 * Binds the activity_multi_search layout. inflate creates the view tree and passes its root to
 * bind, which resolves by id, in a fixed order, six check boxes, the search field, the title and
 * tool bars, the history and result lists and their labels. bind returns a binding only after
 * every lookup succeeds; the first id not found stops the search and is named in a
 * NullPointerException. The root must be a LinearLayout, and it is stored twice, as the private
 * root and as the public sv field.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.CleanableEditText;

public final class ActivityMultiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btKey0;

  @NonNull
  public final CheckBox btKey1;

  @NonNull
  public final CheckBox btKey2;

  @NonNull
  public final CheckBox btKey3;

  @NonNull
  public final CheckBox btKey4;

  @NonNull
  public final CheckBox btKey5;

  @NonNull
  public final CleanableEditText cetSearch;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout llHistory;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RecyclerView rcvSearch;

  @NonNull
  public final RecyclerView rcvSearchResult;

  /**
   * Same object as the root returned by getRoot; bind takes it from a cast of rootView rather than
   * from an id lookup.
   */
  @NonNull
  public final LinearLayout sv;

  @NonNull
  public final TextView tvTagHistory;

  @NonNull
  public final ImageView tvTagHistoryClear;

  @NonNull
  public final TextView tvTagResult;

  /**
   * Receives views that bind has already checked for null, in field order; being private, it is
   * reached only through bind.
   */
  private ActivityMultiSearchBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btKey0,
      @NonNull CheckBox btKey1, @NonNull CheckBox btKey2, @NonNull CheckBox btKey3,
      @NonNull CheckBox btKey4, @NonNull CheckBox btKey5, @NonNull CleanableEditText cetSearch,
      @NonNull TextView ivCancel, @NonNull ImageView ivLeftBack, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout llHistory, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout llTitle, @NonNull LinearLayout llTools,
      @NonNull RecyclerView rcvSearch, @NonNull RecyclerView rcvSearchResult,
      @NonNull LinearLayout sv, @NonNull TextView tvTagHistory,
      @NonNull ImageView tvTagHistoryClear, @NonNull TextView tvTagResult) {
    this.rootView = rootView;
    this.btKey0 = btKey0;
    this.btKey1 = btKey1;
    this.btKey2 = btKey2;
    this.btKey3 = btKey3;
    this.btKey4 = btKey4;
    this.btKey5 = btKey5;
    this.cetSearch = cetSearch;
    this.ivCancel = ivCancel;
    this.ivLeftBack = ivLeftBack;
    this.ivSearch = ivSearch;
    this.llHistory = llHistory;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.llTools = llTools;
    this.rcvSearch = rcvSearch;
    this.rcvSearchResult = rcvSearchResult;
    this.sv = sv;
    this.tvTagHistory = tvTagHistory;
    this.tvTagHistoryClear = tvTagHistoryClear;
    this.tvTagResult = tvTagResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. Attaching
    // happens through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_multi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before the lookup, so after a break the variable names the view that
    // was missing. The first absent id in this order wins: if both bt_key2 and tv_tag_result are
    // missing, the error names bt_key2.
    missingId: {
      id = R.id.bt_key0;
      // The generic result of findChildViewById is assigned to the declared type. A view of
      // another class under this id therefore fails with ClassCastException rather than the
      // missing-view error.
      CheckBox btKey0 = ViewBindings.findChildViewById(rootView, id);
      if (btKey0 == null) {
        break missingId;
      }

      id = R.id.bt_key1;
      CheckBox btKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btKey1 == null) {
        break missingId;
      }

      id = R.id.bt_key2;
      CheckBox btKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btKey2 == null) {
        break missingId;
      }

      id = R.id.bt_key3;
      CheckBox btKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btKey3 == null) {
        break missingId;
      }

      id = R.id.bt_key4;
      CheckBox btKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btKey4 == null) {
        break missingId;
      }

      id = R.id.bt_key5;
      CheckBox btKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btKey5 == null) {
        break missingId;
      }

      id = R.id.cet_search;
      CleanableEditText cetSearch = ViewBindings.findChildViewById(rootView, id);
      if (cetSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_history;
      RelativeLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.rcv_search;
      RecyclerView rcvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearch == null) {
        break missingId;
      }

      id = R.id.rcv_search_result;
      RecyclerView rcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchResult == null) {
        break missingId;
      }

      // The root itself becomes sv. This cast runs before the last three lookups, so a root that
      // is not a LinearLayout fails here with ClassCastException ahead of any later missing-view
      // error.
      LinearLayout sv = (LinearLayout) rootView;

      id = R.id.tv_tag_history;
      TextView tvTagHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHistory == null) {
        break missingId;
      }

      id = R.id.tv_tag_history_clear;
      ImageView tvTagHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHistoryClear == null) {
        break missingId;
      }

      id = R.id.tv_tag_result;
      TextView tvTagResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTagResult == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned a view. The argument order must match the
      // constructor's parameter list: several neighbours share a type, so a swap would still
      // compile.
      return new ActivityMultiSearchBinding((LinearLayout) rootView, btKey0, btKey1, btKey2, btKey3,
          btKey4, btKey5, cetSearch, ivCancel, ivLeftBack, ivSearch, llHistory, llSearch, llTitle,
          llTools, rcvSearch, rcvSearchResult, sv, tvTagHistory, tvTagHistoryClear, tvTagResult);
    }
    // Converts the stored numeric id into its resource name so the message shows which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
