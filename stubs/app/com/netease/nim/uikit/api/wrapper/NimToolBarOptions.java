// Stand-in for the NetEase IM UI kit (not served): tool bar options with the kit's back arrow.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        logoId = 0;
        navigateId = R.drawable.ic_back;
        isNeedNavigate = true;
    }
}
