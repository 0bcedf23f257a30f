package com.alleno.txutils.log;

/** How much the app logs: everything, or nothing. */
public enum LogLevel {
    FULL, NONE
}
