// Stand-in for the NetEase IM SDK (not served): observers of the online status and of the data sync after login.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register);

    void observeDataReady(Observer<Void> observer, boolean register);

    void observeLoginSyncTeamMembersCompleteResult(Observer<Boolean> observer, boolean register);
}
