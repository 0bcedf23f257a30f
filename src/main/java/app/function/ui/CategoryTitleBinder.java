/*
 * Binds category headings in a MultiType list. Each item shows the category name and a spacer
 * view, and the spacer is hidden only for the row at adapter position 0, so the first heading has
 * no gap above it.
 */
package app.function.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.function.model.Category;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryTitleBinder extends ItemViewBinder<Category, CategoryTitleBinder.CategoryTitleViewHolder> {
    @NonNull
    @Override
    protected CategoryTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_func_title, parent, false);
        return new CategoryTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryTitleViewHolder holder, @NonNull Category item) {
        // The position is read at bind time; if a heading moves to or from position 0 without
        // being rebound, its spacer keeps its old visibility.
        int position = holder.getAbsoluteAdapterPosition();
        holder.titleView.setText(item.getName());

        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

    }

    public class CategoryTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View dividerView;

        public CategoryTitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            dividerView = itemView.findViewById(R.id.v_empty);

        }
    }
}
