/*
 * Shows the signed-in user's profile: avatar, name, employee number, rows that open settings,
 * schedule, sharing, CA and web pages, and a label for online or offline consultation.
 * createBinding assigns binding. initView takes the VMHomeActivity shared with the host activity,
 * reads the section argument, fills in the user details, and sets which rows and labels are
 * visible from the business type, the WORK_STATE flag and the sign.type config. initData observes
 * the view model's treat state, which drives the label and workState. Tapping the avatar opens a
 * dialog whose chosen index goes to the view model, and the label changes only when the treat
 * state next emits.
 */
package com.alleno.prototype.module.main.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.account.UserUtils;
import app.ca.CaSignManager;
import app.config.AppConfigManager;
import app.common.ContactSyncTime;
import app.image.ImageLoader;
import session.UserSession;

import session.BooleanConstants;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.databinding.FragmentPersonalBinding;
import com.alleno.prototype.module.main.vm.VMHomeActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.AddMenuPopup;
import com.alleno.prototype.module.personal.activity.MultiSearchActivity;
import com.alleno.prototype.module.personal.activity.PersonalInfoActivity;
import com.alleno.prototype.module.personal.activity.SharePatientClientActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.schedule.activity.ScheduleActivity;
import com.alleno.prototype.module.session.CommonExpressionActivity;
import com.alleno.prototype.module.setting.activity.SettingActivity;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.network.model.SetTreatStateBean;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;

import com.alleno.txutils.log.Logger;

import event.AvatarChangedEvent;

import com.alleno.prototype.rxbus.RxBus;

import java.util.Arrays;
import java.util.List;

public class PersonalFragment extends BaseTitleFragment {
    /**
     * Status codes match the dialog item positions: 0 is offline at items[0] and 1 is online at
     * items[1], so a status serves directly as the checked index.
     */
    private static final int WORK_STATE_OFF = 0;
    private static final int WORK_STATE_ON = 1;
    private SectionBean section;
    private VMHomeActivity viewModel;
    //互联网服务
    private boolean isInternetService;
    /**
     * Last status received from the view model, used to preselect the dialog item; it starts as
     * off until the first treat state arrives.
     */
    private int workState = WORK_STATE_OFF;
    private FragmentPersonalBinding binding;

