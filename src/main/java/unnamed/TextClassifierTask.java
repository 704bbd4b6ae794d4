/*
 * Runs one of several jobs against a shared TextClassifierLibImpl as a TaskFunction; the job is
 * chosen by the mode fixed at construction. Modes 1 to 3 check whether the annotator, language-id
 * and actions sources changed, and update the library under that model's write lock. Mode 4 links
 * the loaded language-id model into the annotator. Any other mode except 0 detects languages in a
 * request's text under the language-id read lock, and mode 0 returns the library itself. Model
 * load failures surface as MapException code 18.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import com.google.knowledge.cerebra.sense.textclassifier.lib3.AnnotatorModel;
import com.google.knowledge.cerebra.sense.textclassifier.lib3.LangIdModel;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.TextClassifierLibImpl;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TextClassifierTask implements TaskFunction {
    /**
     * Selects the branch in apply. Values 0 to 4 pick a specific job, and every other value runs
     * language detection.
     */
    public final int mode;
    public final TextClassifierLibImpl library;

    public TextClassifierTask(TextClassifierLibImpl textClassifierLibImpl, int i) {
        this.mode = i;
        this.library = textClassifierLibImpl;
    }

    @Override // unnamed.TaskFunction
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                TaskStatus status = (TaskStatus) obj;
                // The incoming TaskStatus is only cast: an argument of another type fails with
                // ClassCastException, and otherwise the result is the library itself.
                return this.library;
            case 1:
                List annotatorInputs = (List) obj;
                ReentrantReadWriteLock annotatorLock = this.library.h;
                boolean annotatorDebug = TextClassifierLibImpl.w;
                try {
                    ModelRegistry registry = this.library.c;
                    ModelFileState state = registry.annotatorState;
                    ReentrantLock stateLock = state.lock;
                    stateLock.lock();
                    // The result releases the state lock when it is closed.
                    ModelResult annotatorResult = new ModelResult(state.changed, state.model, new UnlockRunnable(stateLock, 1));
                    // Clearing changed after the snapshot is taken means this run consumes the
                    // change. A later run sees false unless the source marks it again.
                    state.changed = false;
                    // Resources close in reverse order, so the state lock held through
                    // annotatorFile is released last, after the four other acquired results.
                    try (ModelResult annotatorFile = annotatorResult;
                         ModelResult settingsResult = registry.annotatorSettings.acquire();
                         ModelResult localesResult = registry.annotatorLocales.acquire();
                         ModelResult flagsResult = registry.annotatorFlags.acquire();
                         ModelResult optionsResult = registry.annotatorOptions.acquire()) {
                        // The early success return happens only when nothing changed and no reload
                        // was requested. The two request flags are cleared only on this path, and
                        // in order: a set library.e request leaves library.f untouched, and when
                        // the file, settings or options changed, neither flag is cleared.
                        if (!annotatorFile.changed && !settingsResult.changed && !optionsResult.changed) {
                            ReloadFlag reloadFlag = this.library.e;
                            boolean reloadRequested = reloadFlag.requested;
                            reloadFlag.requested = false;
                            if (!reloadRequested) {
                                ReloadState reloadState = this.library.f;
                                boolean stateRequested = reloadState.requested;
                                reloadState.requested = false;
                                if (!stateRequested && !localesResult.changed && !flagsResult.changed) {
                                    return TaskStatus.SUCCESS;
                                }
                            }
                        }
                        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) annotatorFile.model;
                        // With no model file, the library's e() runs alone, outside the annotator
                        // write lock, and library.l is not reassigned.
                        if (assetFileDescriptor == null) {
                            this.library.e();
                        } else {
                            AnnotatorModel annotatorModel;
                            try {
                                // An IllegalArgumentException from the constructor becomes a
                                // ModelLoadException, which the outer catch rethrows as
                                // MapException code 18.
                                annotatorModel = new AnnotatorModel(assetFileDescriptor);
                            } catch (IllegalArgumentException e) {
                                throw new ModelLoadException("Could not load model from ".concat(assetFileDescriptor.toString()), e);
                            }
                            // The model is built and handed to library.m before the write lock is
                            // taken, so the lock is held only for e() and the assignment.
                            AnnotatorModel.n(assetFileDescriptor);
                            AnnotatorModel.z(assetFileDescriptor);
                            this.library.m.s(annotatorModel);
                            // While the write lock is held, no holder of the annotator read lock
                            // can run, so the swap of library.l happens with no reader in
                            // progress.
                            annotatorLock.writeLock().lock();
                            try {
                                this.library.e();
                                this.library.l = annotatorModel;
                                Locale locale = Locale.US;
                            } finally {
                                annotatorLock.writeLock().unlock();
                            }
                        }
                    }
                    return TaskStatus.SUCCESS;
                } catch (ModelLoadException e) {
                    throw new MapException(18, "Failed to load the native annotator.", e);
                }
            case 2:
                Void langIdInput = (Void) obj;
                ReentrantReadWriteLock langIdLock = this.library.i;
                boolean langIdDebug = TextClassifierLibImpl.w;
                try {
                    try (ModelResult langIdResult = this.library.c.langIdSource.acquire()) {
                        // When the source did not change, the current language-id model stays; the
                        // try block still closes the acquired result.
                        if (!langIdResult.changed) {
                            return TaskStatus.SUCCESS;
                        }
                        // On a change, library.o is cleared under the write lock rather than
                        // loaded here. Language detection then returns an empty result until
                        // library.o is set again.
                        this.library.m.z(null);
                        langIdLock.writeLock().lock();
                        try {
                            this.library.o = null;
                            return TaskStatus.SUCCESS;
                        } finally {
                            langIdLock.writeLock().unlock();
                        }
                    }
                } catch (ModelLoadException e) {
                    throw new MapException(18, "Failed to load the native LangId.", e);
                }
            case 3:
                List actionsInputs = (List) obj;
                ReentrantReadWriteLock actionsLock = this.library.j;
                boolean actionsDebug = TextClassifierLibImpl.w;
                try {
                    ModelRegistry actionsRegistry = this.library.c;
                    try (ModelResult actionsResult = actionsRegistry.actionsSource.acquire();
                         ModelResult actionsSettingsResult = actionsRegistry.actionsSettings.acquire()) {
                        // A change in either the actions file or its settings triggers the update;
                        // both results are closed on every path.
                        if (!actionsResult.changed && !actionsSettingsResult.changed) {
                            return TaskStatus.SUCCESS;
                        }
                        this.library.m.n(null);
                        actionsLock.writeLock().lock();
                        try {
                            // library.d() runs while the actions write lock is held, so it never
                            // overlaps code holding that lock's read side.
                            this.library.d();
                            return TaskStatus.SUCCESS;
                        } finally {
                            actionsLock.writeLock().unlock();
                        }
                    }
                } catch (ModelLoadException e) {
                    throw new MapException(18, "Failed to load the native actions model.", e);
                }
            case 4:
                List mergeInputs = (List) obj;
                ReentrantReadWriteLock mergeAnnotatorLock = this.library.h;
                // Locks are taken in the order annotator write, then language-id read, and are
                // released in reverse. Code that takes both locks must keep this order.
                mergeAnnotatorLock.writeLock().lock();
                ReentrantReadWriteLock mergeLangIdLock = this.library.i;
                mergeLangIdLock.readLock().lock();
                try {
                    LangIdModel langIdModel = this.library.o;
                    // The link is made only when both models are loaded; otherwise the step is a
                    // no-op that still reports success.
                    if (langIdModel != null) {
                        AnnotatorModel annotatorModel2 = this.library.l;
                        if (annotatorModel2 != null) {
                            annotatorModel2.C(langIdModel);
                        }
                    }
                    return TaskStatus.SUCCESS;
                } finally {
                    mergeLangIdLock.readLock().unlock();
                    mergeAnnotatorLock.writeLock().unlock();
                }
            default:
                // The Request is cast first, so an argument of the wrong type fails before any
                // waiting on initialization.
                Request request = (Request) obj;
                ReentrantReadWriteLock detectLock = this.library.i;
                if (TextClassifierLibImpl.w) {
                    android.os.Process.myPid();
                }
                try {
                    // Blocks until library initialization finishes. A cancelled, failed or
                    // interrupted initialization is logged and yields null instead of a detection
                    // result.
                    this.library.a.get();
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Logger6.log("Failed to initialize.", e);
                    return null;
                }
                this.library.c();
                String string = request.text.toString();
                detectLock.readLock().lock();
                try {
                    LangIdModel langIdModel2 = this.library.o;
                    if (langIdModel2 != null) {
                        ListBuilder builder = null;
                        // Each result's language code becomes a Locale paired with its score, kept
                        // in the order the model returns them; for example, two results give a
                        // two-element list. The builder is created only on the first result, so
                        // zero results fall through to the empty detection.
                        for (LangIdModel.LanguageResult languageResult : langIdModel2.s(string)) {
                            LanguageConfidence confidence = new LanguageConfidence(new Locale(languageResult.a), languageResult.b);
                            if (builder == null) {
                                ReadOnlyIterator builderIterator = ImmutableListBase.EMPTY_ITERATOR;
                                builder = new ListBuilder(4, 1);
                            }
                            builder.add(confidence);
                        }
                        if (builder != null) {
                            TransformList languages = builder.build();
                            return new LanguageDetection(languages);
                        }
                    }
                    // Reached when no model is loaded or the model returned no languages; both
                    // cases give an empty detection, not null.
                    ReadOnlyIterator emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
                    return new LanguageDetection(TransformList.EMPTY);
                } finally {
                    detectLock.readLock().unlock();
                }
        }
    }
}
