/*
 * Shows a patient and service board for one chat session. show(sessionId) makes it visible and
 * reads the session's section id and conversation from MessageDataEx. Conversation type "1" fills
 * the online group from local conversation data: either a remaining-message count or a per-second
 * countdown. Any other type fetches a work order through OrderApi, choosing the endpoint by
 * section id, and fills in the patient info, phone, address and appointment time. The edit icon
 * opens a time picker, rejects past times and posts the update. mCall holds the latest request so
 * hide() can cancel it, and initItemShowEnable keeps the appointment/address group untouched until
 * offline data has loaded.
 */
package com.alleno.prototype.module.session.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.ClickUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.OrderApi;
import com.alleno.prototype.widget.model.PatientAddressBean;
import com.alleno.prototype.widget.model.WorkOrderBean;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.PhoneCallHelper;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.utils.MessageDataEx;

import com.alleno.txutils.log.Logger;

import app.network.adapter.CancelableCall;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.common.DateUtils;
import app.common.DatePickerHelper;

public class PatientInfoBoardView extends FrameLayout {

    /**
     * Stays false until an offline work order loads successfully. Until then initItemShow returns
     * at once, so neither the fold click nor initPatientInfoBoard changes the appointment/address
     * group.
     */
    private boolean initItemShowEnable = false;

    /**
     * The countdown casts this to Activity, so the view must be inflated with an Activity context.
     */
    private final Context context;
    private TextView tvPatientAppointmentTime;
    private TextView tvPatientInfo;
    private TextView tvPatientPhone;
    private TextView tvPatientServiceName;
    private TextView tvPatientServiceAddress;
    private TextView tvOfflineServiceName;
    private TextView tvKeyOfflineServiceLeft;
    private TextView tvOfflineServiceLeft;
    private Group groupOffline;
    private Group groupOfflineFold;
    private Group groupOnline;

    /**
     * Conversation for the current session, or null when MessageDataEx has none. In that case
     * refreshPage returns early and initPatientInfoBoard stops before loading anything.
     */
    private IMGroupExtraBean.DataBean.ConversationBean mConversation;

    private ImageView ivEditAppointmentTime;

    private String sessionId;
    /**
     * Countdown subscription. loadOnlineService unsubscribes the previous one before storing a new
     * one.
     */
    private Subscription subscription;

    /**
     * Latest call from commitAppointmentTime or loadOfflineService. Each new request overwrites
     * it, and hide() cancels only the one stored here.
     */
    private CancelableCall mCall;

    private Group groupAppointmentTimeAddress;
    private TextView tvFold;
    private ImageView ivFold;
    /**
     * Compared as a string against "9", "19" and "10" to choose the endpoint, the detail link and
     * group visibility. Any other value matches no branch.
     */
    private String mSectionId;
    private String mOrderNo;

