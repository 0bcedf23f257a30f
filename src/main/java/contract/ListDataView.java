package contract;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.network.callback.ListCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * What a titled list page (BaseListTitleActivity) supplies: the request, the mapping from the
 * response items S to the rows T, the adapter and an optional divider.
 */
public interface ListDataView<T, S> {
    /**
     * Starts the request; its result goes to callback.
     */
    void request(ListCallback<S> callback);

    List<T> convertData(List<S> response);

    BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * Null adds no divider.
     */
    RecyclerView.ItemDecoration getItemDecoration();

    /**
     * Called when data has arrived, before the rows are replaced.
     */
    void finishLoading(BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView recyclerView);
}
