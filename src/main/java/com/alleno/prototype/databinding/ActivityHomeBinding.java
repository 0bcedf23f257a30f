/*
 * Binds the activity_home layout's IconView, TabLayout and CusViewPager to final fields under a
 * ConstraintLayout root. inflate creates the layout and calls bind. bind looks up iv_add_edit,
 * then tab, then viewPager, and throws naming the first one missing. Tabs and pager are only found
 * here, not linked to each other; any pairing is left to the holder of the binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.CusViewPager;
import com.alleno.txutils.widget.IconView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconView ivAddEdit;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final CusViewPager viewPager;

  /**
   * Private, so instances exist only after all three lookups in bind succeed.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull IconView ivAddEdit,
      @NonNull TabLayout tab, @NonNull CusViewPager viewPager) {
    this.rootView = rootView;
    this.ivAddEdit = ivAddEdit;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ConstraintLayout root itself; attaching,
    // when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Order matters for the message only: if both tab and viewPager are missing, the exception
    // names tab, because its lookup breaks first.
    missingId: {
      id = R.id.iv_add_edit;
      IconView ivAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEdit == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The id is camel-case viewPager, unlike the snake-case ids above, so it must match the
      // layout's spelling exactly for the lookup to find it.
      id = R.id.viewPager;
      CusViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ivAddEdit, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
