/*
 * Gives typed access to the views of the activity_statement layout, which is rooted in a
 * ScrollView and has one ImageView and six TextViews. Either inflate overload inflates the layout
 * and forwards the root to bind. bind resolves the seven child ids in a fixed order and throws
 * with the name of the first absent id; if all are found, it calls the private constructor.
 * getRoot returns the ScrollView so the caller can display or attach it.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class ActivityStatementBinding implements ViewBinding {
  /**
   * Set from the view bind received, cast to ScrollView, and returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivStatementCheck;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatementContent;

  @NonNull
  public final TextView tvStatementContentList;

  @NonNull
  public final TextView tvStatementUrl;

  /**
   * Private, so bind is the only path that creates instances, and every field is non-null once an
   * instance is built.
   */
  private ActivityStatementBinding(@NonNull ScrollView rootView, @NonNull ImageView ivStatementCheck,
      @NonNull TextView tvAppName, @NonNull TextView tvExit, @NonNull TextView tvStart,
      @NonNull TextView tvStatementContent, @NonNull TextView tvStatementContentList,
      @NonNull TextView tvStatementUrl) {
    this.rootView = rootView;
    this.ivStatementCheck = ivStatementCheck;
    this.tvAppName = tvAppName;
    this.tvExit = tvExit;
    this.tvStart = tvStart;
    this.tvStatementContent = tvStatementContent;
    this.tvStatementContentList = tvStatementContentList;
    this.tvStatementUrl = tvStatementUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is returned without a parent, and the
    // layout_* attributes on its top element are not applied until the caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater. The explicit addView below does it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id goes into the error message.
    int id;
    // Example: if only tv_start is missing, the first three lookups succeed and id becomes
    // R.id.tv_start. The break then skips the remaining lookups and the return, and the message
    // names tv_start.
    missingId: {
      id = R.id.iv_statement_check;
      ImageView ivStatementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivStatementCheck == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_statement_content;
      TextView tvStatementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementContent == null) {
        break missingId;
      }

      id = R.id.tv_statement_content_list;
      TextView tvStatementContentList = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementContentList == null) {
        break missingId;
      }

      id = R.id.tv_statement_url;
      TextView tvStatementUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementUrl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityStatementBinding((ScrollView) rootView, ivStatementCheck, tvAppName,
          tvExit, tvStart, tvStatementContent, tvStatementContentList, tvStatementUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
