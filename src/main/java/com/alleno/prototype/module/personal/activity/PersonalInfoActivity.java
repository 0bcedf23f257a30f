/*
 * Builds the personal-info screen. initView reads the session User to fill the avatar and the
 * employee id, level and department texts, and creates the avatar popup on the avatar image.
 * initClick wires the rows to that popup, the QR code screen, two web pages and a copy action.
 * initData requests doctor info and keeps the national doc code for both display and copying.
 * avatarUploader is set only in initView, yet the avatar click and onActivityResult both use it,
 * so initView must run before either.
 */
package com.alleno.prototype.module.personal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.account.UserUtils;
import app.image.ImageLoader;
import avatar.AvatarUploadPopup;
import app.network.HttpRequests;
import session.UserSession;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityPersonalInfoBinding;
import com.alleno.prototype.module.contacts.model.DoctorInfoBean;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;

/**
 * Shows the signed-in user's profile fields from the session, fetches the national doctor code
 * from the server, and handles avatar changes through AvatarUploadPopup.
 */
public class PersonalInfoActivity extends BaseTitleActivity {
    private ActivityPersonalInfoBinding binding;
    /**
     * Bound to the avatar image view and shared by the change-avatar click and onActivityResult.
     */
    AvatarUploadPopup avatarUploader;
    /**
     * Stays null until the doctor-info request returns code 0 with data. While it is null or
     * empty, the copy click does nothing.
     */
    private String nationalDocCode;

    @Override
    protected ViewBinding getViewByBinding() {
        // Kept in a field because every other method reaches its views through it.
        binding = ActivityPersonalInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView tv) {
        tv.setText("个人信息");
    }

    @Override
    protected void initClick() {
        super.initClick();

        binding.llChangAvatar.setOnClickListener(v -> {
            avatarUploader.show();
        });

        binding.llPersonalQrcode.setOnClickListener(v -> {
            startAnimActivity(new Intent(this, MyQRcodeActivity.class));
        });
        // Both rows open MDTWebActivity on the same doctor-card page and differ only in one query
        // parameter.
        binding.llDoctorGrjj.setOnClickListener(v -> {
            HybridActivityParams params = new HybridActivityParams();
            params.setUrl("https://wx.hospital.example:29081/front/ehospital-doctor-front/#/doctorCard?type=bga");
            MDTWebActivity.start(PersonalInfoActivity.this, params);

        });
        binding.llDoctorGrsc.setOnClickListener(v -> {
            HybridActivityParams params = new HybridActivityParams();
            params.setUrl("https://wx.hospital.example:29081/front/ehospital-doctor-front/#/doctorCard?type=brief");
            MDTWebActivity.start(PersonalInfoActivity.this, params);
        });

        binding.llPersonalYibaoNo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(nationalDocCode)) {
                StringUtils.copyText(this, nationalDocCode);
                ToastHelper2.showShortToast("已复制到剪贴板");
            }
        });
    }

    @Override
    public void initData() {
        addCall(HttpRequests.getDoctorInfo(new LoadingCallback<HttpResultNew<DoctorInfoBean>>() {
            @Override
            public void onSuccess(HttpResultNew<DoctorInfoBean> bean) {
                // Only code 0 counts as success. A zero-code reply with null data leaves both the
                // field and the text view untouched.
                if (bean.getCode() == 0) {
                    DoctorInfoBean data = bean.getData();
                    if (data != null) {
                        nationalDocCode = data.getNational_doc_code();
                        binding.tvYibaoNo.setText(StringUtils.emptyToDash(nationalDocCode));
                    }
                } else {
                    // Non-zero codes go to onError, which is empty, so a failed lookup shows
                    // nothing and leaves nationalDocCode null.
                    onError(new TxException(bean));
                }
            }

            @Override
            public void onError(TxException e) {

            }
        }));
    }

    @Override
    public void initView() {
        avatarUploader = new AvatarUploadPopup(this, binding.ivPerInfoAvatar);
        // user is dereferenced below without a check, so a user must already be stored in the
        // session.
        User user = UserSession.getUserAs(User.class);
        ImageLoader.loadRounded(this, binding.ivPerInfoAvatar, UserUtils.getAvatarOrGenderIcon(user), 4,
                UserUtils.getGenderIcon(user.getGender()));
        // Each text goes through emptyToDash before display, as the doc code does in initData.
        binding.tvPerInfoEmployeeId.setText(StringUtils.emptyToDash(user.getEmployee_id()));
        binding.tvPerInfoDocLevel.setText(StringUtils.emptyToDash(user.getDocLevel()));
        binding.tvPerInfoDeptName.setText(StringUtils.emptyToDash(user.getDept_name()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so AvatarUploadPopup can handle the ones that belong to it.
        avatarUploader.onActivityResult(requestCode, resultCode, data);
    }
}
