package app.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's list adapter: rows are bound in convert(). One layout for every row, or, after
 * addItemType, one layout per MultiItemEntity type. Item clicks are reported with this adapter
 * through OnItemClickListener.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Context of the list, available in convert().
     */
    protected Context context;
    private SparseIntArray layouts;
    private RecyclerView recyclerView;
    /**
     * The item each row view was last bound to, so a click reports the item's index in getData().
     */
    private final Map<View, T> boundItems = new WeakHashMap<>();

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * For multi-type lists: each type's layout is given with addItemType.
     */
    public BaseAdapter(List<T> data) {
        super(data);
    }

    /**
     * Item click with the adapter that holds the row. It can be passed to setOnItemClickListener.
     */
    public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
        void onItemClick(BaseAdapter adapter, View view, int position);

        @Override
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onItemClick((BaseAdapter) adapter, view, position);
        }
    }

    /**
     * Rows whose item type is type use layoutResId.
     */
    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    protected void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView != null ? recyclerView : super.getRecyclerView();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        T item = getItem(position - getHeaderLayoutCount());
        if (item != null) {
            boundItems.put(holder.itemView, item);
        }
    }

    /**
     * Lists such as XRecyclerView put rows of their own (refresh header, header views) above this
     * adapter's rows, which shifts the row's layout position; the listener gets the clicked item's
     * index in getData() instead.
     */
    @Override
    public void setOnItemClickListener(final BaseQuickAdapter.OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(adapter, view, dataPosition(view, position));
            }
        });
    }

    private int dataPosition(View itemView, int position) {
        T item = boundItems.get(itemView);
        if (item != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) == item) {
                    return i;
                }
            }
        }
        return position;
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (layouts != null) {
            T item = mData.get(position);
            if (item instanceof MultiItemEntity) {
                return ((MultiItemEntity) item).getItemType();
            }
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (layouts != null && layouts.get(viewType, 0) != 0) {
            return createBaseViewHolder(parent, layouts.get(viewType));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
