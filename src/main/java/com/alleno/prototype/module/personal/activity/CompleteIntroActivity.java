/*
 * Profile-completion form. The user enters name, ID number and phone, picks gender and birth date,
 * and chooses a photo that is kept as Base64 text. Session data pre-fills the fields, and an
 * 18-character ID number fills in birth date and gender by itself. Submitting runs validateInput,
 * which copies the fields into member variables, then submitInfo, which sends them through
 * AccountApi; on success it opens a web page and closes. Permission and activity results go to the
 * image picker.
 */
package com.alleno.prototype.module.personal.activity;


import com.blankj.utilcode.util.FileIOUtils;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityCompleteInfoBinding;
import com.alleno.prototype.module.login.model.CompleteInfoParams;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.network.callback.SimpleCallback2;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;

import java.io.File;

import app.common.DateUtils;
import app.common.DatePickerHelper;

import app.image.ImageLoader;

import avatar.ImagePickerPopup;

import session.UserSession;

/**
 * 完善信息页面
 */
public class CompleteIntroActivity extends BaseTitleActivity {

    private ActivityCompleteInfoBinding binding;

    private ImagePickerPopup imagePicker;
    //base64照片
    private String base64Image;
    //姓名
    private String userName;
    //身份证
    private String idCard;
    //性别
    private String sexText;
    //出生年月
    private String birthdayText;
    //手机号
    private String phoneNumber;


    /*性别*/
    String genderCode;
    /*性别坐标*/
    int genderIndex;


    @Override
    protected ViewBinding getViewByBinding() {
        // Every other method reads binding, so they all depend on this having run first.
        binding = ActivityCompleteInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.llPickSex.setOnClickListener(v -> {
            showSexDialog();
        });

        binding.llPickBirthday.setOnClickListener(v -> {
            showBirthdayPicker();
        });
        binding.tvCommit.setOnClickListener(v -> {
            // submitInfo reads the member fields that validateInput fills, so it must only follow
            // a successful validation.
            if (validateInput()) {
                submitInfo();
            }
        });

        binding.llPickFace.setOnClickListener(v -> {
            // imagePicker is read only at tap time; initImagePicker creates it from initData.
            imagePicker.showPopup();
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //解析信息
        addIdCardWatcher();
        // addIdCardWatcher has already run, so setting a saved 18-character ID below triggers the
        // watcher and derives birth date and gender; a non-empty saved birthday then overwrites
        // the derived date.
        SessionResult.UserBean user = UserSession.getUserAs(User.class);
        if (user != null) {
            String name = user.getName();
            if (!TextUtils.isEmpty(name)) {
                binding.etName.setText(name);
            }
            String idCard = user.getId_card();
            if (!TextUtils.isEmpty(idCard)) {
                binding.etIdCard.setText(idCard);
            }
            String phone = user.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                binding.etPhone.setText(phone);
            }
            SessionResult.DetailBean detail = user.getDetail();
            if (detail != null) {
                String birthday = detail.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    binding.tvBirthday.setText(birthday);
                }
            }
        }
        initImagePicker();
    }


