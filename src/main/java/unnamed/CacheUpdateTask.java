/*
 * Applies a string to a cache owner's reporter state, with the branch chosen by kind. Kind 0
 * stores a sanitized value and schedules background work only when the value changed; any other
 * kind records the string under the ocr_failure_step key.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class CacheUpdateTask implements Runnable {
    public final int kind;
    public final CacheOwner owner;
    public final String message;

    public CacheUpdateTask(CacheOwner cacheManager, String str, int i) {
        this.kind = i;
        this.owner = cacheManager;
        this.message = str;
    }

    public final void run() {
        switch (kind) {
            case 0:
                CacheOwner cacheManager = this.owner;
                String str = this.message;
                CacheState cacheData = cacheManager.reporter.state;
                cacheData.getClass();
                // The string goes through StringSanitizer with 1024 before the comparison, so
                // equality is checked on the stored form.
                String sanitized = StringSanitizer.sanitize(1024, str);
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) cacheData.valueRef;
                synchronized (atomicMarkableReference) {
                    // The compare and the set happen under one lock on the reference. Two racing
                    // calls with the same string therefore schedule at most one background task,
                    // and a null matches a stored null.
                    if ((sanitized == null ? (String) ((AtomicMarkableReference) cacheData.valueRef).getReference() == null : sanitized.equals((String) ((AtomicMarkableReference) cacheData.valueRef).getReference()))) {
                        return;
                    }
                    ((AtomicMarkableReference) cacheData.valueRef).set(sanitized, true);
                }
                BackgroundWorker executor = (BackgroundWorker) ((WorkerHolder) cacheData.workers).worker;
                BackgroundTask bgTask = new BackgroundTask(2, cacheData);
                executor.submit(bgTask);
                return;
            default:
                CacheOwner cacheManager2 = this.owner;
                String str2 = this.message;
                Reporter reporter = cacheManager2.reporter;
                reporter.getClass();
                try {
                    ((FragmentHost) reporter.state.keyStore).put("ocr_failure_step", str2);
                    return;
                } catch (IllegalArgumentException e) {
                    Context context = reporter.context;
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        return;
                    }
                    throw e;
                }
        }
    }
}
