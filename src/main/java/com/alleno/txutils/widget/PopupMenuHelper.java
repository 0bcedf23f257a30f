/*
 * Wraps a RecyclerView of menu titles in a PopupWindow and places it so its bottom edge meets the
 * top of an anchor view. Callers create it, fill it with setItems, set a listener and then call
 * show. items is the one list the adapter reads, and only setItems changes it, refreshing the
 * adapter each time. A row tap dismisses the window first and then passes the row's index in that
 * list to the listener.
 */
package com.alleno.txutils.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.txutils.databinding.ItemPopMenuBinding;
import com.alleno.txutils.databinding.PopupWindowMenuBinding;
import com.alleno.txutils.network.model.PopupMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of titles that pops up above an anchor, e.g. the sub menus of the IM bottom menu bar.
 * A tap closes the menu and reports the position.
 */
public class PopupMenuHelper {

    public interface OnMenuClickListener {
        void OnMenuClick(int position);
    }

    private final PopupWindow window;
    private final PopupWindowMenuBinding binding;
    private final List<PopupMenuBean.MenusBean> items = new ArrayList<>();
    private OnMenuClickListener listener;

    private PopupMenuHelper(Activity activity) {
        binding = PopupWindowMenuBinding.inflate(LayoutInflater.from(activity));
        // The last argument makes the window focusable, so it takes the back key and touches
        // outside close it.
        window = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older platform versions
        // too; a fully transparent one keeps the look of the layout itself.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        binding.rcvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rcvMenu.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemPopMenuBinding item = ItemPopMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                // The row binding is kept in the view's tag so onBindViewHolder can reach its
                // views without a custom ViewHolder class.
                item.getRoot().setTag(item);
                // Rows show titles only; the left icon is hidden once here, since binding never
                // touches it.
                item.ivIconLeft.setVisibility(View.GONE);
                item.getRoot().setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    // NO_POSITION means the row is being removed or the data was just reset, so
                    // the tap is ignored and the window stays open.
                    if (position != RecyclerView.NO_POSITION) {
                        window.dismiss();
                        if (listener != null) {
                            listener.OnMenuClick(position);
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemPopMenuBinding item = (ItemPopMenuBinding) holder.itemView.getTag();
                item.tvText.setText(items.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public static PopupMenuHelper create(Activity activity) {
        return new PopupMenuHelper(activity);
    }

    public void setItems(List<PopupMenuBean.MenusBean> menus) {
        items.clear();
        // The given list is copied into items; null just leaves the menu empty.
        if (menus != null) {
            items.addAll(menus);
        }
        RecyclerView.Adapter<?> adapter = binding.rcvMenu.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the menu just above anchor, left-aligned with it; yOffset moves it further down
     * (positive) or up (negative).
     */
    public void show(View anchor, int yOffset) {
        View content = binding.getRoot();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's top at the anchor's bottom, so lifting it by both
        // heights lands its bottom on the anchor's top. Example: an anchor 48 px high, content
        // measured at 200 px and yOffset 0 give an offset of -248.
        window.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()) + yOffset);
    }
}
