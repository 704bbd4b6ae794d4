/*
 * Function that copies a fixed AnalyticsEvent and puts the SignalInfo it receives into the copy's
 * execution data. apply rebuilds the event, its content and its execution through their builders,
 * and it fails with a missing-property error when binaries is null.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

public final class ConfigBuilderFunction
implements Function {
    public final AnalyticsEvent event;

    public ConfigBuilderFunction(AnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public final Object apply(Object object) {
        SignalInfo signal = (SignalInfo) object;
        AnalyticsEvent event = this.event;
        EventBuilder eventBuilder = event.toBuilder();
        EventContent content = event.content;
        ContentBuilder contentBuilder = content.toBuilder();
        // The content must be a ContentData whose execution is an ExecutionInfo; any other type
        // throws ClassCastException.
        ExecutionInfo execution = (ExecutionInfo) ((ContentData) content).execution;
        List threads = execution.threads;
        ExceptionInfo exception = execution.exception;
        ExitInfo exitInfo = execution.exitInfo;
        ExecutionExtras extras = execution.extras;
        List binaries = execution.binaries;
        if (binaries == null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (binaries == null) {
                stringBuilder.append(" binaries");
            }
            // A null binaries list is reported through throwIllegalState, with " binaries"
            // appended to the missing-properties text.
            Exceptions.throwIllegalState(DialogUtils.concat("Missing required properties:", stringBuilder));
            return null;
        }
        // Only the signal changes. Threads, exception, exit info, extras and binaries carry over,
        // and the rebuilt content replaces the original in the copied event.
        contentBuilder.execution = new ExecutionInfo(threads, exception, exitInfo, signal, extras, binaries);
        eventBuilder.content = contentBuilder.build();
        return eventBuilder.build();
    }
}
