/*
 * Groups several unrelated helpers. They are a binary search that matches dot-joined labels
 * against a sorted newline-separated byte list, a timeout queue filled by scheduleTimeout and
 * drained by takeNextTimeout, a base64 image data URL decoder, console logging, message-info
 * lookups through default instances, and ByteBuffer adapters for files and media readers. The
 * timeout methods share the static queue, head and condition on TimeoutNode. The int type is fixed
 * per shared instance and changes only transform, createComponent and toString; every other method
 * acts the same for every instance.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

// Shared implementation of several unrelated interfaces, selected by an int type instead of subclasses.
public class MultiPurposeHelper implements MessageTypeSupport, ComponentFactory, LiteMessageTypeSupport, LevelLogger, ValueTransform, EventCallback, BufferEncoder, MediaSourceOpener, ValueSupplier, Prioritized, Clearable, RegistrationListener, SharingStrategy {
    /**
     * Shared instances for types 1 to 11; the type field is read only by transform,
     * createComponent and toString.
     */
    public static final MultiPurposeHelper TYPE_1 = new MultiPurposeHelper(1);
    public static final MultiPurposeHelper TYPE_2 = new MultiPurposeHelper(2);
    public static final MultiPurposeHelper TYPE_3 = new MultiPurposeHelper(3);
    public static final MultiPurposeHelper TYPE_4 = new MultiPurposeHelper(4);
    public static final MultiPurposeHelper TYPE_5 = new MultiPurposeHelper(5);
    public static final MultiPurposeHelper TYPE_6 = new MultiPurposeHelper(6);
    public static final MultiPurposeHelper TYPE_7 = new MultiPurposeHelper(7);
    public static final MultiPurposeHelper TYPE_8 = new MultiPurposeHelper(8);
    public static final MultiPurposeHelper TYPE_9 = new MultiPurposeHelper(9);
    public static final MultiPurposeHelper TYPE_10 = new MultiPurposeHelper(10);
    public static final MultiPurposeHelper TYPE_11 = new MultiPurposeHelper(11);
    public final int type;

    @Override
    public boolean isMessageTypeSupported(Class type) {
        return GeneratedMessage2.class.isAssignableFrom(type);
    }

    @Override
    public boolean isImageTypeSupported(Class imageType) {
        return LiteMessageBase.class.isAssignableFrom(imageType);
    }

    public MultiPurposeHelper(int type) {
        this.type = type;
    }

    // Binary search over newline-separated entries in data for the labels in segments, starting at segmentsIndex.
    public static final String indexOfSegments(ByteData data, ByteData[] segments, int segmentsIndex) {
        // Each pass examines the line around the midpoint. begin always sits on a line start and
        // end on the newline before a rejected line or past the data, so the range shrinks by
        // whole lines. data must end with a newline, because the scan for a line's end stops only
        // at one.
        int end = data.size();
        int begin = 0;
        while (begin < end) {
            int mid = (begin + end) / 2;
            // Walks back to the newline before the midpoint's line, or to -1 when the midpoint is
            // in the first line.
            while (mid > -1 && data.getByte(mid) != '\n') {
                mid--;
            }
            int lineStart = mid + 1;
            int lineEndOffset = 1;
            // The offset starts at 1, so a line's first byte is never taken as its end; each line
            // is assumed to hold at least one byte.
            while (data.getByte(lineStart + lineEndOffset) != '\n') {
                lineEndOffset++;
            }
            int lineEnd = lineStart + lineEndOffset;
            int lineSize = lineEnd - lineStart;
            int shortestSegmentIndex = segmentsIndex;
            boolean addDot = false;
            int shortestSegmentDataIndex = 0;
            int charactersRead = 0;
            int compareResult;
            // Compares the key byte by byte as if the segments were joined with dots; for segments
            // [b, c] the key reads b.c.
            while (true) {
                int segmentDataByte;
                if (addDot) {
                    segmentDataByte = '.';
                    addDot = false;
                } else {
                    // Bytes are masked to 0..255 so that the comparison is unsigned.
                    segmentDataByte = segments[shortestSegmentIndex].getByte(shortestSegmentDataIndex) & 0xff;
                }
                int dataByte = data.getByte(lineStart + charactersRead) & 0xff;
                compareResult = segmentDataByte - dataByte;
                if (compareResult != 0) {
                    break;
                }
                charactersRead++;
                shortestSegmentDataIndex++;
                if (charactersRead == lineSize) {
                    break;
                }
                if (segments[shortestSegmentIndex].size() == shortestSegmentDataIndex) {
                    if (shortestSegmentIndex == segments.length - 1) {
                        break;
                    }
                    shortestSegmentIndex++;
                    // Set to -1 because the index is incremented after the dot is compared, which
                    // leaves it on the next segment's first byte.
                    shortestSegmentDataIndex = -1;
                    addDot = true;
                }
            }
            // A negative difference means the key sorts before this line, so the search keeps the
            // lines above it; a positive one keeps the lines below it.
            if (compareResult < 0) {
                end = mid;
            } else if (compareResult > 0) {
                begin = lineEnd + 1;
            } else {
                // Every compared byte matched, so the shorter side sorts first and the remaining
                // key length is set against the remaining line length. Tracing data a\nb.c\nd\n
                // with segments [b, c]: the midpoint lands in line b.c, all three bytes match,
                // both remainders are 0, and b.c is returned.
                int remainingCharacters = lineSize - charactersRead;
                int totalRemainingSegmentLength = segments[shortestSegmentIndex].size() - shortestSegmentDataIndex;
                shortestSegmentIndex++;
                for (int i = shortestSegmentIndex; i < segments.length; i++) {
                    totalRemainingSegmentLength += segments[i].size();
                }
                if (totalRemainingSegmentLength < remainingCharacters) {
                    end = mid;
                } else if (totalRemainingSegmentLength > remainingCharacters) {
                    begin = lineEnd + 1;
                } else {
                    return data.substring(lineStart, lineStart + lineSize).string(TextCharsets.DEFAULT);
                }
            }
        }
        // Reached when no line equals the joined key.
        return null;
    }

    public static final void scheduleTimeout(TimeoutNode node) {
        AlertBuilder watchdog = TimeoutNode.queue;
        // The first call creates the head sentinel and starts the daemon watchdog thread; later
        // calls reuse both.
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            Thread watchdogThread = new WatchdogThread("Okio Watchdog");
            watchdogThread.setDaemon(true);
            watchdogThread.start();
        }
        long now = System.nanoTime();
        long timeoutNanos = node.timeoutNanos;
        boolean hasDeadline = node.hasDeadline;
        if (timeoutNanos != 0 && hasDeadline) {
            // Compute the earliest event; either timeout or deadline.
            node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
        } else if (timeoutNanos != 0) {
            node.timeoutAt = now + timeoutNanos;
        } else if (hasDeadline) {
            node.timeoutAt = node.deadlineNanoTime();
        } else {
            // Reached only when the node has neither a timeout nor a deadline.
            throw new AssertionError();
        }

        // Insert the node into the queue, growing its array when full.

        int index = watchdog.size + 1;
        // Positions are 1-based, so the new node gets index size + 1, and takeNextTimeout reads
        // the head from slot 1.
        watchdog.size = index;

        TimeoutNode[] entries = ((TimeoutNode[]) watchdog.items);
        // When the new index reaches the array length, the array is replaced by one twice that
        // size before the node is placed.
        if (index == entries.length) {
            TimeoutNode[] copy = new TimeoutNode[index * 2];

            ArrayUtil.copyInto(0, 0, 14, entries, copy);
            watchdog.items = copy;
        }
        watchdog.placeAt(index, node);

        // Wake the watchdog thread if this node became the head of the queue.
        if (node.index == 1) {
            TimeoutNode.condition.signal();
        }
    }

    /**
     * Returns the timed-out head after removing it from the queue, or the head sentinel once the
     * queue has stayed empty for the idle timeout. It returns null when the caller should simply
     * call again after the wait. An interrupted wait throws InterruptedException.
     */
    public static TimeoutNode takeNextTimeout() throws InterruptedException {
        AlertBuilder watchdog = TimeoutNode.queue;
        // Get the soonest timeout node.
        TimeoutNode entries[] = (TimeoutNode[]) watchdog.items;
        TimeoutNode head = entries[1];
        if (head == null) {
            // If there are no nodes in the queue, wait a bit and see if a node appears.
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            entries = (TimeoutNode[]) watchdog.items;
            // The sentinel is returned only if the queue is still empty and the full idle time has
            // passed; an early wake-up gives null instead.
            if (entries[1] == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                return TimeoutNode.head;
            }
            return null;
        }

        long now = System.nanoTime();

        // A value of zero or less means the head's time has already come.
        long waitNanos = head.timeoutAt - now;

        // The head of the queue hasn't timed out yet. Await that.
        if (waitNanos > 0) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }

        // The head of the queue has timed out. Remove it.
        watchdog.remove(head);
        head.state = 2;

        return head;
    }

    /**
     * Accepts only URLs that start with data:image and whose header before the first comma ends in
     * ;base64; otherwise it logs an error and returns null. For data:image/png;base64,<payload>
     * only the payload after the comma is decoded. Malformed base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String url) {
        if (!url.startsWith("data:image")) {
            Log2.error("Not a valid image data URL.");
            return null;
        }

        int commaInd = url.indexOf(',');
        if (commaInd == -1) {
            Log2.error("Missing comma in data URL.");
            return null;
        }
        if (!url.substring(0, commaInd).endsWith(";base64")) {
            Log2.error("Not a base64 image data URL.");
            return null;
        }

        byte[] decodedImage = Base64.decode(url.substring(commaInd + 1), Base64.DEFAULT);
        ByteArrayInputStream stream = new ByteArrayInputStream(decodedImage);
        return stream;
    }

    @Override
    public void log(Level level, String message) {
        // Writes to standard output in the form [LEVEL] message.
        System.out.println("[" + level + "] " + message);
    }

    @Override
    public Object transform(Object barr) {
        // Returns the argument itself for every type; type 9 only adds a cast to byte[], which
        // throws ClassCastException for any other non-null value.
        switch (type) {
            case 9:
                return (byte[]) barr;
        }
        return barr;
    }

    @Override
    public void logWithThrowable(Level level, String message, Throwable t) {
        // Uses the same format as log, then prints the throwable's stack trace to standard output,
        // so t must be non-null.
        System.out.println("[" + level + "] " + message);
        t.printStackTrace(System.out);
    }

    @Override
    public LiteMessageInfo getMessageInfo(Class messageType) {
        // Only LiteMessageBase types are handled; any exception while fetching the default
        // instance or its info is logged and turned into null.
        if (LiteMessageBase.class.isAssignableFrom(messageType)) {
            try {
                LiteMessageBase defaultInstance = LiteMessageBase.getDefaultInstance(messageType.asSubclass(LiteMessageBase.class));
                return (LiteMessageInfo) defaultInstance.runMethod(3);
            } catch (Exception e) {
                MultiRoleHandler2.logError("Unable to get message info for ".concat(messageType.getName()), e);
                return null;
            }
        }
        Log2.error("Unsupported message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onEvent(int arg1, EventSource arg2, EventPayload arg3) {
        // Only checks that the source is non-null, throwing NullPointerException otherwise; the
        // other arguments are ignored.
        arg2.getClass();
    }

    @Override
    public RawMessageInfo4 getMessageInfoForClass(Class messageType) {
        // Follows the same flow as getMessageInfo, but for GeneratedMessage2 types.
        if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
            try {
                GeneratedMessage2 defaultInstance = GeneratedMessage2.getDefaultInstance(messageType.asSubclass(GeneratedMessage2.class));
                return (RawMessageInfo4) defaultInstance.runMethod(3, null);
            } catch (Exception e) {
                MultiRoleHandler2.logError("Unable to get message info for ".concat(messageType.getName()), e);
                return null;
            }
        }
        Log2.error("Unsupported message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public Object newList() {
        return new ArrayList();
    }

    @Override
    public boolean writeBuffer(Object buffer, File file, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) buffer;
        // An IOException from writing is reported as false instead of being thrown; options are
        // not used.
        try {
            BufferFiles.write(byteBuffer, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void setDataSourceFromBuffer(MediaExtractor extractor, Object buffer) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) buffer;
        // The buffer must be a ByteBuffer, which reaches the extractor wrapped in a
        // ByteBufferDataSource.
        extractor.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public int getPriority() {
        // Every type reports the same priority.
        return 1;
    }

    @Override
    public Object createComponent(Injector injector) {
        // Type 2 fetches the Executor bound under ExecutorQualifier, throws NullPointerException
        // if it is null, and wraps it. Every other type builds a DefaultComponent from two
        // injected values and the shared defaults.
        switch (type) {
            case 2:
                Object executor = injector.getKeyed(new DependencyKey(ExecutorQualifier.class, Executor.class));
                executor.getClass();
                return ExecutorProvider.wrap((Executor) executor);
            default:
                return new DefaultComponent((ComponentDependency) injector.get(ComponentDependency.class), SharedDefaults.get(), (ValueHolder) injector.get(ValueHolder.class));
        }
    }

    @Override
    public void onRegister(EventSource arg1) {
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever retriever, Object buffer) {
        ByteBuffer byteBuffer = (ByteBuffer) buffer;
        retriever.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public String toString() {
        switch (type) {
            // Identifies the SharingStarted.Eagerly instance.
            case 23:
                return "SharingStarted.Eagerly";
        }
        return super.toString();
    }
}
