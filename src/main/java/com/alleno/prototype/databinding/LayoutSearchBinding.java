/*
 * Binds the search bar layout: a RelativeLayout root with an EditText, two ImageViews and a
 * LinearLayout. inflate builds the tree and optionally attaches it, then bind resolves et_search,
 * iv_clear_text, iv_search_header and ll_search_tip in that order. The first absent id aborts
 * binding with an exception that names it, so every public field of a returned instance is set.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearchHeader;

  @NonNull
  public final LinearLayout llSearchTip;

  /**
   * Private, and bind is the only caller. It passes views in the declared field order, where the
   * two ImageView parameters could be swapped without a compile error.
   */
  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClearText, @NonNull ImageView ivSearchHeader,
      @NonNull LinearLayout llSearchTip) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.ivSearchHeader = ivSearchHeader;
    this.llSearchTip = llSearchTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflate time; attaching is a separate addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.et_search;
      // A view with this id that is not an EditText throws ClassCastException here.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search_header;
      ImageView ivSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHeader == null) {
        break missingId;
      }

      id = R.id.ll_search_tip;
      LinearLayout llSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTip == null) {
        break missingId;
      }

      return new LayoutSearchBinding((RelativeLayout) rootView, etSearch, ivClearText,
          ivSearchHeader, llSearchTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
