/*
 * Singleton registry whose current RegistryState sits in an AtomicReference. Each update wraps the
 * current state in a TaggedPayload, changes that payload, and publishes a new RegistryState with
 * set. Both update methods are synchronized on the holder, so one update cannot overwrite another
 * that read the same state.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistryHolder {
    public static final PrimitiveRegistryHolder INSTANCE = new PrimitiveRegistryHolder();
    public final AtomicReference registryRef = new AtomicReference(new RegistryState(new TaggedPayload(14)));

    public PrimitiveRegistryHolder() {
    }

    /**
     * Without synchronized, two concurrent calls could both read the same state, and the later set
     * would drop the other's entry.
     */
    public final synchronized void addKeyManager(KeyManagerEntry keyManagerEntry) throws GeneralSecurityException {
        AtomicReference atomicReference = this.registryRef;
        RegistryState registryState = (RegistryState) atomicReference.get();
        TaggedPayload taggedPayload = new TaggedPayload(registryState);
        taggedPayload.addEntry(keyManagerEntry);
        atomicReference.set(new RegistryState(taggedPayload));
    }

    public final synchronized void registerPrimitiveWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        AtomicReference atomicReference = this.registryRef;
        RegistryState registryState = (RegistryState) atomicReference.get();
        TaggedPayload taggedPayload = new TaggedPayload(registryState);
        // The payload's second field serves as a map from input class to its registered wrapper.
        HashMap hashMap = (HashMap) taggedPayload.second;
        Class inputClass = primitiveWrapper.zza();
        // Registering again for the same input class is accepted only when the old and new
        // wrappers are equal both ways; otherwise the exception fires before set, so the published
        // state is left as it was.
        if (hashMap.containsKey(inputClass)) {
            PrimitiveWrapper primitiveWrapper2 = (PrimitiveWrapper) hashMap.get(inputClass);
            if (!primitiveWrapper2.equals(primitiveWrapper) || !primitiveWrapper.equals(primitiveWrapper2)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type".concat(inputClass.toString()));
            }
        } else {
            hashMap.put(inputClass, primitiveWrapper);
        }
        atomicReference.set(new RegistryState(taggedPayload));
    }
}
