// Stand-in for the NetEase IM SDK (not served): direction of a message history query, from the anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
