/*
 * Shows a titled history list built on the BaseListTitleActivity template. createAdapter fills the
 * adapter with ten default-constructed AntibacterialHistory items, each shown with the
 * item_list_antibacterial_history layout. request, onItemClick and finishLoading have empty
 * bodies, and convertData returns null. Whatever list data appears comes only from the adapter's
 * initial items.
 */
package com.alleno.prototype.module.antibacterial_manage.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseListTitleActivity;
import com.alleno.prototype.module.antibacterial_manage.adapter.AntibacterialHistoryAdapter;
import com.alleno.prototype.module.antibacterial_manage.model.AntibacterialHistory;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.prototype.recyclerview.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AntibacterialHistoryActivity extends BaseListTitleActivity<AntibacterialHistory,AntibacterialHistory> {
    @Override
    protected String getTitleString() {
        return "历史";
    }

    @Override
    public void request(ListCallback<AntibacterialHistory> callback) {

    }

    @Override
    public List<AntibacterialHistory> convertData(List<AntibacterialHistory> response) {
        return null;
    }

    @Override
    public BaseQuickAdapter<AntibacterialHistory, BaseViewHolder> createAdapter() {
        // Ten entries built with no arguments, so every row binds whatever defaults
        // AntibacterialHistory has.
        List<AntibacterialHistory> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new AntibacterialHistory());
        }
        return new AntibacterialHistoryAdapter(R.layout.item_list_antibacterial_history,data);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Puts a divider between rows.
        return new ListDividerDecoration(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void finishLoading(BaseQuickAdapter<AntibacterialHistory, BaseViewHolder> adapter, RecyclerView recyclerView) {

    }
}
