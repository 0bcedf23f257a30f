/*
 * Shows a dialog listing gift-count options fetched from the server and lets the user pick at most
 * one before confirming. The constructor inflates the layout and starts
 * OrderApi.getGiveMsgPatients. When the call succeeds, fails or returns a nonzero code,
 * bindPatients runs; it wires the buttons and fills the RecyclerView through
 * GivePatientTimesAdapter. Item clicks flip the isChecked flags on the shared patients list and
 * record the choice in selectedIndex. The confirm button reads that value and hands it to the
 * OnGiveCountListener. showDialog or showDefault attaches the prebuilt view and displays it.
 */
package com.alleno.prototype.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.model.GiveMsgPatientBean;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;

import java.util.ArrayList;
import java.util.List;

import app.common.KeyboardHelper;

public class GiveCountDialog extends Dialog {
    private Context context;
    private View rootView;
    private TextView titleView, confirmView, cancelView;
    private RecyclerView recyclerView;
    private List<GiveMsgPatientBean> patients = new ArrayList<>();
    private GivePatientTimesAdapter adapter;
    /**
     * Holds the checked item's getId() value, not its list position, or -1 when nothing is
     * checked; the confirm handler refuses to proceed while it is -1.
     */
    private int selectedIndex = -1;
    private OnGiveCountListener listener;

    public GiveCountDialog(Context context) {
        super(context, com.alleno.prototype.R.style.CornerDialog);
        this.context = context;
        // Building the view also starts the network request. The buttons have no click handlers
        // until that request completes.
        this.rootView = createView();
        // Must run before setContentView, which is only called later in showDialog, so this order
        // holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give_patient, null);
        titleView = (TextView) view.findViewById(R.id.tv_custom_dialog_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        confirmView = (TextView) view.findViewById(R.id.tv_custom_dialog_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_custom_dialog_cancel);
        titleView.setText("赠送次数");
        requestPatients();
        return view;
    }

    private void requestPatients() {
        OrderApi.getGiveMsgPatients(new LoadingCallback<HttpResultNew<List<GiveMsgPatientBean>>>() {
            @Override
            public void onError(TxException ex) {
                ToastHelper2.showShortToast(ex.getDetailMessage());
                // Binding an empty list still installs the button handlers, so cancel keeps
                // working after a failure.
                bindPatients(new ArrayList<GiveMsgPatientBean>());
            }

            @Override
            public void onSuccess(HttpResultNew<List<GiveMsgPatientBean>> hrn) {
                // A code of 0 counts as success; any other code goes through onError with the
                // server message, so it is toasted and an empty list is bound.
                if (hrn.getCode() == 0) {
                    bindPatients(hrn.getData());
                } else {
                    onError(new TxException(hrn.getMessage()));
                }
            }
        });
    }

    private void bindPatients(List<GiveMsgPatientBean> patients1) {
        titleView.setText("赠送次数");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClickCancel(GiveCountDialog.this, cancelView);
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a toast is shown and the dialog stays open.
                if (-1 == selectedIndex) {
                    ToastHelper2.showShortToast("请选择");
                    return;
                }
                if (null != listener) {
                    listener.onClickConfirm(GiveCountDialog.this, confirmView, selectedIndex);
                }
                dismiss();
            }
        });
        // The adapter and the item click handler below share this same list, so the checked flags
        // set on click are what convert draws.
        patients = patients1;
        adapter = new GivePatientTimesAdapter(patients);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                GiveMsgPatientBean item = patients.get(i);
                // single choice: toggle the clicked item, uncheck all others
                for (int ii = 0; ii < patients.size(); ii++) {
                    GiveMsgPatientBean bean = patients.get(ii);
                    if (ii == i) {
                        bean.setChecked(!bean.isChecked());
                    } else {
                        bean.setChecked(false);
                    }

                }
                if (item.isChecked()) {
                    selectedIndex = item.getId();
                } else {
                    selectedIndex = -1;
                }
                // Redraws every row, because checking one item may have unchecked another.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setListener(OnGiveCountListener listener) {
        this.listener = listener;
    }

    public void showDefault() {
        showDialog(true);
    }

    public void showDialog(boolean b) {
        // Casts the context, so the dialog must be built with an Activity or this throws
        // ClassCastException.
        KeyboardHelper.hideKeyboard((Activity) context);
        setContentView(rootView);
        // b controls both back-button cancel and outside-touch dismissal; showDefault passes true.
        setCancelable(b);
        setCanceledOnTouchOutside(b);
        show();
    }

    public interface OnGiveCountListener {
        void onClickCancel(GiveCountDialog dialog, View view);

        void onClickConfirm(GiveCountDialog dialog, View view, int index);
    }
}
