// Stand-in for the NetEase IM UI kit (not served): observer of contacts' online state.
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
