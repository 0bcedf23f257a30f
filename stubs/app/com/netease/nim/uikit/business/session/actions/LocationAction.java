// Stand-in for the NetEase IM UI kit (not served): input action that asks the location provider for a place and sends it as a location message.
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.MessageBuilder;

public class LocationAction extends BaseAction {

    public LocationAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        if (NimUIKit.getLocationProvider() == null) {
            return;
        }
        NimUIKit.getLocationProvider().requestLocation(getActivity(), (longitude, latitude, address) ->
                sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address)));
    }
}
