/*
 * Binds the activity_nimtest layout, whose root is a NestedScrollView, to four fields: two
 * EditText inputs and two TextView views. inflate builds the tree and passes the root to bind.
 * bind looks the four ids up in turn and throws a NullPointerException naming the first one it
 * cannot find; only a complete set yields a binding.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityNimtestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etP2pId;

  /**
   * Declared as TextView, so bind requires the view under et_queryTeamBlock to be a TextView or a
   * subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView etQueryTeamBlock;

  @NonNull
  public final TextView etSearchTeam;

  @NonNull
  public final EditText etTeamId;

  private ActivityNimtestBinding(@NonNull NestedScrollView rootView, @NonNull EditText etP2pId,
      @NonNull TextView etQueryTeamBlock, @NonNull TextView etSearchTeam,
      @NonNull EditText etTeamId) {
    this.rootView = rootView;
    this.etP2pId = etP2pId;
    this.etQueryTeamBlock = etQueryTeamBlock;
    this.etSearchTeam = etSearchTeam;
    this.etTeamId = etTeamId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNimtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNimtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params. Attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nimtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNimtestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_p2p_id;
      EditText etP2pId = ViewBindings.findChildViewById(rootView, id);
      if (etP2pId == null) {
        break missingId;
      }

      id = R.id.et_queryTeamBlock;
      TextView etQueryTeamBlock = ViewBindings.findChildViewById(rootView, id);
      if (etQueryTeamBlock == null) {
        break missingId;
      }

      id = R.id.et_searchTeam;
      TextView etSearchTeam = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTeam == null) {
        break missingId;
      }

      id = R.id.et_team_id;
      EditText etTeamId = ViewBindings.findChildViewById(rootView, id);
      if (etTeamId == null) {
        break missingId;
      }

      // The root cast happens only after all four children were found, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityNimtestBinding((NestedScrollView) rootView, etP2pId, etQueryTeamBlock,
          etSearchTeam, etTeamId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
