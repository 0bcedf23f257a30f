/*
 * Shows one doctor's profile, looked up by username. initView prefixes the username, decides
 * whether the viewer is that doctor and whether the message button shares a card, then asks
 * ContactInfoViewModel to load the contact and observes the result. A loaded doctor is bound to
 * the views, while a missing username or a null result shows a dialog that closes the screen. The
 * phone button goes through PhoneProtector, whose callback shows the number and dials it. The
 * message button sends a business card or opens a P2P chat.
 */
package com.alleno.prototype.module.contacts.activity;


import com.blankj.utilcode.util.ColorUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityContactInfoBinding;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.txutils.util.PhoneCallHelper;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.tools.DemoCache;

import viewmodel.ContactInfoViewModel;

import safe.PhoneProtector;
import safe.SensitiveCrypto;

import app.common.AvatarHelper;
import app.common.StringHelper;

import session.UserSession;

import app.image.ImageLoader;

/**
 * 用户信息
 */
public class ContactInfoActivity extends BaseTitleActivity {
    /**
     * Created in getViewByBinding, which must run before initView and initClick touch any view.
     */
    private ActivityContactInfoBinding binding;
    /**
     * Null until the view model delivers a doctor. The click handlers read it.
     */
    private ContactDoctor contactDoctor;
    private ContactInfoViewModel viewModel;
    private boolean isSelf = false;
    private boolean isShareCard = false;

