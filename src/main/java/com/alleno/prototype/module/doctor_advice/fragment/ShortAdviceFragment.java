/*
 * Shows short-term orders in a refreshable list. The key comes from the "key1" argument, request
 * always asks OrderApi for type "temp", and each result is wrapped as a LongAdviceBean for
 * ShortAdviceAdapter. As in LongAdviceFragment, a String posted on the default RxBus replaces the
 * key, clears the list and reloads it.
 */
package com.alleno.prototype.module.doctor_advice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.common.base.BaseRefreshListFragment;
import com.alleno.prototype.module.doctor_advice.model.DoctorOrderResult;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import advice.ui.ShortAdviceAdapter;

import app.order.api.OrderApi;

import rx.Subscription;

import rx.functions.Action1;

import app.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alleno.prototype.rxbus.RxBus;

//短期医嘱
public class ShortAdviceFragment extends BaseRefreshListFragment<MultiItemEntity, DoctorOrderResult> {

    /**
     * Static and separate from LongAdviceFragment's key, yet the same bus events overwrite both.
     */
    public static String adviceKey;
    @Override
    public BaseAdapter<MultiItemEntity> createAdapter() {
        // Unlike the long-term fragment, the adapter gets no type and is not bound to the list
        // view here.
        return new ShortAdviceAdapter(getActivity(),items,refreshView);
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View v, int position) {
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            adviceKey = bundle.getString("key1");
        }
    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<DoctorOrderResult>>> callback) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        // The type is fixed at "temp", whatever arguments were passed.
        request = ServiceProvider.getService(OrderApi.class).getOrders(adviceKey,"temp");
        request.enqueue(callback);
    }

    @Override
    public List<MultiItemEntity> convertData(List<DoctorOrderResult> data) {
        // Reuses LongAdviceBean, so each row carries one blank detail child, as in the long-term
        // list.
        List<MultiItemEntity> items = new ArrayList<>();
        for (DoctorOrderResult doctorOrderResult : data) {
            LongAdviceBean longAdviceBean = new LongAdviceBean(doctorOrderResult);
            items.add(longAdviceBean);
        }
        return items;
    }

    @Override
    public void initView() {
        observeAdviceKey();
        super.initView();
    }

    private void observeAdviceKey() {
        Subscription s = RxBus.getDefault().toObservable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                adviceKey = s;
                refreshView.scrollToPosition(0);
                // Clearing and reloading are posted to run later on the main thread, after the
                // jump to the top.
                refreshView.post(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        refreshView.refresh();
                    }
                });
            }
        });
        addSubscription(s);
    }
}
