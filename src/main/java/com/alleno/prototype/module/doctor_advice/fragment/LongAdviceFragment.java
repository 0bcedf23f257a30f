/*
 * Shows long-term doctor's orders in a refreshable list. The key and type come from the fragment
 * arguments, and request asks OrderApi for the matching orders. convertData wraps each result as a
 * LongAdviceBean, and LongAdviceAdapter draws the rows. A String posted on the default RxBus
 * replaces the key, clears the list and reloads it, so later requests use the new key.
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

import advice.ui.LongAdviceAdapter;

import app.order.api.OrderApi;

import rx.Subscription;

import rx.functions.Action1;

import app.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alleno.prototype.rxbus.RxBus;

//长期医嘱
public class LongAdviceFragment extends BaseRefreshListFragment<MultiItemEntity, DoctorOrderResult> {

    /**
     * Static, so every instance of this fragment shares one key. onCreate and the bus listener
     * both overwrite it, and request reads it.
     */
    public static String adviceKey;
    private Subscription subscription;
    /**
     * Starts as "long", but onCreate replaces it with the "key2" argument whenever arguments
     * exist; getString gives null if that key is absent.
     */
    private String adviceType = "long";
    @Override
    public BaseAdapter<MultiItemEntity> createAdapter() {
        BaseAdapter<MultiItemEntity> mAdapter = new LongAdviceAdapter(getActivity(),items,refreshView,adviceType);
        mAdapter.bindToRecyclerView(refreshView);
        return mAdapter;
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
            adviceType = bundle.getString("key2");
        }
    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<DoctorOrderResult>>> callback) {
        // Cancels and drops any earlier pending call first, so only the newest request for the
        // current key stays queued.
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = ServiceProvider.getService(OrderApi.class).getOrders(adviceKey,adviceType);
        request.enqueue(callback);
    }

    @Override
    public List<MultiItemEntity> convertData(List<DoctorOrderResult> data) {
        // Builds one LongAdviceBean per result in the same order; an empty result gives an empty
        // list, and data must not be null.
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
        // Every String posted on the default bus is taken as a new key, whoever sent it, and a
        // subscribed ShortAdviceFragment receives it too.
        Subscription s = RxBus.getDefault().toObservable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                adviceKey = s;
                // Jumps to the top at once; clearing the shared list, notifying the adapter and
                // reloading are posted to run later on the main thread.
                refreshView.scrollToPosition(0);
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

    @Override
    public void onItemClick(BaseAdapter adapter, View v, int position) {

    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
