// Stand-in for the NetEase IM UI kit (not served): a list adapter with several kinds of rows: each view type has a layout and a
// RecyclerViewHolder class (made with the adapter as its one argument) that fills the row.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This adapter shows only the data items, with no fetch-more or load-more rows, listeners or
 * paging calls, unlike the kit's adapter of this name, which adds such rows at the ends of the
 * list. So getItemCount is just the size of data, and each position maps straight to
 * data.get(position).
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected final RecyclerView recyclerView;
    protected List<T> data;
    private final Map<Integer, Integer> layouts = new HashMap<>();
    private final Map<Integer, Class<? extends RecyclerViewHolder>> holderClasses = new HashMap<>();
    private final Map<Integer, Map<String, RecyclerViewHolder>> multiTypeViewHolders = new HashMap<>();
    private final Map<K, RecyclerViewHolder> helpers = new WeakHashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    /** layoutResId 0: the row is an empty frame that the holder fills itself. */
    protected void addItemType(int viewType, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(viewType, layoutResId);
        holderClasses.put(viewType, holderClass);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public RecyclerViewHolder getViewHolder(int viewType, String key) {
        Map<String, RecyclerViewHolder> holders = multiTypeViewHolders.get(viewType);
        return holders == null ? null : holders.get(key);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        Integer layout = layouts.get(viewType);
        View view = layout == null || layout == 0
                ? new FrameLayout(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return createBaseViewHolder(view);
    }

    /** The holder of a new row's view. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(K holder, int position) {
        int viewType = getItemViewType(position);
        RecyclerViewHolder helper = helpers.get(holder);
        if (helper == null) {
            helper = createHelper(holderClasses.get(viewType));
            if (helper == null) {
                return;
            }
            helpers.put(holder, helper);
        }
        T item = data.get(position);
        Map<String, RecyclerViewHolder> holders = multiTypeViewHolders.get(viewType);
        if (holders == null) {
            holders = new HashMap<>();
            multiTypeViewHolders.put(viewType, holders);
        }
        holders.put(getItemKey(item), helper);
        helper.convert(holder, item, position, recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    private RecyclerViewHolder createHelper(Class<? extends RecyclerViewHolder> holderClass) {
        if (holderClass == null) {
            return null;
        }
        for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(this)) {
                try {
                    constructor.setAccessible(true);
                    return (RecyclerViewHolder) constructor.newInstance(this);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot make " + holderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(holderClass.getName() + " needs a constructor that takes the adapter");
    }
}
