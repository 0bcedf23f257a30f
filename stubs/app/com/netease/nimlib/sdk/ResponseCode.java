// Stand-in for the NetEase IM SDK (not served): in-memory result codes handed to callbacks.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_ENONEXIST = 404;
    int RES_EUNKNOWN = 1000;
    int RES_EXCEPTION = 1001;
}
