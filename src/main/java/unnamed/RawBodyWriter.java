/*
 * Carries a byte array body and serves two roles. writeJson logs the body as a params object
 * holding either its Base64 text or, from 10000 bytes up, an MD5 digest of that text, followed in
 * both cases by bodylength. parseAndApply reads the same bytes as a FlagUpdateMessage. For each
 * key it names that exists in FlagState.REGISTRY, it either marks a disabled flag as a change or
 * clears a stale pending load. The callback in the given context is called at most once per parse.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class RawBodyWriter implements JsonSerializable, Dispatchable {
    public final byte[] body;

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        Object format = JsonFormats.DEFAULT;
        writer.name("params").beginObject();
        byte[] bytes = this.body;
        int length = bytes.length;
        // Flag 0 is Base64.DEFAULT, so the text may contain line breaks. The length still counts
        // raw bytes: a 9999-byte body is written in full, a 10000-byte one is not.
        String encoded = Base64.encodeToString(bytes, 0);
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            // large bodies are logged as a digest only
            String digest = Hashing.digest(encoded, "MD5");
            // A null digest leaves the body represented only by its length.
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }

        writer.name("bodylength").value((long)length);
        writer.endObject();
    }

    @Override
    public void parseAndApply(Object value) {
        FlagUpdateContext context = (FlagUpdateContext)value;

        FlagUpdateMessage message;
        try {
            byte[] bytes = this.body;
            ProtoRegistry empty = ProtoRegistry.EMPTY;
            int runtimeVersion = ProtoRuntime.VERSION;
            message = FlagUpdateMessage.parseFrom(bytes, ProtoRegistry.DEFAULT);
        } catch (ProtoParseException e) {
            // A body that does not parse is ignored and no one is notified.
            return;
        }

        boolean notified = false;
        // The same key scan is repeated for each listener, and notified limits the callback to a
        // single call.
        for (NoOpHolder listener : (CopyOnWriteArrayList<NoOpHolder>) context.source.listeners) {
            Collection keys = message.getKeys();
            SharedHolder registry = FlagState.REGISTRY;
            boolean changed = false;
            if (keys != null && !keys.isEmpty()) {
                for (String key : (Collection<String>) keys) {
                    FlagEntry entry = (FlagEntry) ((ConcurrentHashMap) registry.payload).get(key);
                    if (entry != null) {
                        FlagState state = entry.state;
                        boolean invalidated;
                        if (!state.enabled) {
                            invalidated = true;
                        } else {
                            // drop a finished, failed or expired pending load
                            PendingLoad pending = state.pending;
                            // The condition is checked once without the lock and again inside it,
                            // so only a thread that still sees the stale load clears it and
                            // increments the stats counter.
                            if (pending != null && (pending.done || ((LoadStatus) pending.status).code == 3 || state.expiry.isExpired())) {
                                synchronized (state) {
                                    PendingLoad current = state.pending;
                                    if (current != null && (current.done || ((LoadStatus) current.status).code == 3 || state.expiry.isExpired())) {
                                        state.pending = null;
                                        ((AtomicInteger) state.stats.payload).incrementAndGet();
                                    }
                                }
                            }
                            // Clearing a pending load does not count as a change; only a disabled
                            // flag triggers the callback.
                            invalidated = false;
                        }
                        changed |= invalidated;
                    }
                }
            }

            if (changed && !notified) {
                context.callback.zza();
                notified = true;
            }
        }

    }

    public RawBodyWriter(byte[] body) {
        this.body = body;
    }

    public RawBodyWriter(RequestContext requestContext, byte[] body) {
        this.body = body;
    }
}
