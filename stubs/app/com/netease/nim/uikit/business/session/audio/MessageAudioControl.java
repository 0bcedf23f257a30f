// Stand-in for the NetEase IM UI kit (not served): playback route of voice messages: ear piece or speaker.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Unlike the kit's class, which also plays voice messages, this stub plays nothing: it only keeps
 * the route flag and switches the speakerphone.
 */
public class MessageAudioControl {
    private static MessageAudioControl instance;
    private final AudioManager audioManager;
    private boolean earPhoneModeEnable = true;

    private MessageAudioControl(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(!enable);
        }
    }

    public boolean isEarPhoneModeEnable() {
        return earPhoneModeEnable;
    }
}
