/*
 * One object serves three callback interfaces. It stores a kind and two untyped references, target
 * and payload, and each method casts them to the types it needs. A creator must therefore pass
 * arguments that fit the method that will be called. provideSurface gives a Surface to a
 * SurfaceOutput's request. onResult saves a country centre to preferences. execute2 either deletes
 * sent events or records dropped-event counts.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tr.com.brataro.android.model.ChangeCountry;

public final class DeferredAction2 implements FutureResolver, TransactionWork, ResultCallback4 {
    /**
     * Only execute2 reads this. Kind 1 deletes, and any other value records drops.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredAction2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object provideSurface(TaskBuilder completer) {
        SurfaceOutput output = (SurfaceOutput) this.target;
        Surface surface = (Surface) this.payload;
        // The completer is handed to a SurfaceResultListener. The returned string only describes
        // the request and the surface.
        output.surfaceRequest.provideSurface(surface, CallbackExecutors.get(), new SurfaceResultListener(2, completer));
        return "provideSurface[request=" + output.surfaceRequest + " surface=" + surface + "]";
    }

    @Override // unnamed.ResultCallback4
    public final void onResult(Object obj) {
        Context context = (Context) this.target;
        String str = (String) this.payload;
        ChangeCountry changeCountry = (ChangeCountry) obj;
        // A null or unsuccessful response leaves preferences untouched.
        if (changeCountry != null && changeCountry.getSuccess()) {
            // The payload string is a key prefix, so a prefix "p" writes "pcenterLat" and
            // "pcenterLon".
            PrefsHelper.putFloat(context, str + "centerLat", changeCountry.getCenter_lat());
            PrefsHelper.putFloat(context, str + "centerLon", changeCountry.getCenter_lon());
        }
    }

    @Override
    public final Object execute2() {
        switch (this.kind) {
            case 1: {
                Iterable iterable = (Iterable) this.payload;
                EventStore eventStore = (EventStore) ((EventUploader) this.target).eventStore;
                // getClass() here acts only as a null check on the store.
                eventStore.getClass();
                // With no ids, no statement is built or run.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(iterable));
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default:
                // The payload maps a key string to an Integer count. Each entry is recorded as one
                // dropped-event record with reason INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    ((EventStore) ((EventUploader) this.target).healthStore).recordDroppedEvent(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }
}
