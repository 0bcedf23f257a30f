/*
 * Shows operation records in a list: each OperationRecordsBean item is bound to one row of the
 * layout passed to the constructor. The row shows five text fields taken from that record.
 */
package casehistory.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.case_history.model.OperationRecordsBean;

import java.util.List;

import app.adapter.BaseAdapter;
import app.common.StringHelper;

public class OperationRecordsAdapter extends BaseAdapter<OperationRecordsBean> {

    public OperationRecordsAdapter(int layoutResId, List<OperationRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationRecordsBean item) {
        // The setText calls chain because each one returns the holder. Only the start time passes
        // through StringHelper.valueOrNone; record time, operation name, anes_way and procedure
        // are set exactly as the getters return them.
        helper.setText(R.id.tv_time, item.getRecord_time())
                .setText(R.id.tv_operation_name, item.getOperation_name())
                .setText(R.id.tv_operation_start_time, StringHelper.valueOrNone(item.getOperation_time()))
                .setText(R.id.tv_narcosis_way, item.getAnes_way())
                .setText(R.id.tv_operation_process, item.getOperation_procedure());
    }
}
