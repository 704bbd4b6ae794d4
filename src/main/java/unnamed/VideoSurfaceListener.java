package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSurfaceListener
		implements hx4 {
	public final VideoRenderer player;

	public VideoSurfaceListener(final VideoRenderer player) {
		this.player = player;
	}

	@Override
	public final void d() {
		// Without an output surface there is nothing to update, so the call is ignored.
		if (this.player.outputSurface != null) {
			this.player.updateSurfaceState(0, 1);
		}
	}

	@Override
	public final void zza() {
		final FrameListener frameListener = this.player.frameListener;
		if (frameListener != null) {
			frameListener.onFrame();
		}
	}

	@Override
	public final void zzb() {
		final Surface surface = this.player.outputSurface;
		if (surface != null) {
			final TaggedHolder holder = this.player.eventDispatcher;
			final Handler handler = (Handler) holder.first;
			if (handler != null) {
				// The time is taken when the callback fires, not when the posted task later runs
				// on the handler's thread.
				final long elapsedRealtime = SystemClock.elapsedRealtime();
				handler.post(new SurfaceRenderedTask(holder, surface, elapsedRealtime));
			}
			// Set whenever a surface exists, even if no handler is there to receive the event.
			this.player.surfaceRendered = true;
		}
	}
}
