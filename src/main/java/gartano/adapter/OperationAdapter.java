/*
 * Adapter for a list of Operation items. It binds nothing, so each row shows its layout unchanged.
 */
package gartano.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.module.operation_narcosis.model.Operation;

import java.util.List;

import app.adapter.BaseAdapter;

public class OperationAdapter extends BaseAdapter<Operation>{

    public OperationAdapter(int layoutResId, List<Operation> data) {
        super(layoutResId, data);
    }

    /**
     * Empty body: no field of the item reaches the row's views.
     */
    @Override
    protected void convert(BaseViewHolder helper, Operation item) {
    }
}
