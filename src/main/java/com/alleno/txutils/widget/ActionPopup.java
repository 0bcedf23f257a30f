/*
 * Builds a focusable popup whose content is a vertical RecyclerView over the caller's item list.
 * Each holder inflates one row binding and keeps it in the row's tag, so binding reads the icon
 * and title views straight from it, and the last row hides its divider. A row tap reads the
 * holder's current adapter position, dismisses the popup, then passes the row view and position to
 * the listener. The key field is never read here. showPopupWindow toggles between showing and
 * dismissing.
 */
package com.alleno.txutils.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.txutils.databinding.ItemPopMenuNewBinding;
import com.alleno.txutils.databinding.PopupCusMenusBinding;

import java.util.List;

/**
 * Drop-down menu of icon-and-title actions shown under an anchor view. A tap closes the menu and
 * reports the position in the item list.
 */
public class ActionPopup extends PopupWindow {

    public interface OnActionClickListener {
        void onActionClick(View view, int position);
    }

    public static class ActionItem {
        @DrawableRes
        public final int icon;
        public final String title;
        /**
         * Identifies the action for the listener; not shown.
         */
        public final String key;

        public ActionItem(@DrawableRes int icon, String title, String key) {
            this.icon = icon;
            this.title = title;
            this.key = key;
        }
    }

    /**
     * items is held by reference, not copied, and must not be null because getItemCount reads its
     * size.
     */
    public ActionPopup(Activity activity, List<ActionItem> items, OnActionClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupCusMenusBinding binding = PopupCusMenusBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // Focusable lets the popup take key events such as back, and with outside touch on, a tap
        // elsewhere closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches to dismiss the window on older platforms.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        binding.rcvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rcvMenu.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemPopMenuNewBinding item = ItemPopMenuNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                // The tag carries the binding from creation to onBindViewHolder, which casts it
                // back, so both sides must use the same binding type.
                item.getRoot().setTag(item);
                item.getRoot().setOnClickListener(v -> {
                    // Read at click time rather than at creation because holders are reused for
                    // different rows; taps that return NO_POSITION during a pending update are
                    // ignored.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Dismissed before the listener runs, so a listener that opens another
                        // window or screen need not close this one.
                        dismiss();
                        if (listener != null) {
                            listener.onActionClick(v, position);
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemPopMenuNewBinding item = (ItemPopMenuNewBinding) holder.itemView.getTag();
                ActionItem action = items.get(position);
                item.ivIcon.setImageResource(action.icon);
                item.tvTitle.setText(action.title);
                // With three items, positions 0 and 1 show a divider and position 2 does not.
                item.vDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * Shows the menu under anchor; a second call while it is showing closes it.
     */
    public void showPopupWindow(View anchor) {
        // An anchor wired to this opens the menu on one tap and closes it on the next.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
