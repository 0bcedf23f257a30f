package com.alleno.prototype.module.hybrid.model

import io.dcloud.feature.sdk.Interface.IUniMP

/**
 * description：UniApp 信息
 */
data class UniAppInfo(
        /**
         * 应用 ID
         */
        var uniAppId: String,
        /**
         * 重定向路径
         */
        var redirectPath:String?,
        /**
         * uni 小程序实例
         */
        var iTorriLio: IUniMP
)