    /**
     * Only view lookup happens here; nothing loads until show(sessionId).
     */
    public PatientInfoBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The caller appends ":00" to the picked time. On code 0 the label is rewritten through
     * setAppointmentTime, whose "yyyy-MM-dd HH:mm" parse reads from the start and ignores the
     * trailing seconds, so the label shows minutes only.
     */
    private void commitAppointmentTime(String timeString) {
        mCall = OrderApi.updateOrderDate(mOrderNo, timeString, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew hrn) {
                // A non-zero code goes through onError, so the server's message shows as a toast
                // just like a transport failure.
                if (hrn.getCode() == 0) {
                    if (tvPatientAppointmentTime != null) {
                        setAppointmentTime(timeString);
                        ToastHelper2.showShortToast("预约时间成功");
                    }
                } else onError(new TxException(hrn));
            }
        });
    }

    private void init() {
        // Passing this as root attaches the inflated children to the FrameLayout, so the lookups
        // below find them.
        View view = View.inflate(context, R.layout.layout_patient_info_board, this);
        tvPatientInfo = view.findViewById(R.id.tv_patient_info);
        tvPatientPhone = view.findViewById(R.id.tv_phone);
        tvPatientServiceName = view.findViewById(R.id.tv_service_name);
        tvPatientAppointmentTime = view.findViewById(R.id.tv_appointment_time);
        tvPatientServiceAddress = view.findViewById(R.id.tv_service_address);
        ivEditAppointmentTime = view.findViewById(R.id.iv_edit_appointment_time);
        tvOfflineServiceName = view.findViewById(R.id.tv_offline_service_name);
        tvKeyOfflineServiceLeft = view.findViewById(R.id.tv_key_offline_service_left);
        tvOfflineServiceLeft = view.findViewById(R.id.tv_offline_service_left);
        groupOffline = view.findViewById(R.id.group_offline);
        groupOfflineFold = view.findViewById(R.id.group_offline_fold);
        groupOnline = view.findViewById(R.id.group_online);
        groupAppointmentTimeAddress = view.findViewById(R.id.group_appointment_time_address);
        ivFold = view.findViewById(R.id.iv_fold);
        tvFold = view.findViewById(R.id.tv_fold);
    }

    /**
     * Called on every show, after mOrderNo and mSectionId are set, because the listeners read
     * those fields at click time.
     */
    private void initClick() {
        findViewById(R.id.tv_show_patient).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Without an order number no detail page is opened.
                if (!TextUtils.isEmpty(mOrderNo)) {
                    // The section "9" link carries only the order number. Sections "19" and "10"
                    // also append the team id from the session's group extra, and do nothing if
                    // that extra or its data is null.
                    if (TextUtils.equals("9", mSectionId)) {
                        String url = String.format("exampledoctor://torrilio?appid=__UNI__PLACEHOLDER&url=/pages/service/detail?order_no=%s", mOrderNo);
                        MDTWebActivity.start(context, new HybridActivityParams().setUrl(url));
                    } else if (TextUtils.equals("19", mSectionId)) {
                        IMGroupExtraBean imGroupExtra = MessageDataEx.getIMGroupExtra(sessionId);
                        if (imGroupExtra != null && imGroupExtra.getData() != null) {
                            String teamId = imGroupExtra.getData().getTeam_id();
                            String url = String.format("exampledoctor://torrilio?appid=__UNI__PLACEHOLDER&url=/pages/service/detail?order_no=%s&team_id=%s", mOrderNo, teamId);
                            MDTWebActivity.start(context, new HybridActivityParams().setUrl(url));
                        }
                    } else if (TextUtils.equals("10", mSectionId)) {
                        IMGroupExtraBean imGroupExtra = MessageDataEx.getIMGroupExtra(sessionId);
                        if (imGroupExtra != null && imGroupExtra.getData() != null) {
                            String teamId = imGroupExtra.getData().getTeam_id();
                            String url = String.format("exampledoctor://torrilio?appid=__UNI__PLACEHOLDER&url=/pages/service/detail?order_no=%s&team_id=%s", mOrderNo, teamId);
                            MDTWebActivity.start(context, new HybridActivityParams().setUrl(url));
                        }
                    }


                }
            }
        });
        findViewById(R.id.ll_fold).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The label text itself serves as the fold state. The expand label shows the fold
                // group and switches to the collapse label and up arrow; any other text hides the
                // group.
                if (tvFold.getText().toString().equals("展开")) {
                    groupOfflineFold.setVisibility(VISIBLE);
                    tvFold.setText("收起");
                    ivFold.setImageResource(R.mipmap.ic_arrow_up_gray);
                } else {
                    groupOfflineFold.setVisibility(GONE);
                    tvFold.setText("展开");
                    ivFold.setImageResource(R.mipmap.ic_arrow_down_gray);
                }
                // Re-applies the section rule to the appointment/address group after the fold
                // group changes. It has no effect before the offline data has loaded.
                initItemShow();
            }
        });
    }

    /**
     * offline完成后，初始化item显示
     */
    private void initItemShow() {
        // For a section other than the three listed, the group's visibility is left as it was.
        if (!initItemShowEnable) return;
        if (TextUtils.equals("9", mSectionId)) {
            groupAppointmentTimeAddress.setVisibility(VISIBLE);
        } else if (TextUtils.equals("19", mSectionId) || TextUtils.equals("10", mSectionId)) {
            groupAppointmentTimeAddress.setVisibility(GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initPatientInfoBoard(String sessionId) {
        // Stored because the click handlers and the countdown look up the session again later.
        this.sessionId = sessionId;
        mSectionId = MessageDataEx.getSectionId(sessionId);
        mConversation = MessageDataEx.getConversation(sessionId);
        Logger.debug(JsonUtils.toJson(mConversation));
        // With no conversation the board stays visible but unfilled, no listeners are attached and
        // mOrderNo keeps its previous value.
        if (mConversation == null) return;
        mOrderNo = mConversation.getOrder_no();
        // Type "1" uses only local conversation data. Every other type, including null, fetches
        // the work order.
        if (TextUtils.equals("1", mConversation.getType())) {
            loadOnlineService();
        } else {
            loadOfflineService();
        }
        initClick();
        initItemShow();
    }

    /**
     * The picker starts at the current label with ":00" appended, or at now when the label is
     * empty. It returns a "yyyy-MM-dd HH:mm" string.
     */
    private void pickAndCommitTime() {
        String time = tvPatientAppointmentTime.getText().toString();
        DatePickerHelper s = new DatePickerHelper(context);
        String nowStr = DateUtils.formatNow("yyyy-MM-dd HH:mm");
        String start = TextUtils.isEmpty(time) ? nowStr : time + ":00";
        s.createTimePicker(3, nowStr, null, start, (s1, v) -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = f.parse(s1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A time not strictly after the current moment shows a toast and reopens the picker,
            // repeating until a later time is chosen. A string that fails to parse leaves date
            // null and is committed as picked.
            if (date != null && !date.after(new Date())) {
                ToastHelper2.showLongToast("预约时间不能早于当前时间，请重新选择");
                // replay
                pickAndCommitTime();
            } else {
                commitAppointmentTime(s1 + ":00");
            }
        });
    }

    private void loadOfflineService() {
        // The offline groups are switched on before the request returns. On failure hide() removes
        // the whole board.
        groupOffline.setVisibility(VISIBLE);
        groupOfflineFold.setVisibility(VISIBLE);
        groupOnline.setVisibility(GONE);
        LoadingCallback callback = new LoadingCallback<HttpResultNew<WorkOrderBean>>() {
            @Override
            public void onError(TxException e) {
                // hide current view
                hide();
            }

            @Override
            public void onSuccess(HttpResultNew<WorkOrderBean> hrn) {
                if (hrn.getCode() == 0) {
                    WorkOrderBean bean = hrn.getData();
                    PatientAddressBean address = bean.getAddress();
                    // Sex "0" and "1" map to the two labels; other values give an empty string,
                    // leaving two spaces between name and age.
                    String gender = TextUtils.equals("0", bean.getPatient_sex()) ? "女" : TextUtils.equals("1", bean.getPatient_sex()) ? "男" : "";
                    String patientInfo = String.format("%s %s %s岁", bean.getPatient_name(), gender, bean.getPatient_age());
                    tvPatientInfo.setText(StringUtils.nullToEmpty(patientInfo));
                    tvPatientServiceName.setText(StringUtils.nullToEmpty(bean.getSku_name()));

                    // A ward reservation state of 1 uses the ward date; any other state uses the
                    // plain reservation date.
                    if (bean.getReserve_order_ward_state() == 1) {
                        setAppointmentTime(bean.getReserve_order_ward_date());
                    } else {
                        setAppointmentTime(bean.getReserve_order_date());
                    }

                    // Defaults to the patient's phone; a non-empty address phone replaces it
                    // below.
                    String phone = bean.getPatient_phone();
                    // The icon tint, the picker listener and refreshPage all run only when the
                    // work order has an address.
                    if (address != null) {
                        // Province, city, county, detail address and house number are joined with
                        // no separators.
                        String fullAddress = String.format("%s%s%s%s%s", address.getProvince(), address.getCity(), address.getCounty(), address.getDetail_address(), address.getHouse_number());
                        tvPatientServiceAddress.setText(StringUtils.nullToEmpty(fullAddress));
                        ivEditAppointmentTime.setColorFilter(getResources().getColor(R.color.colorPrimary, null));

                        ivEditAppointmentTime.setOnClickListener(view -> {
                            pickAndCommitTime();

                        });

                        if (!TextUtils.isEmpty(address.getPhone())) {
                            phone = address.getPhone();
                        }
                        // Must come after setOnClickListener, which makes the icon clickable;
                        // refreshPage then sets clickability by reservation status.
                        refreshPage();
                    }
                    tvPatientPhone.setText(StringUtils.nullToEmpty(phone));
                    if (!TextUtils.isEmpty(phone)) {
                        // Copied into an effectively final local for the lambda, since phone is
                        // reassigned above.
                        String dialNumber = phone;
                        tvPatientPhone.setOnClickListener(v -> {
                            PhoneCallHelper.INSTANCE.dialPhone(dialNumber);
                        });
                    }
                    // Enabled only after every field is filled, then applied at once.
                    initItemShowEnable = true;
                    initItemShow();
                } else
                    onError(new TxException(hrn));
            }
        };
        // each section type loads its work order from its own endpoint
        if (TextUtils.equals("9", mSectionId))
            mCall = OrderApi.fetchWorkOrder(mOrderNo, callback);
        else if (TextUtils.equals("19", mSectionId))
            mCall = OrderApi.fetchWorkOrderDetail(mOrderNo, callback);
        else if (TextUtils.equals("10", mSectionId))
            mCall = OrderApi.fetchWorkOrderStatus(mOrderNo, callback);
    }

    /**
     * Fills the online group entirely from the conversation without any request. is_control "1"
     * shows a message count; anything else shows remaining time.
     */
    private void loadOnlineService() {
        groupOffline.setVisibility(GONE);
        groupOfflineFold.setVisibility(GONE);
        groupOnline.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(mConversation.getSku_name())) {
            tvOfflineServiceName.setText(mConversation.getSku_name());
        }
        if (TextUtils.equals("1", mConversation.getIs_control())) {
            Pair<Integer, String> pair = MessageDataEx.getLeftMsgCountHl(sessionId);
            int remainMsgCount = pair.first;
            // Only "patient" gets the patient label; any other value, including null, gets the
            // doctor label.
            String role = TextUtils.equals("patient", pair.second) ? "(患者)" : "(医生)";
            tvKeyOfflineServiceLeft.setText("剩余条数");
            tvOfflineServiceLeft.setText(String.format(Locale.CHINA, "%d %s", remainMsgCount, role));
        } else {
            tvKeyOfflineServiceLeft.setText("剩余时间");
            // A closed session shows a zeroed countdown and starts no timer.
            if (MessageDataEx.isConversationClosed(sessionId)) {
                tvOfflineServiceLeft.setText("0天0时0分0秒");
            } else {
                String endTime = mConversation.getFinish_time();
                if (!TextUtils.isEmpty(endTime)) {
                    // 如果有就取消
                    if (subscription != null && !subscription.isUnsubscribed())
                        subscription.unsubscribe();
                    // The first tick comes one second after subscribing. Each tick recomputes the
                    // label from finish_time through DateUtils rather than counting ticks, so it
                    // follows the clock. takeWhile ends the stream at the first tick after the
                    // hosting Activity is destroyed.
                    subscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                            .takeWhile(l -> {
                                return !((Activity) context).isDestroyed();
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (tvOfflineServiceLeft != null) {
                                    String countdown = DateUtils.formatCountdown(endTime);
                                    tvOfflineServiceLeft.setText(countdown);
                                }
                            });
                }
            }
        }
    }

    /**
     * Normalizes to "yyyy-MM-dd HH:mm": longer input such as one with seconds is parsed from the
     * start and trimmed. Unparseable text is shown as is, and empty or null input leaves the label
     * unchanged.
     */
    private void setAppointmentTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            try {
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = s.parse(time);
                tvPatientAppointmentTime.setText(s.format(date));
            } catch (ParseException e) {
                tvPatientAppointmentTime.setText(time);
                e.printStackTrace();
            }

        }
    }

    /**
     * Cancels only the call held in mCall.
     */
    public void hide() {
        this.setVisibility(GONE);
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public void refreshPage() {
        if (mConversation == null || ivEditAppointmentTime == null) return;
        String orderStatus = mConversation.getReserve_order_status();
        // The edit icon is visible and clickable only for reservation status "3" or "4". Otherwise
        // alpha 0 hides it while it keeps its space in the layout.
        if (TextUtils.equals("3", orderStatus) || TextUtils.equals("4", orderStatus)) {
            ivEditAppointmentTime.setAlpha(1f);
            ivEditAppointmentTime.setClickable(true);
        } else {
            ivEditAppointmentTime.setAlpha(0f);
            ivEditAppointmentTime.setClickable(false);
        }
    }

    /**
     * Public entry point. Each call re-reads the session and starts new requests.
     */
    public void show(String sessionId) {
        this.setVisibility(VISIBLE);
        initPatientInfoBoard(sessionId);
    }
}
