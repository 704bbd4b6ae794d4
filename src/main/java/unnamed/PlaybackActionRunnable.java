/*
 * Action 0 starts playback, preparing first if owner.prepared is still false; 1 pauses; any other
 * value stops. Each branch does nothing when owner.player is null.
 */
package unnamed;

/**
 * Runs one player action of a {@link PlaybackService}, chosen by {@code action}.
 */
public final class PlaybackActionRunnable implements Runnable {

    public final int action;
    public final PlaybackService owner;

    public PlaybackActionRunnable(PlaybackService owner, int action) {

        this.action = action;
        this.owner = owner;


    }

    @Override
    public final void run() {


        switch (this.action) {
            case 0:

                if (this.owner.player != null) {
                    // prepared is set only after prepare returns, so a throwing prepare leaves it
                    // false and the next start tries again.
                    if (!this.owner.prepared) {
                        this.owner.player.prepare();
                        this.owner.prepared = true;
                    }
                    this.owner.player.start();
                }

                return;

            case 1:

                if (this.owner.player != null) {
                    this.owner.player.pause();
                }

                return;

            default:

                if (this.owner.player != null) {

                    this.owner.player.stop();
                }


        }
    }
}
