package contract;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.adapter.BaseAdapter;

/**
 * What a pull-to-refresh list page supplies: the request, the mapping from the response items S
 * to the rows T, the adapter and an optional divider.
 */
public interface RefreshDataView<T, S> {
    /**
     * Starts the request; its result goes to callback.
     */
    void request(LoadingCallback<HttpResultNew<List<S>>> callback);

    List<T> convertData(List<S> data);

    BaseAdapter<T> createAdapter();

    /**
     * Null adds no divider.
     */
    RecyclerView.ItemDecoration getItemDecoration();
}
