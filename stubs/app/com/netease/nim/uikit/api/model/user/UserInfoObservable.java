// Stand-in for the NetEase IM UI kit (not served): registry of UserInfoObservers, fed by the SDK's UserServiceObserve.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public UserInfoObservable() {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(new Observer<List<NimUserInfo>>() {
            @Override
            public void onEvent(List<NimUserInfo> users) {
                List<String> accounts = new ArrayList<>();
                for (NimUserInfo user : users) accounts.add(user.getAccount());
                for (UserInfoObserver o : observers) o.onUserInfoChanged(accounts);
            }
        }, true);
    }

    public void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) return;
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
