/*
 * Turns Android audio-focus changes into a focus state on the tracker. When a player target is
 * attached, it also sends a message with what 33 to the target's playback handler, carrying 0, 1
 * or -1 in arg1. Full loss also abandons focus, and unknown values only log a warning and change
 * nothing.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusTracker focusController;

    public AudioFocusListener(AudioFocusTracker focusController) {
        this.focusController = focusController;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusTracker focusController = this.focusController;
        // Throws NullPointerException here if no tracker was supplied.
        focusController.getClass();
        // Transient loss that may duck (-3) only sets state 4 and sends no message; plain
        // transient loss (-2) sends arg1 0 and then sets state 3.
        if (focusChange == -3 || focusChange == -2) {
            if (focusChange != -2) {
                focusController.setFocusState(4);
                return;
            }
            PlayerCommandTarget listener = focusController.playerTarget;
            if (listener != null) {
                Handler handler = listener.playbackHandler.handler;
                HandlerMessage message = HandlerMessages.obtain();
                message.androidMessage = handler.obtainMessage(33, 0, 0);
                message.send();
            }
            focusController.setFocusState(3);
            return;
        }
        // Gain (1) sets state 2 before sending arg1 1; full loss (-1) falls through to the code
        // below.
        if (focusChange != -1) {
            if (focusChange != 1) {
                // 27 is the length of the warning prefix, so a value of -5 gives a builder
                // capacity of 29.
                int length = String.valueOf(focusChange).length();
                BitMixer.warnWithValue(new StringBuilder(length + 27), focusChange, "Unknown focus change type: ");
                return;
            } else {
                focusController.setFocusState(2);
                PlayerCommandTarget listener2 = focusController.playerTarget;
                if (listener2 != null) {
                    Handler handler = listener2.playbackHandler.handler;
                    HandlerMessage message = HandlerMessages.obtain();
                    message.androidMessage = handler.obtainMessage(33, 1, 0);
                    message.send();
                    return;
                }
                return;
            }
        }
        PlayerCommandTarget listener3 = focusController.playerTarget;
        if (listener3 != null) {
            Handler handler = listener3.playbackHandler.handler;
            HandlerMessage message = HandlerMessages.obtain();
            message.androidMessage = handler.obtainMessage(33, -1, 0);
            message.send();
        }
        focusController.abandonFocus();
        focusController.setFocusState(1);
    }
}