    public static PersonalFragment newInstance(SectionBean section) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", section);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            section = (SectionBean) args.getSerializable("param1");
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.llPersonalInfo.setOnClickListener(v -> openIntent(new Intent(requireActivity(), PersonalInfoActivity.class)));
        binding.llPersonalSchedule.setOnClickListener(v -> openIntent(new Intent(requireActivity(), ScheduleActivity.class)));
        binding.rlAvatar.setOnClickListener(v -> {
            // The dialog only opens while the state label is visible. The label is hidden when the
            // service is not internet, when WORK_STATE is off, for the community role, or when no
            // treat state is known.
            if (binding.tvWorkState.isShown()) {
                showWorkStateDialog();
            }
        });
        binding.llPersonalSetting.setOnClickListener(v -> openIntent(new Intent(requireActivity(), SettingActivity.class)));
        binding.llPersonalHelp.setOnClickListener(v -> MDTWebActivity.start(requireActivity(), new HybridActivityParams()
                .setUrl("https://articles.example/#/newsDetail?id=76468")));
        binding.llPersonalECard.setOnClickListener(v -> MDTWebActivity.start(requireActivity(), new HybridActivityParams()
                .setUrl("https://portal.example:29081/front/ehospital-doctor-front/#/jobCard")));
        // Reads section, so it depends on loadArguments having set it from the "param1" argument;
        // with an id of 12, the URL ends in section_id=12.
        binding.llChatRecord.setOnClickListener(v -> {
            String url = "https://portal.example:29081/front/ehospital-doctor-front/#/treatRecord?section_id=" + section.getId();
            MDTWebActivity.start(this.requireActivity(), new HybridActivityParams().setUrl(url));
        });
        binding.llPersonalShare.setOnClickListener(v -> openActivity(SharePatientClientActivity.class));
        binding.llPersonalCaManager.setOnClickListener(view -> CaSignManager.getInstance().openCaManager());
        binding.ivQrCode.setOnClickListener(view -> {
            // Chronic sections open the team QR page with the section's team_id put in place of
            // %s; every other business type opens the fixed doctor code page.
            if (TextUtils.equals("chronic", section.getBiz_type())) {
                MDTWebActivity.start(requireActivity(),
                        String.format("https://portal.example:29081/front/chronic-doctor-front/#/teamQrcode?team_id=%s",
                                section.getTeam_id()));
            } else {
                MDTWebActivity.start(requireActivity(),
                        "https://portal.example:29081/front/ehospital-doctor/index.html#/doctorCode");
            }
        });
        binding.llPersonalEditCyy.setOnClickListener(view ->
                CommonExpressionActivity.start("customer_service_doctor"));
    }

    /**
     * Receives every EventAction from the subscription in registerEvents and takes no action.
     */
    private void onEmptyEvent(EventAction e) {
    }

    private void loadAvatar(AvatarChangedEvent e) {
        // Avatar events can arrive after the fragment has left its activity. Loading is skipped
        // then, so no image load runs without an activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Unlike the load in initView, this one has no rounded corners and no gender icon
        // fallback.
        ImageLoader.load(getActivity(), binding.ivAvatar, e.avatar);
    }

    private void registerEvents() {
        // An AvatarChangedEvent replaces the avatar loaded in initView with e.avatar.
        addSubscription(RxBus.getInstance().toObservable(AvatarChangedEvent.class).subscribe(this::loadAvatar));
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(this::onEmptyEvent));
    }

    /**
     * Static, so it touches no fragment state. Only a repeat tap on the already selected tab at
     * index 4 writes a log line; nothing is refreshed.
     */
    private static void onHomeTabSelected(EventAction e) {
        if (TextUtils.equals("EventHomeTabPos", e.id)) {
            if (e.currentPos == 4 && e.clickPos == e.currentPos) {
                Logger.log("刷新个人中心");
            }
        }
    }

    @Override
    public void initData() {
        // This depends on viewModel and binding having already been set.
        observeWorkState();
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(PersonalFragment::onHomeTabSelected));
    }

    @Override
    public void initView() {
        // Scoped to the host activity, so this fragment gets the same VMHomeActivity instance, and
        // the same treat state, as any other caller using that activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(VMHomeActivity.class);
        loadArguments();
        ivLeft.setVisibility(View.GONE);
        registerEvents();
        User user = UserSession.getUserAs(User.class);
        // Without a session user, everything below is skipped, including the right icons, the
        // visibility of the service row and state label, and the CA row.
        if (user == null) return;
        ImageLoader.loadRounded(getActivity(), binding.ivAvatar,
                UserUtils.getAvatarOrGenderIcon(user), 4, UserUtils.getGenderIcon(user.getGender()));
        binding.tvFmPersonalName.setText(user.getName());
        String employeeIdStr = "工号：" + user.getEmployee_id();
        binding.tvFmPersonalEmployeeId.setText(employeeIdStr);
        //手动开启或关闭通话上下班，互联网服务才显示
        initRightIcons();
        // isInternetService stays false when there is no section, which hides both the service row
        // and the state label.
        if (this.section != null) {
            this.isInternetService = TextUtils.equals("internet", section.getBiz_type());
        }
        if (isInternetService) {
            binding.llService.setVisibility(View.VISIBLE);
            binding.tvWorkState.setVisibility(View.VISIBLE);
        } else {
            binding.llService.setVisibility(View.GONE);
            binding.tvWorkState.setVisibility(View.GONE);
        }
        // With WORK_STATE off, the label stays hidden whatever the business type, and
        // observeWorkState returns early as well.
        if (!BooleanConstants.WORK_STATE) {
            binding.tvWorkState.setVisibility(View.GONE);
        }

        // An empty sign.type leaves the CA row at its layout default; any other value shows the
        // row only when it is "ywx" or "bjca".
        String signType = AppConfigManager.getStringConfig("sign.type", "");
        if (!TextUtils.isEmpty(signType)) {
            List<String> signTypes = Arrays.asList("ywx", "bjca");
            findView(R.id.ll_personal_ca_manager).setVisibility(signTypes.contains(signType) ? View.VISIBLE : View.GONE);
        }
    }

    private void initRightIcons() {
        this.ivRight.setVisibility(View.VISIBLE);
        this.ivRight.setTag(R.mipmap.ic_search_white_q);
        this.ivRight.setImageResource(R.mipmap.ic_search_white_q);
        this.ivRight.setOnClickListener(v -> {
            // Search is refused with a toast while ContactSyncTime reports that contacts are still
            // loading.
            if (ContactSyncTime.isContactLoading(getActivity())) {
                ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
                return;
            }
            openActivity(MultiSearchActivity.class);
        });
        this.ivRight2.setVisibility(View.VISIBLE);
        this.ivRight2.setTag(R.mipmap.ic_plus_w);
        this.ivRight2.setImageResource(R.mipmap.ic_plus_w);
        this.ivRight2.setOnClickListener(v -> {
            // The popup is anchored on ivRight, the search icon, not on ivRight2, the icon that
            // was tapped.
            AddMenuPopup addMenuPop = new AddMenuPopup(requireActivity());
            addMenuPop.showPopupWindow(ivRight);
        });
    }

    @Override
    protected void setTitleName(TextView tv_center) {
        tv_center.setText(R.string.personal_title);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void observeWorkState() {
        if (!BooleanConstants.WORK_STATE) {
            return;
        }
        // For the community role, the chat record row and the label are hidden, the avatar is made
        // unclickable, and the treat state is not observed at all.
        if (TextUtils.equals(UserUtils.getCustomerServiceRole(), "community")) {
            binding.llChatRecord.setVisibility(View.GONE);
            binding.tvWorkState.setVisibility(View.GONE);
            binding.rlAvatar.setClickable(false);
            return;
        }
        // The fragment itself is the lifecycle owner; every emission goes to updateWorkState.
        viewModel.getTreatState().observe(this, this::updateWorkState);
    }

    /**
     * A null bean hides the label. Otherwise the label is shown, even if initView hid it, and
     * workState takes the bean's status.
     */
    private void updateWorkState(SetTreatStateBean workState) {
        if (workState != null) {
            binding.tvWorkState.setVisibility(View.VISIBLE);
            this.workState = workState.getStatus();
            // Only status 1 counts as online; any other value, such as 2, shows the grey offline
            // label.
            if (WORK_STATE_ON == this.workState) {
                binding.tvWorkState.setText("咨询在线");
                binding.tvWorkState.setTextColor(Color.parseColor("#ffffff"));
                binding.tvWorkState.setBackgroundColor(Color.parseColor("#FAAF26"));
            } else {
                binding.tvWorkState.setText("咨询离线");
                binding.tvWorkState.setTextColor(Color.parseColor("#B5B5B5"));
                binding.tvWorkState.setBackgroundColor(Color.parseColor("#DADADA"));
            }
        } else {
            binding.tvWorkState.setVisibility(View.GONE);
        }
    }

    private void showWorkStateDialog() {
        AlertDialog workStateDialog;
        String[] items = {"咨询离线", "咨询在线"};
        // workState is passed as the checked item, so with status 1 the online entry is
        // preselected.
        workStateDialog = new AlertDialog.Builder(getActivity(), R.style.XUITheme_AlertDialog)
                .setSingleChoiceItems(items, workState, this::onWorkStateSelected).create();
        // Touching outside closes the dialog without sending any status.
        workStateDialog.setCanceledOnTouchOutside(true);
        workStateDialog.show();
    }

    private void onWorkStateSelected(DialogInterface dialog, int position) {
        // The position is sent as a string, "0" for offline or "1" for online. workState and the
        // label are not changed here; they follow the next treat state the view model emits.
        viewModel.fetchTreatStateByStatus(requireActivity(), String.valueOf(position));
        dialog.dismiss();
    }

    @Nullable
    @Override
    protected ViewBinding createBinding(@Nullable ViewGroup container) {
        // binding is assigned here, and initClick, initView and every handler depend on it.
        return binding = FragmentPersonalBinding.inflate(getLayoutInflater(), container, false);
    }
}
