package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * Sound of the automatic stop marking, posted 300 ms after the reached stops were marked: kind 2
 * without the confirm dialog, 3 confirmed by the user, 4 when the dialog's countdown ran out. Each
 * plays the default notification sound.
 */
public final class DelayedPlaySound implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedPlaySound(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(this.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
