/*
 * Wraps the platform Spatializer to answer whether an audio format can be spatialized and which
 * channel masks are supported. The constructor attaches a state-change listener that runs on a
 * Handler for the calling thread's Looper. With no context, no AudioManager or Boolean.TRUE, it
 * instead leaves every field null or false, so every query returns false or empty. Both queries
 * require a nonzero immersive level and a spatializer that is available and enabled; release
 * detaches the listener and drops pending handler work.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

public final class SpatializerHelper {
    public final Handler handler;
    public final boolean immersive;
    public final SpatializerListener listener;
    public final Spatializer spatializer;

    public SpatializerHelper(Context context, Runnable runnable, Boolean bool) {
        AudioManager audioManager;
        boolean z = false;
        if (context == null) {
            audioManager = null;
        } else {
            audioManager = AudioManagers.get(context);
        }
        // A null Boolean counts as not disabled; only Boolean.TRUE skips the spatializer.
        if (audioManager != null && (bool == null || !bool.booleanValue())) {
            Spatializer spatializer = audioManager.getSpatializer();
            this.spatializer = spatializer;
            // Level 0 is SPATIALIZER_IMMERSIVE_LEVEL_NONE, so any other level counts as immersive.
            if (spatializer.getImmersiveAudioLevel() != 0) {
                z = true;
            }
            this.immersive = z;
            // The constructing thread must have a Looper, otherwise requireNonNull throws
            // NullPointerException.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            this.handler = handler;
            SpatializerListener spatializerListener = new SpatializerListener(this, runnable);
            this.listener = spatializerListener;
            spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(3, handler), spatializerListener);
            return;
        }
        this.spatializer = null;
        this.immersive = false;
        this.handler = null;
        this.listener = null;
    }

    public final boolean canSpatialize(AudioAttributesProvider audioAttributesProvider, Buffer2 buffer2) {
        Spatializer spatializer = this.spatializer;
        if (this.spatializer != null && this.immersive && isAvailable() && isEnabled()) {
            String str = buffer2.mimeType;
            int i = buffer2.channelCount;
            int i1 = i;
            // Some formats report a channel count that is remapped before the mask is derived; for
            // example, an audio/ac4 stream reporting 18 or 21 channels is treated as 24.
            if (Objects.equals(str, "")) {
                if (i == 16) {
                    i1 = 12;
                }
            } else if (Objects.equals(str, "")) {
                if (i == -1) {
                    i1 = 6;
                }
            } else if (Objects.equals(str, "audio/ac4") && (i == 18 || i == 21)) {
                i1 = 24;
            }
            int i2 = buffer2.channelMask;
            // The stored mask is kept only when it is present (not -1) and the count was not
            // remapped; otherwise a mask is derived from the count, and 0 means there is no usable
            // layout.
            if (i2 == -1 || i != i1) {
                i2 = SadEntries.toChannelMask(i1);
            }
            if (i2 == 0) {
                return false;
            }
            // Encoding 2 is ENCODING_PCM_16BIT; the sample rate is set only when it is known (not
            // -1).
            AudioFormat.Builder channelMask = new AudioFormat.Builder().setEncoding(2).setChannelMask(i2);
            int i3 = buffer2.sampleRate;
            if (i3 != -1) {
                channelMask.setSampleRate(i3);
            }
            return spatializer.canBeSpatialized(audioAttributesProvider.get(), channelMask.build());
        }
        return false;
    }

    public final List getChannelMasks() {
        Spatializer spatializer = this.spatializer;
        if (this.spatializer != null && this.immersive && isAvailable() && isEnabled()) {
            // From API 36 the platform lists its spatialized masks; earlier versions get a single
            // fixed mask.
            if (Build.VERSION.SDK_INT >= 36) {
                return spatializer.getSpatializedChannelMasks();
            }
            return ImmutableSortedList.of(252);
        }
        ImmutableCollectionBuilder immutableCollectionBuilder = ImmutableSortedList.EMPTY;
        return EmptyImmutable.EMPTY;
    }

    public final boolean isAvailable() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isAvailable();
    }

    public final boolean isEnabled() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isEnabled();
    }

    public final void release() {
        Spatializer spatializer = this.spatializer;
        // In the disabled constructor branch the spatializer, listener and handler are all null,
        // so there is nothing to remove.
        if (spatializer != null) {
            SpatializerListener spatializerListener = this.listener;
            if (spatializerListener != null) {
                Handler handler = this.handler;
                if (handler != null) {
                    spatializer.removeOnSpatializerStateChangedListener(spatializerListener);
                    // Clearing the queue keeps an already posted state change from running after
                    // release.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
