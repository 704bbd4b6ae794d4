/*
 * Polls a player reached through a WorkDao and reports a stall. While playback is active and its
 * snapshot of window id, indices, position and buffered position stays the same for at least
 * throttleMs, each call sends an EventMessage with code 1003. Any change records a new snapshot
 * and timestamp and reschedules handler message 1 for throttleMs later.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * 播放状态节流检查：
 * <p>
 * 1. 不在播放状态 → 取消待处理消息；<br>
 * 2. 状态未变且距上次记录已超过间隔 → 发出一次事件；<br>
 * 3. 状态有变化 → 记录新状态，并在间隔后再检查。
 * </p>
 */
public final class ThrottledUpdater {

    public final WorkDao source;
    public final int throttleMs;

    public boolean pending;
    public long lastTimeMs;
    public Object lastKey;
    public int lastCode;
    public int lastSegment;
    public long lastPosition;
    public long lastBuffered;

    public ThrottledUpdater(WorkDao source, int throttleMs) {
        this.source = source;
        this.throttleMs = throttleMs;
    }

    public final void update() {
        PlaybackController player = (PlaybackController) source.player;
        MessageHandler handler = (MessageHandler) source.handler;
        if (player.getState() != 2 || !player.getPlayWhenReady() || player.getSuppressionReason() != 0) {
            if (pending) handler.removeMessages(1);
            pending = false;
            return;
        }
        MediaTimeline timeline = player.getTimeline();
        Object windowId = timeline.isEmpty()
                ? null
                : timeline.getUid(player.getCurrentIndex());
        int windowIndex = player.getWindowIndex();
        int periodIndex = player.getPeriodIndex();
        long positionMillis = player.getPositionMillis();
        long windowStartMillis = player.getWindowStartMillis();
        long bufferedAheadMillis = player.getBufferedAheadMillis();
        long positionInWindow = Math.max(0, positionMillis - windowStartMillis);
        // Takes buffered ahead minus the position within the window, floored at zero: position
        // 5000, window start 2000 and buffered 4000 give 3000, then 1000.
        long bufferedPositionMillis = Math.max(0, bufferedAheadMillis - positionInWindow);
        if (windowId != null && windowIndex == -1) {
            timeline.getPeriodByUid(windowId, (TimelinePeriod) source.period);
            positionMillis -= SadEntries.usToMs(0L);
        }
        long now = SystemClock.elapsedRealtime();
        // Requires pending, so the first call after playback stops or starts only records a
        // snapshot and never fires.
        boolean unchanged = pending
                && Objects.equals(windowId, lastKey)
                && windowIndex == lastCode
                && periodIndex == lastSegment
                && positionMillis == lastPosition
                && bufferedPositionMillis == lastBuffered;
        // lastTimeMs stays unchanged while the snapshot is unchanged, so once throttleMs has
        // passed, each further identical call sends another event; with a throttle of 500 and a
        // snapshot at 1000, a call at 1400 does not fire but one at 1600 does.
        if (unchanged && (now - lastTimeMs >= throttleMs)) {
            EventNotifier notifier = (EventNotifier) source.notifier;
            notifier.dispatcher.send(new EventMessage(2, new StallInfo(1, throttleMs), 1003));
        }
        if (unchanged) return;
        pending = true;
        lastTimeMs = now;
        lastKey = windowId;
        lastCode = windowIndex;
        lastSegment = periodIndex;
        lastPosition = positionMillis;
        lastBuffered = bufferedPositionMillis;
        handler.removeMessages(1);
        handler.handler.sendEmptyMessageDelayed(1, throttleMs);
    }
}
