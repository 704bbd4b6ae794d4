/*
 * Keeps audio focus in step with playback state. Callers set active, muted and volume, then call
 * updateFocus, which requests focus when sound should play and abandons it otherwise. System focus
 * changes arrive through onAudioFocusChange, and both paths report to the callback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public boolean hasFocus;
    public boolean active;
    public boolean muted;
    public float volume = 1.0F;
    public final AudioManager audioManager;
    public final FocusListener callback;

    public AudioFocusController(Context context, FocusListener callback) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.callback = callback;
    }

    public final void updateFocus() {
        if (active && !muted && volume > 0.0F) {
            if (!hasFocus) {
                if (audioManager != null) {
                    // Requests transient focus on the music stream. hasFocus becomes true only
                    // when the result is 1, the granted code.
                    hasFocus = audioManager.requestAudioFocus(this, 3, 2) == 1;
                }

                // The callback fires even when no AudioManager could be obtained, in which case
                // hasFocus stays false.
                callback.onFocusChanged();
            }
        } else if (hasFocus) {
            if (audioManager != null) {
                // Focus is only considered kept when abandoning it failed.
                hasFocus = audioManager.abandonAudioFocus(this) == 0;
            }

            callback.onFocusChanged();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Focus gains arrive as positive codes and losses as negative ones, so any gain sets
        // hasFocus and any loss clears it.
        this.hasFocus = focusChange > 0;
        this.callback.onFocusChanged();
    }
}
