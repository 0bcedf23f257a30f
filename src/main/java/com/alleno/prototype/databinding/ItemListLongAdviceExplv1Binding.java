/*
 * Binds the item_list_long_advice_explv1 layout: a LinearLayout root with left and right arrow
 * images, a header layout, date, description and doctor-name text views, and a RecyclerView.
 * inflate creates the tree and forwards it to bind. bind resolves each child by id and returns a
 * binding only when all of them are found. The root is exposed twice, through getRoot() and
 * through llItemLongAdvice1, so both refer to one LinearLayout. This binding sets nothing on
 * rvAdvice; it only holds the reference.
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

public final class ItemListLongAdviceExplv1Binding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivAdviceLeftArrow;

  @NonNull public final ImageView ivAdviceRightArrow;

  @NonNull public final LinearLayout llItemAdviceHeader;

  @NonNull public final LinearLayout llItemLongAdvice1;

  @NonNull public final RecyclerView rvAdvice;

  @NonNull public final TextView tvAdviceDate;

  @NonNull public final TextView tvAdviceDesc;

  @NonNull public final TextView tvAdviceDoctorName;

  private ItemListLongAdviceExplv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdviceLeftArrow, @NonNull ImageView ivAdviceRightArrow,
      @NonNull LinearLayout llItemAdviceHeader, @NonNull LinearLayout llItemLongAdvice1,
      @NonNull RecyclerView rvAdvice, @NonNull TextView tvAdviceDate,
      @NonNull TextView tvAdviceDesc, @NonNull TextView tvAdviceDoctorName) {
    this.rootView = rootView;
    this.ivAdviceLeftArrow = ivAdviceLeftArrow;
    this.ivAdviceRightArrow = ivAdviceRightArrow;
    this.llItemAdviceHeader = llItemAdviceHeader;
    this.llItemLongAdvice1 = llItemLongAdvice1;
    this.rvAdvice = rvAdvice;
    this.tvAdviceDate = tvAdviceDate;
    this.tvAdviceDesc = tvAdviceDesc;
    this.tvAdviceDoctorName = tvAdviceDoctorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLongAdviceExplv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLongAdviceExplv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_long_advice_explv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLongAdviceExplv1Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the labelled block leaves it naming the
    // first missing child in the order below.
    int id;
    missingId: {
      id = R.id.iv_advice_left_arrow;
      ImageView ivAdviceLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdviceLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_advice_right_arrow;
      ImageView ivAdviceRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdviceRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_item_advice_header;
      LinearLayout llItemAdviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llItemAdviceHeader == null) {
        break missingId;
      }

      // This field is the root itself, so it is cast rather than searched for and no id is
      // recorded for it; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llItemLongAdvice1 = (LinearLayout) rootView;

      id = R.id.rv_advice;
      RecyclerView rvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_advice_date;
      TextView tvAdviceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceDate == null) {
        break missingId;
      }

      id = R.id.tv_advice_desc;
      TextView tvAdviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_advice_doctor_name;
      TextView tvAdviceDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceDoctorName == null) {
        break missingId;
      }

      return new ItemListLongAdviceExplv1Binding((LinearLayout) rootView, ivAdviceLeftArrow,
          ivAdviceRightArrow, llItemAdviceHeader, llItemLongAdvice1, rvAdvice, tvAdviceDate,
          tvAdviceDesc, tvAdviceDoctorName);
    }
    // If tv_advice_date is absent, the arrows, the header, the root and the list all resolve
    // first. id ends as R.id.tv_advice_date, and the exception carries its full resource name of
    // the form package:id/tv_advice_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
