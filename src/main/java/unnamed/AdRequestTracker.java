/*
 * Tracks request and fill counters for one ad unit. It seeds them from the shared AdManager state
 * and writes reset times back to it. recordRequest runs under lock. On its first call it takes
 * fillCount from the manager, unless the manager's last request is older than a configured
 * timeout. It then increments both counters and derives lastIntervalMillis from the manager's last
 * reset time. rollbackRequest undoes one increment when its flag is on.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.android.gms.ads.internal.client.zzm;

import java.util.HashMap;

public final class AdRequestTracker {
    public long lastRequestTime;
    public long lastLoadTime;
    public int requestCount;
    public int fillCount;
    public long lastIntervalMillis;
    public final Object lock;
    public final Object statsLock;
    public int impressionCount;
    public int clickCount;
    public int errorCount;
    public int refreshCount;
    public final HashMap slotMap;
    public final HashMap pendingMap;
    public final String adUnitId;
    public final AdManager storage;

    public AdRequestTracker(String str, AdManager storage) {
        // A value of -1 means "not yet set". While lastLoadTime is -1, the next recordRequest
        // takes the seeding branch.
        this.lastRequestTime = -1L;
        this.lastLoadTime = -1L;
        // Counters start at -1, so the first counted request brings requestCount to 0.
        this.requestCount = -1;
        this.fillCount = -1;
        this.lastIntervalMillis = 0L;
        this.lock = new Object();
        this.statsLock = new Object();
        this.impressionCount = 0;
        this.clickCount = 0;
        this.errorCount = 0;
        this.refreshCount = 0;
        this.slotMap = new HashMap();
        this.pendingMap = new HashMap();
        this.adUnitId = str;
        this.storage = storage;
    }

    public final void recordRequest(zzm request, long requestTime) {
        synchronized (this.lock) {
            AdManager adManager = this.storage;
            adManager.refreshState();
            long lastRequestMillis;
            synchronized (adManager.lock) {
                lastRequestMillis = adManager.lastRequestMillis;
            }
            AppState.INSTANCE.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Only the first call after construction normally lands here, because this branch sets
            // lastLoadTime to requestTime.
            if (this.lastLoadTime == -1L) {
                FlagKey timeoutKey = FlagKeys.REQUEST_COUNT_TIMEOUT;
                // A stale manager state restarts fillCount at -1, so the increment below gives 0
                // and a reset. For example, with a timeout of 1000 and a gap of 1500, fillCount
                // goes from -1 to 0.
                if (currentTimeMillis - lastRequestMillis > (Long) SdkSettings.settingsHolder.values.get(timeoutKey)) {
                    this.fillCount = -1;
                } else {
                    adManager.refreshState();
                    int storedFillCount;
                    synchronized (adManager.lock) {
                        storedFillCount = adManager.fillCount;
                    }
                    this.fillCount = storedFillCount;
                }
                this.lastLoadTime = requestTime;
                this.lastRequestTime = requestTime;
            } else {
                this.lastRequestTime = requestTime;
            }
            FlagKey countAllKey = FlagKeys.COUNT_ALL_REQUESTS;
            // Unless every request is counted, a request whose bundle holds 1 under the checked
            // key (default 2) returns before the counters move. lastRequestTime has already been
            // updated by then.
            if (!(Boolean) SdkSettings.settingsHolder.values.get(countAllKey)) {
                BaseBundle bundle = request.Z;
                if (bundle != null && bundle.getInt("", 2) == 1) {
                    return;
                }
            }
            this.requestCount++;
            // When the pre-increment brings fillCount from -1 to 0, the interval restarts and the
            // current time is stored as the manager's reset time. Otherwise the interval is the
            // time elapsed since that stored reset.
            if (++this.fillCount == 0) {
                this.lastIntervalMillis = 0L;
                adManager.setLastResetMillis(currentTimeMillis);
            } else {
                adManager.refreshState();
                long lastResetMillis;
                synchronized (adManager.lock) {
                    lastResetMillis = adManager.lastResetMillis;
                }
                this.lastIntervalMillis = currentTimeMillis - lastResetMillis;
            }
        }
    }

    /**
     * Only the two decrements are gated by the flag. lastRequestTime and lastIntervalMillis are
     * left as they were.
     */
    public final void rollbackRequest() {
        if ((Boolean) TrackerFlags.ROLLBACK_ENABLED.value()) {
            synchronized (this.lock) {
                this.requestCount--;
                this.fillCount--;
            }
        }
    }
}
