/*
 * Builds a saved-state Bundle for one of four source types, chosen by kind: a result registry
 * owner, a host activity, an object whose V method supplies the bundle, and a holder of flows,
 * providers and plain values. The kind given at construction must match the runtime type of
 * source, because each branch casts it.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateSource implements BundleProvider {
    public final int kind;
    public final Object source;

    public SavedStateSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        int i = this.kind;
        Object source = this.source;
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                ResultRegistry registry = ((Event) source).resultRegistry;
                // getClass fails fast with NullPointerException when the registry is null.
                registry.getClass();
                // The request codes and keys are copied from values() and keySet() of the same map
                // one right after the other, so position i in each list comes from the same map
                // entry.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(registry.keyToRequestCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.keyToRequestCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle;
            case 1:
                HostActivity hostActivity = (HostActivity) source;
                // markState is called repeatedly until it returns false, and only then is ON_STOP
                // dispatched; the Bundle returned is empty.
                do {
                } while (HostActivity.markState(hostActivity.getHostFragmentManager()));
                hostActivity.fragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 2:
                return ((androidx.fragment.app.d) source).V();
            default:
                PendingQueueHolder holder = (PendingQueueHolder) source;
                // Iterating over copies lets putState and the providers' saveState change the live
                // maps without a ConcurrentModificationException. Flow values are written first
                // and provider bundles after them.
                for (Map.Entry entry : (Set<Map.Entry>) MapCopies.copyOf((LinkedHashMap) holder.flowStates).entrySet()) {
                    String str = (String) entry.getKey();
                    holder.putState(((MutableStateHolder) entry.getValue()).getValue(), str);
                }
                for (Map.Entry entry2 : (Set<Map.Entry>) MapCopies.copyOf((LinkedHashMap) holder.providers).entrySet()) {
                    String str2 = (String) entry2.getKey();
                    holder.putState(((BundleProvider) entry2.getValue()).saveState(), str2);
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) holder.values;
                // With no values the array stays empty and bundleOf gets no pairs; otherwise the
                // pairs follow the map's insertion order.
                Pair2[] pair2Arr = new Pair2[0];
                if (!linkedHashMap.isEmpty()) {
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String str3 = (String) entry3.getKey();
                        Object value = entry3.getValue();
                        arrayList.add(new Pair2(str3, value));
                    }
                    pair2Arr = (Pair2[]) arrayList.toArray(new Pair2[0]);
                }
                Bundle a = BundleBuilder.bundleOf(Arrays.copyOf(pair2Arr, pair2Arr.length));
                return a;
        }
    }
}
