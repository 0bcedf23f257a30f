/*
 * Connects the views of the fragment_function2 layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind,
 * which finds all fourteen required children and builds the binding, or throws if any child is
 * absent. bind can also be called directly on a view tree inflated elsewhere. Every field is final
 * and set once in the private constructor, and each one refers to a view inside the tree returned
 * by getRoot.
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

public final class FragmentFunction2Binding implements ViewBinding {
  /**
   * Top of the view tree; bind casts the view it receives to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionIcon;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final LinearLayout llAdverseEvent;

  @NonNull
  public final LinearLayout llMedicineAccident;

  @NonNull
  public final LinearLayout llOperationManage;

  @NonNull
  public final LinearLayout llReportQuery;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvFunctionDescription;

  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final TextView tvSubtitleTopLeft;

  @NonNull
  public final TextView tvSubtitleTopRight;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded, which is why each public field can be marked non-null.
   */
  private FragmentFunction2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunctionIcon,
      @NonNull ImageView ivTopLeft, @NonNull ImageView ivTopRight,
      @NonNull LinearLayout llAdverseEvent, @NonNull LinearLayout llMedicineAccident,
      @NonNull LinearLayout llOperationManage, @NonNull LinearLayout llReportQuery,
      @NonNull RecyclerView rv, @NonNull TextView tvFunctionDescription,
      @NonNull TextView tvFunctionTitle, @NonNull TextView tvSubtitleTopLeft,
      @NonNull TextView tvSubtitleTopRight, @NonNull TextView tvTopLeft,
      @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.llAdverseEvent = llAdverseEvent;
    this.llMedicineAccident = llMedicineAccident;
    this.llOperationManage = llOperationManage;
    this.llReportQuery = llReportQuery;
    this.rv = rv;
    this.tvFunctionDescription = tvFunctionDescription;
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvSubtitleTopLeft = tvSubtitleTopLeft;
    this.tvSubtitleTopRight = tvSubtitleTopRight;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunction2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunction2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it, yet
    // attach is false so the call returns the inflated root rather than the parent; attaching, if
    // asked for, happens separately with addView.
    View root = inflater.inflate(R.layout.fragment_function2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunction2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each lookup stores its resource id in id before searching; the first null result breaks out
    // of this labeled block, skipping the later lookups and the return, so the error below names
    // the first missing view in this order. For example, if iv_function_icon exists but
    // iv_top_left does not, id holds the iv_top_left id when the break runs.
    missingId: {
      id = R.id.iv_function_icon;
      // findChildViewById searches the descendants of rootView by id and yields null when none
      // matches, which the check below turns into a break.
      ImageView ivFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.ll_adverse_event;
      LinearLayout llAdverseEvent = ViewBindings.findChildViewById(rootView, id);
      if (llAdverseEvent == null) {
        break missingId;
      }

      id = R.id.ll_medicine_accident;
      LinearLayout llMedicineAccident = ViewBindings.findChildViewById(rootView, id);
      if (llMedicineAccident == null) {
        break missingId;
      }

      id = R.id.ll_operation_manage;
      LinearLayout llOperationManage = ViewBindings.findChildViewById(rootView, id);
      if (llOperationManage == null) {
        break missingId;
      }

      id = R.id.ll_report_query;
      LinearLayout llReportQuery = ViewBindings.findChildViewById(rootView, id);
      if (llReportQuery == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_function_description;
      TextView tvFunctionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDescription == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextView tvFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_top_left;
      TextView tvSubtitleTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_top_right;
      TextView tvSubtitleTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new FragmentFunction2Binding((LinearLayout) rootView, ivFunctionIcon, ivTopLeft,
          ivTopRight, llAdverseEvent, llMedicineAccident, llOperationManage, llReportQuery, rv,
          tvFunctionDescription, tvFunctionTitle, tvSubtitleTopLeft, tvSubtitleTopRight, tvTopLeft,
          tvTopRight);
    }
    // Converts the numeric id into its full resource name so the message identifies which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
