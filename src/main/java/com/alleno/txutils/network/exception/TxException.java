/*
 * Carries a numeric result code and a user-facing message for failed requests. Each constructor
 * that takes a code resolves its text through getTxExceptionMessage. It passes that text to the
 * String constructor, which stores it both as the Exception message and as detailMessage, and then
 * records the code. A non-empty message from the server always wins over the built-in table.
 */
package com.alleno.txutils.network.exception;

import android.text.TextUtils;

import com.alleno.txutils.network.model.HttpResultNew;

public class TxException extends Exception {
    /**
     * The literal 00000 is octal but still equals 0, which is also the result code of a
     * TxException built only from a String.
     */
    public static final int SYSTEM_SUCCESS = 00000;//系统成功
    public static final int SYSTEM_ERROR = 30001;//系统错误
    public static final int PERMISSSION_DENIED = 30002;//权限认证失败
    public static final int INVALID_CLIENTID = 30003;//client_id不正确
    public static final int WRONG_USERNAME = 30004;//用户名或密码错误
    public static final int INVALID_EXPIRED_CAPTCHA = 30005;//验证码错误
    public static final int INVALID_TOKEN = 30006;
    public static final int EXPIRED_TOKEN = 30007;//token过期
    public static final int USER_EXIST = 30008;//用户已存在
    public static final int RECORD_EXIST = 30009;//记录已存在
    public static final int SEND_FAILED = 30010;//发送失败
    public static final int EMPTY_PARAM = 30011;//参数不足
    public static final int NO_RECORD = 30012;//记录不存在
    public static final int CONNECT_TIMEOUT = 30013;//连接超时
    public static final int SERVICE_NOTFOUND = 30014;//服务未找到
    public static final int INVALID_OLDPWD = 30015;//原密码错误
    public static final int PWD_NOTINIT = 30020;//账号密码未初始化
    public static final int PWD_SIMPLE = 30021;//密码强度不够
    public static final int NO_PHONE = 30022;//未绑定手机号
    /**
     * LIMIT_MIN, NEED_BIND_DEVICE, NEED_VERFY and ERROR_VERFY have no case in the switch below, so
     * with an empty message they get the generic unknown-error text.
     */
    public static final int LIMIT_MIN = 30023;
    public static final int SMS_SENDFAIL = 30030;// 发送短信失败
    public static final int WRONG_CODE = 30031;//验证码错误
    public static final int CODE_SEND_LIMIT = 30032;//12小时内vode发送限制
    public static final int NEED_BIND_DEVICE = 30401;
    public static final int ERROR_VERFY = 30777;// 验证失败
    public static final int NEED_VERFY = 30400;
    /**
     * Holds the same text as getMessage(); it is null only if the String constructor received
     * null.
     */
    private String detailMessage;
    /**
     * Stays 0 when only the String constructor runs.
     */
    private int resultCode;

    /**
     * Chooses the text: a non-empty msg is returned unchanged. Otherwise the code selects a fixed
     * message, and SYSTEM_SUCCESS maps to an empty string.
     */
    private static String getTxExceptionMessage(int resultCode, String msg) {
        String message;
        if (!TextUtils.isEmpty(msg)) {
            message = msg;
        } else {
            switch (resultCode) {
                case SYSTEM_SUCCESS:
                    message = "";
                    break;
                case EMPTY_PARAM:
                    message = "数据不全";
                    break;

                case CONNECT_TIMEOUT:
                    message = "连接超时，请重试";
                    break;
                case SERVICE_NOTFOUND:
                    message = "服务未找到";
                    break;

                case SEND_FAILED:
                    message = "发送失败，请重试";
                    break;

                case RECORD_EXIST:
                    message = "记录已存在";
                    break;

                case USER_EXIST:
                    message = "用户已存在";
                    break;

                case SYSTEM_ERROR:
                    message = "系统错误";
                    break;
                case NO_RECORD:
                    message = "暂无相关数据";
                    break;
                case PERMISSSION_DENIED:
                    message = "权限认证失败";
                    break;
                case INVALID_CLIENTID:
                    message = "client_id不正确";
                    break;
                case WRONG_USERNAME:
                    message = "用户名或密码错误";
                    break;
                case INVALID_EXPIRED_CAPTCHA:
                    message = "验证码错误";
                    break;
                case INVALID_TOKEN:
                    message = "登录已失效，请重新登录";
                    break;
                case EXPIRED_TOKEN:
                    message = "登录已过期，请重新登录";
                    break;
                case INVALID_OLDPWD:
                    message = "原密码错误";
                    break;
                case SMS_SENDFAIL:
                    message = "验证码发送失败";
                    break;
                case WRONG_CODE:
                    message = "验证码错误";
                    break;
                case CODE_SEND_LIMIT:
                    message = "12小时内只能发送10次验证码";
                    break;
                case PWD_NOTINIT:
                    message = "密码未初始化";
                    break;
                case PWD_SIMPLE:
                    message = "密码过于简单，请重新设置";
                    break;
                case NO_PHONE:
                    message = "未登记手机号";
                    break;
                default:
                    // This branch is reached only with an empty msg, so it builds the
                    // unknown-error text; code 30401 yields a message ending in "（code：30401）".
                    if (TextUtils.isEmpty(msg)) {
                        message = "未知错误，请稍候再试。（code：" + resultCode + "）";
                    } else {
                        message = msg;
                    }
                    break;
            }
        }
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public TxException(HttpResultNew httpResult) {
        // httpResult must be non-null because its code and message are both read. Code 30007 with
        // a blank message gives the expired-login text and resultCode 30007.
        this(getTxExceptionMessage(httpResult.getCode(), httpResult.getMessage()));
        this.resultCode = httpResult.getCode();
    }

    @Deprecated
    public TxException(int resultCode) {
        // Passing an empty message forces the table lookup for this code.
        this(getTxExceptionMessage(resultCode, ""));
        this.resultCode = resultCode;
    }


    public TxException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    public TxException(int code, String msg) {
        // LoadingCallback uses this for HTTP failures; the code is kept as given, even when it
        // falls outside the table.
        this(getTxExceptionMessage(code, msg));
        this.resultCode = code;

    }
}
