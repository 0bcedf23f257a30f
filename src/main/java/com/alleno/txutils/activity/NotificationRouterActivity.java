/*
 * Finishes as soon as it is created, doing nothing with the intent it received.
 */
package com.alleno.txutils.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * des：后台通知Intent消息路由
 */
public class NotificationRouterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
