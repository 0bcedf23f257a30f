/*
 * RecyclerView adapter base for lists with a single row layout. Subclasses implement convert to
 * bind one item into a BaseViewHolder. An optional listener gets row clicks along with the row's
 * adapter position.
 */
package com.alleno.txutils.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter: every item is inflated from layoutResId and bound in convert.
 * The list is held by reference, so callers change it and then call notifyDataSetChanged.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Context of the RecyclerView, set when the first holder is created.
     */
    protected Context context;
    protected final int layoutResId;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is overwritten on every holder creation, so it stays null until the first row is
        // created.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time because the holder is reused for other items.
            // NO_POSITION, for example while the item is being removed, is dropped.
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
