// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: entity extraction is not available on this device.
package com.google.mlkit.nl.entityextraction;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

public interface EntityExtractor extends Closeable, LifecycleObserver {
    Task<Void> downloadModelIfNeeded();

    Task<List<EntityAnnotation>> annotate(String text);

    @Override
    void close();
}
