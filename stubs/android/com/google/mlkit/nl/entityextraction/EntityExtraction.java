// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: entity extraction is not available on this device.
// getClient gives an extractor whose model download and annotate tasks fail with
// MlKitException UNAVAILABLE (14), so the callers' own failure paths run.
package com.google.mlkit.nl.entityextraction;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.List;

public final class EntityExtraction {
    private EntityExtraction() {
    }

    public static EntityExtractor getClient(EntityExtractorOptions options) {
        return new UnavailableExtractor();
    }

    private static final class UnavailableExtractor implements EntityExtractor, DefaultLifecycleObserver {
        private static MlKitException unavailable() {
            return new MlKitException("Entity extraction is not available", MlKitException.UNAVAILABLE);
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            return Tasks.forException(unavailable());
        }

        @Override
        public Task<List<EntityAnnotation>> annotate(String text) {
            return Tasks.forException(unavailable());
        }

        @Override
        public void close() {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            close();
        }
    }
}
