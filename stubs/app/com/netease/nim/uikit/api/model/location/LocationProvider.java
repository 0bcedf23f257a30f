// Stand-in for the NetEase IM UI kit (not served): provider of the user's position for location messages.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double latitude, double longitude, String address);
}
