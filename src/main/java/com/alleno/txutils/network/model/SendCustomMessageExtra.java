package com.alleno.txutils.network.model;

/**
 * The data part of a custom message (SendCustomMessageBase).
 */
public class SendCustomMessageExtra {
}
