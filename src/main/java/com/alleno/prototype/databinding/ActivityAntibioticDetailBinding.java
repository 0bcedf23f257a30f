/*
 * Inflates the antibiotic detail layout and binds nine required views. They are a
 * CleanableEditText for the name, the project's TabLayout, start and end time rows with their text
 * views, a degree row with its text view, and a bottom bar. inflate hands the new root to bind,
 * which resolves ids in a fixed order. bind returns a complete holder only when all of them
 * resolve, and otherwise throws naming the first missing one.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.TabLayout;
import com.alleno.txutils.widget.CleanableEditText;

public final class ActivityAntibioticDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CleanableEditText comes from the txutils library and is stored with its exact type, so callers
   * need no cast to use it.
   */
  @NonNull
  public final CleanableEditText etAntibioticDetailName;

  @NonNull
  public final LinearLayout llAntibioticDetailBottom;

  @NonNull
  public final LinearLayout llAntibioticDetailDegree;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TabLayout tlAntibioticDetail;

  @NonNull
  public final TextView tvAntibioticDetailDegree;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so every instance comes from bind and holds nine non-null views.
   */
  private ActivityAntibioticDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etAntibioticDetailName,
      @NonNull LinearLayout llAntibioticDetailBottom,
      @NonNull LinearLayout llAntibioticDetailDegree, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull TabLayout tlAntibioticDetail,
      @NonNull TextView tvAntibioticDetailDegree, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etAntibioticDetailName = etAntibioticDetailName;
    this.llAntibioticDetailBottom = llAntibioticDetailBottom;
    this.llAntibioticDetailDegree = llAntibioticDetailDegree;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.tlAntibioticDetail = tlAntibioticDetail;
    this.tvAntibioticDetailDegree = tvAntibioticDetailDegree;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntibioticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntibioticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here because the code below adds the root itself, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_antibiotic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntibioticDetailBinding bind(@NonNull View rootView) {
    int id;
    // One id variable serves every lookup. It is reassigned before each search so that, on a
    // break, it identifies the view that was not found.
    missingId: {
      id = R.id.et_antibiotic_detail_name;
      CleanableEditText etAntibioticDetailName = ViewBindings.findChildViewById(rootView, id);
      if (etAntibioticDetailName == null) {
        break missingId;
      }

      id = R.id.ll_antibiotic_detail_bottom;
      LinearLayout llAntibioticDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAntibioticDetailBottom == null) {
        break missingId;
      }

      id = R.id.ll_antibiotic_detail_degree;
      LinearLayout llAntibioticDetailDegree = ViewBindings.findChildViewById(rootView, id);
      if (llAntibioticDetailDegree == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      // The project's TabLayout, not the Material one, is expected under this id.
      id = R.id.tl_antibiotic_detail;
      TabLayout tlAntibioticDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlAntibioticDetail == null) {
        break missingId;
      }

      id = R.id.tv_antibiotic_detail_degree;
      TextView tvAntibioticDetailDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvAntibioticDetailDegree == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // If only tv_start_time is missing, the eight earlier lookups succeed and are discarded, and
      // the message names R.id.tv_start_time.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile.
      return new ActivityAntibioticDetailBinding((LinearLayout) rootView, etAntibioticDetailName,
          llAntibioticDetailBottom, llAntibioticDetailDegree, llEndTime, llStartTime,
          tlAntibioticDetail, tvAntibioticDetailDegree, tvEndTime, tvStartTime);
    }
    // Reached only by a break. getResourceName maps the failing id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
