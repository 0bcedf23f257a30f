/*
 * Carries a phone number in one public field.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * @Description: 拨打电话参数
 */
public class MakePhoneCallParams {
    public String phone;
}