    /**
     * Builds the view model together with the binding so both exist before initView.
     */
    @Override
    protected ViewBinding getViewByBinding() {
        viewModel = new ViewModelProvider(this).get(ContactInfoViewModel.class);
        binding = ActivityContactInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        String username = getIntent().getStringExtra("username");
        // Without a username there is nothing to load, so only the dialog is shown and loading is
        // skipped.
        if (TextUtils.isEmpty(username)) {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitleText("提示");
            customDialog.setContent("未查询到此用户");
            customDialog.setCancelVisibility(View.GONE);
            customDialog.setConfirmButton("知道了", this::onUserNotFoundClose);
            customDialog.present(false);
            return;
        }
        // Usernames are stored with this prefix, e.g. "abc" becomes "1245_abc". One that already
        // starts with "1245" is kept as is.
        if (!username.startsWith("1245")) {
            username = "1245" + "_" + username;
        }

        binding.ivContactPhone.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
        // 是否是自己
        isSelf = UserSession.getUserAs(User.class).getUsername().equals(username);
        boolean fromCard = getIntent().getBooleanExtra("fromCard", false);
        // Card sharing comes from the global DemoCache flag, but is turned off when this profile
        // was opened from a card.
        isShareCard = DemoCache.isShareDoctor && !fromCard;
        if (isShareCard) binding.tvContactMessage.setText("分享名片");

        viewModel.loadContact(username);
        // Each value delivered is passed to showDoctorInfo, which binds it or reports that it was
        // not found.
        viewModel.getContact().observe(this, this::showDoctorInfo);
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("医生信息");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initClick() {
        binding.ivContactPhone.setOnClickListener(v -> {
            // Hands the stored phone value to PhoneProtector under the field name "phone".
            // Whatever number it passes back goes to copyPhone.
            PhoneProtector.handleSensitiveField("phone", contactDoctor.getPhone(), this::copyPhone);
        });
        binding.tvContactMessage.setOnClickListener(v -> {
            // The same button sends the doctor's card when sharing, and otherwise opens a
            // one-to-one chat, but only for a non-empty username.
            if (isShareCard) {
                IMTools.sendBusinessCard(ContactInfoActivity.this, contactDoctor);
            } else {
                if (!TextUtils.isEmpty(contactDoctor.getUsername())) {
                    NimUIKit.startP2PSession(this, contactDoctor.getUsername());
                }
            }
        });
    }

    private void showDoctorInfo(ContactDoctor contactDoctor) {
        if (contactDoctor != null) {
            bindDoctor(contactDoctor);
        } else {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitleText("提示");
            customDialog.setContent("未查询到此用户");
            customDialog.setCancelVisibility(View.GONE);
            customDialog.setConfirmButton("知道了", this::onUserNotFoundExit);
            customDialog.present(false);
        }
    }

    /**
     * Keeps the doctor for the click handlers and sets row visibility. Each row is hidden when its
     * value is empty.
     */
    private void bindDoctor(ContactDoctor contactDoctor) {
        this.contactDoctor = contactDoctor;
        String doctorName = contactDoctor.getName();
        // The displayed number is the plain part that SensitiveCrypto extracts from the stored
        // phone. Its emptiness decides whether the phone row appears.
        String doctorPhone = SensitiveCrypto.getPlainPart(contactDoctor.getPhone());
        binding.tvContactDept.setText(contactDoctor.getDept_name());
        binding.tvContactName.setText(doctorName);
        binding.tvContactLevel.setText(StringHelper.placeholderIfNull(contactDoctor.getDoc_level()));
        ImageLoader.getInstance().loadCircleWithFallback(this, binding.ivContactAvatar,
                contactDoctor.getBitmapAvatar(),
                AvatarHelper.getDefaultAvatar(contactDoctor.getName(), contactDoctor.getGender()));

        binding.rlDept.setVisibility(TextUtils.isEmpty(contactDoctor.getDept_name()) ? View.GONE : View.VISIBLE);
        binding.ivContactPhone.setVisibility(TextUtils.isEmpty(doctorPhone) ? View.GONE : View.VISIBLE);
        binding.rlLevel.setVisibility(TextUtils.isEmpty(contactDoctor.getDoc_level()) ? View.GONE : View.VISIBLE);

        // For one's own profile the number is always shown, and the call and message buttons are
        // hidden because they would target oneself.
        if (isSelf) {
            if (TextUtils.isEmpty(doctorPhone)) {
                binding.rlPhone.setVisibility(View.GONE);
            } else {
                binding.rlPhone.setVisibility(View.VISIBLE);
                binding.tvContactPhone.setText(doctorPhone);
            }
            binding.ivContactPhone.setVisibility(View.GONE);
            binding.tvContactMessage.setVisibility(View.GONE);
        } else {
            binding.tvContactMessage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(doctorPhone)) {
                binding.rlPhone.setVisibility(View.GONE);
            } else {
                binding.rlPhone.setVisibility(View.VISIBLE);
                // An is_hide of 1 replaces the number with a hidden notice and removes the dial
                // icon. Other values show the number and the icon.
                if (contactDoctor.getIs_hide() == 1) {
                    binding.tvContactPhone.setText("手机号已被隐藏");
                    binding.ivContactPhone.setVisibility(View.GONE);
                } else {
                    binding.tvContactPhone.setText(doctorPhone);
                    binding.ivContactPhone.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the number from PhoneProtector in the phone row and dials it through PhoneCallHelper.
     */
    private void copyPhone(String phoneNumber) {
        binding.tvContactPhone.setText(phoneNumber);
        PhoneCallHelper phoneHelper = PhoneCallHelper.INSTANCE;
        phoneHelper.dialPhone(phoneNumber);
    }

    /**
     * Confirm handler for the dialog shown on a missing username: it dismisses the dialog and
     * closes the screen.
     */
    private void onUserNotFoundClose(CustomDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Confirm handler for the dialog shown on a null load result, with the same dismiss-and-close
     * behaviour.
     */
    private void onUserNotFoundExit(CustomDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Opens the profile by the doctor's username, which initView prefixes if needed.
     */
    public static void start(Context context, ContactDoctor contactDoctor) {
        start(context, contactDoctor.getUsername());
    }

    /**
     * Passes the start to RouterContactInfoActivity instead of launching this class directly.
     */
    public static void start(Context context, String username) {
        RouterContactInfoActivity.start(context, username);
    }
}