    /**
     * 校验输入信息
     *
     */
    private boolean validateInput() {
        // Each field is copied into a member so that submitInfo sends exactly the values that were
        // checked.
        userName = binding.etName.getText().toString();
        idCard = binding.etIdCard.getText().toString();
        phoneNumber = binding.etPhone.getText().toString();

        birthdayText = binding.tvBirthday.getText().toString();
        sexText = binding.tvSex.getText().toString();

        // Checks stop at the first failure, in this order: name, ID, gender, birth date, phone,
        // phone format, photo; each failure shows its own toast.
        if (TextUtils.isEmpty(userName)) {
            ToastHelper2.showShortToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastHelper2.showShortToast("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(sexText)) {
            ToastHelper2.showShortToast("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(birthdayText)) {
            ToastHelper2.showShortToast("请选择出生日期");
            return false;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastHelper2.showShortToast("请输入手机号码");
            return false;
        }
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ToastHelper2.showShortToast("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(base64Image)) {
            ToastHelper2.showShortToast("请选择照片");
            return false;
        }

        return true;
    }

    /**
     * 提交个人信息
     */
    private void submitInfo() {
        CompleteInfoParams params = new CompleteInfoParams();
        params.setName(userName);
        params.setId_card(idCard);
        // Sends genderCode ("1" or "0"), set by the ID watcher or the gender dialog, not the
        // displayed sex text.
        params.setGender(genderCode);
        params.setBirthday(birthdayText);
        params.setPhone(phoneNumber);
        params.setBase64(base64Image);

        mCall = AccountApi.submitCompleteInfo(this, params, new AccountApi.ProfileUpdateCallback() {
            @Override
            public void onFailure(TxException exception) {
                ToastHelper2.showShortToast(exception.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                // A reply with a non-zero code is turned into a TxException and passed to
                // onFailure, so both failure paths show the detail message as a toast.
                if (result.getCode() == 0) {
                    onSaveSuccess();
                } else {
                    onFailure(new TxException(result));
                }
            }
        });
    }

    private void onSaveSuccess() {
        ToastHelper2.showShortToast("保存成功");
        MDTWebActivity.start(this, new HybridActivityParams()
                .setUrl("https://portal.example:29081/front/ehospital-doctor-front/#/jobCard"));
        // Closing after starting the web page removes this form from the back stack.
        finish();
    }


    private void addIdCardWatcher() {
        binding.etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                String id = editable.toString();
                // Only an 18-character value is parsed; any other length leaves the birth date and
                // gender that were shown before.
                if (id != null && id.length() == 18) {
                    // Indexes 6 to 13 hold the date: a number whose characters 6 to 13 are
                    // 19900521 gives 1990-05-21.
                    String year = id.substring(6, 10);
                    String month = id.substring(10, 12);
                    String day = id.substring(12, 14);
                    //拼接出生日期
                    String birthdayStr = year + "-" + month + "-" + day;
                    binding.tvBirthday.setText(birthdayStr);
                    //判断奇数为男，偶数为女
                    String sex = id.substring(16, 17);
                    if (!Character.isDigit(sex.charAt(0))) {
                        return;
                    }
                    // An odd digit means male: '3' gives index 0, code "1" and text 男. Even digits
                    // give index 1, code "0" and text 女, matching the order used in showSexDialog.
                    if (Integer.parseInt(sex) % 2 != 0) {
                        //男
                        genderIndex = 0;
                        genderCode = "1";
                        binding.tvSex.setText("男");
                    } else {
                        //女
                        genderIndex = 1;
                        genderCode = "0";
                        binding.tvSex.setText("女");
                    }
                }
            }
        });
    }

    private void initImagePicker() {
        imagePicker = new ImagePickerPopup(CompleteIntroActivity.this);
        imagePicker.setResultCallback(new SimpleCallback2<File>() {
            @Override
            public void onSuccess(final File imageFile) {
                // The whole file is read into memory and encoded; Base64.DEFAULT inserts line
                // breaks in the output. base64Image is what validateInput checks for the photo.
                byte[] imageBytes = FileIOUtils.readFile2BytesByStream(imageFile);
                base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                showHeaderImage(imageFile);
            }

            @Override
            public void onError(TxException exception) {
                // base64Image keeps any earlier photo when a pick fails.
                ToastHelper2.showShortToast("图片选择失败，请重试");
            }
        });
    }


    private void showBirthdayPicker() {
        DatePickerHelper datePicker = new DatePickerHelper(CompleteIntroActivity.this);
        String now = DateUtils.formatNow("yyyy-MM-dd");
        String birthday = binding.tvBirthday.getText().toString();
        // Dates range from 1900-01-01 to today; the picker opens at the birthday shown, or at
        // today when none is set.
        datePicker.createTimePicker(1, "1900-01-01", now, TextUtils.isEmpty(birthday) ? now : birthday, new DatePickerHelper.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String birthday, View view) {
                binding.tvBirthday.setText(birthday);
            }
        });
    }

    private void showSexDialog() {
        // Parallel arrays: a label and its code share an index, so both must change in step.
        final String[] SEX_ARRAYS = new String[]{"男", "女"};
        final String[] SEX_ARRAYS_CODE = new String[]{"1", "0"};
        // genderIndex preselects the current choice, which is 0 (男) by default because the int
        // field starts at 0.
        AlertDialog dialog = new AlertDialog.Builder(CompleteIntroActivity.this, R.style.XUITheme_AlertDialog)
                .setSingleChoiceItems(SEX_ARRAYS, genderIndex, (dialogInterface, which) -> {
                    binding.tvSex.setText(SEX_ARRAYS[which]);
                    genderCode = SEX_ARRAYS_CODE[which];
                    genderIndex = which;
                    dialogInterface.dismiss();
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 权限请求结果交给照片选择器处理
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after every permission result, whatever its requestCode, and hands control back to
        // the picker's permission request.
        imagePicker.requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the picker so it can pick up the image it asked for.
        imagePicker.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 显示头像
     *
     */
    private void showHeaderImage(File imgPath) {
        // Made visible before loading so the chosen file appears in place.
        binding.ivHeader.setVisibility(View.VISIBLE);
        ImageLoader imgLoader = ImageLoader.getInstance();
        imgLoader.loadWithDefaults(CompleteIntroActivity.this, binding.ivHeader, imgPath);
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("完善个人信息");
    }
}
