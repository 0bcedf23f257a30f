/*
 * Gives typed access to the search_title layout: three ImageViews, a search LinearLayout, a
 * TextView and a CleanableEditText under a LinearLayout root. bind looks up six child ids in turn
 * and reuses the root itself as rlTitle, so rlTitle and getRoot return the same object. Any
 * missing id stops construction with a NullPointerException that names it.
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
import com.alleno.txutils.widget.CleanableEditText;

public final class SearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final CleanableEditText tvSearchInHospitalNo;

  private SearchTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout rlTitle, @NonNull TextView tvRight,
      @NonNull CleanableEditText tvSearchInHospitalNo) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvSearchInHospitalNo = tvSearchInHospitalNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching, when asked for, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are six lookups in a fixed order, and the first absent view stops the search. For
      // example, a missing ll_search leaves id at R.id.ll_search, and tv_right and
      // tv_search_in_hospital_no are never checked.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // rlTitle is the root cast directly rather than a lookup, so id is not updated here. A root
      // that is not a LinearLayout fails with ClassCastException instead of the missing-id error.
      LinearLayout rlTitle = (LinearLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_search_in_hospital_no;
      CleanableEditText tvSearchInHospitalNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInHospitalNo == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both fields refer to one view, so a
      // change made through rlTitle also shows through getRoot.
      return new SearchTitleBinding((LinearLayout) rootView, ivLeft, ivRight, ivSearch, llSearch,
          rlTitle, tvRight, tvSearchInHospitalNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
