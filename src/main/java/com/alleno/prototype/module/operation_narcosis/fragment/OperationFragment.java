/*
 * Plugs the operation list screen into the shared refresh-list base. It supplies an adapter built
 * on the item_list_narcosis row layout and a divider decoration, and leaves the click, request and
 * result-conversion hooks empty.
 */
package com.alleno.prototype.module.operation_narcosis.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListFragment;
import com.alleno.prototype.module.operation_narcosis.model.Operation;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.recyclerview.ListDividerDecoration;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter;

import gartano.adapter.OperationAdapter;

public class OperationFragment extends BaseNewRefreshListFragment<Operation, Operation> {

    @Override
    public BaseAdapter<Operation> createAdapter() {
        // Seeds ten default-constructed Operation items, so the list shows ten rows from the start
        // without any request being made.
        List<Operation> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new Operation());
        }
        return new OperationAdapter(R.layout.item_list_narcosis, list);
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int index) {

    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Operation>>> callback) {

    }

    @Override
    public List<Operation> convertData(List<Operation> result) {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Dividers are built with the hosting activity, a fixed size and a fixed colour.
        return new ListDividerDecoration(this.getActivity(), 10, Color.parseColor("#f6f6f6"));
    }
}
