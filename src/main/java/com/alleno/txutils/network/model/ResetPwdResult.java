package com.alleno.txutils.network.model;

/**
 * 修改密码返回数据；调用方只看 HttpResultNew 的 code 和 message
 */
public class ResetPwdResult {
}
