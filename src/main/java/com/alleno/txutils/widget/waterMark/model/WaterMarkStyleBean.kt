/*
 * Mutable data class holding text style values (hex color string, opacity, font size, angle,
 * spacing), each with a default.
 */
package com.alleno.txutils.widget.waterMark.model

/**
 * Because every field has a default, calling WaterMarkStyleBean() with no arguments builds the
 * full default style.
 */
data class WaterMarkStyleBean (
    var color : String = "#1A3C6C" ,
    var opacity : Int = 10,        //透明度
    var fontSize : Float = 16f,
    var angle : Float = -30f,
    var marginX : Float = 30f,      //水平文字间距
    var marginY : Float = 40f       //垂直文字间距
)
