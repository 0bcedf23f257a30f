/*
 * Shows the signed-in user's card with a QR code, avatar, name, department, level and a gender
 * icon next to the name. The QR content is a JSON map holding the user id, encrypted with DesUtils
 * and drawn into a bitmap that the screen frees when it is destroyed.
 */
package com.alleno.prototype.module.personal.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.UserUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityZxingBinding;
import com.alleno.prototype.module.personal.model.User;
import app.common.QrCodeUtils;
import app.image.ImageLoader;
import log.LogUtil;
import session.UserSession;
import com.alleno.txutils.util.DesUtils;
import com.alleno.txutils.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 我的二维码页面
 */
public class MyQRcodeActivity extends BaseTitleActivity {

    private ActivityZxingBinding binding;
    private User user;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityZxingBinding.inflate(getLayoutInflater());

        return binding;
    }

    @Override
    public void initData() {
        // Every later step in this method reads this user, so it must be loaded first.
        user = UserSession.getUserAs(User.class);

        showQrCode();

        ImageLoader.getInstance().loadRounded(
                this, binding.ivZxingAvatar, UserUtils.getAvatarOrGenderIcon(user),
                4, UserUtils.getGenderIcon(user.getGender()));

        binding.tvZxingUsername.setText(user.getName());
        binding.tvZxingDeptName.setText(user.getDept_name());
        binding.tvZxingDocLevel.setText(user.getDocLevel());

        Drawable genderDrawable = getResources().getDrawable(TextUtils.equals("", user.getGender()) ? R.mipmap.sex_woman : R.mipmap.sex_man);
        // setCompoundDrawables draws a drawable using its own bounds, so they are set to its
        // minimum size first or the icon would not appear.
        genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
        binding.tvZxingUsername.setCompoundDrawables(null, null, genderDrawable, null);
    }

    @Override
    protected void setTitleName(TextView customTitleWidget) {
        customTitleWidget.setText("");
    }


    @Override
    public void initView() {

    }

    Bitmap qrBitmap;

    private void showQrCode() {
        LogUtil.logInfo("" + buildQrContent());
        // Calls buildQrContent again after the logging call above, so the map is built and
        // encrypted twice, with size arguments 600 and 600.
        qrBitmap = QrCodeUtils.createQrCode(buildQrContent(),
                600, 600, null, Color.BLACK);
        binding.ivZxingImage.setImageBitmap(qrBitmap);
    }

    private String buildQrContent() {
        Map map = new HashMap<>();
        map.put("", user.getId());
        LogUtil.logInfo("" + JsonUtils.toJson(map));
        // The text in the code is the encrypted form of the JSON, not the raw user id.
        String data = DesUtils.encrypt(JsonUtils.toJson(map));

        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the QR bitmap once the screen is gone to free its pixel memory, and clears the
        // field so it is not used again.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
