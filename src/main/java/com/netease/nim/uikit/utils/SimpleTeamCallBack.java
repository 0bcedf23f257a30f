package com.netease.nim.uikit.utils;

import androidx.annotation.Nullable;

import com.alleno.txutils.network.model.IMGroupExtraBean;

/**
 * Answer of MessageDataEx.getIMGroupExtraAsync: the team's group extra (null when the team or its
 * extra cannot be read), its member count and its owner's account.
 */
public interface SimpleTeamCallBack {
    void callBack(@Nullable IMGroupExtraBean data, int teamSize, String ownerId);
}
