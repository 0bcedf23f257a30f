/*
 * Holds a dsbridge completion handler in a public final field, typed as a room-creation callback.
 */
package app.hybrid;

import app.commonvideo.MeetingTools;

import wendu.dsbridge.CompletionHandler;

public final class CallbackHolder implements MeetingTools.CreateRoomCallback {

    public final CompletionHandler callback;

    public CallbackHolder(CompletionHandler callback) {
        this.callback = callback;
    }
}
