/*
 * Presents one track of a MediaLoadPeriod as a SampleReader over that period's sample queue for
 * the track. skipData moves the queue's read position forward, and readData fills a format result
 * or a sample buffer. isReady reports readiness, and maybeThrowError raises stored load errors.
 * The reading methods first refuse while the period has a pending reset, then call
 * notifyDownstreamFormat for the track. Results are -5 when a format was written, -4 when the
 * buffer was filled, and -3 when nothing was read.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleReader {

    public final MediaLoadPeriod period;
    public final int track;

    public TrackSampleStream(MediaLoadPeriod period, int track) {
        this.period = period;
        this.track = track;
    }

    @Override
    public final int skipData(long positionUs) {
        MediaLoadPeriod period = this.period;
        int track = this.track;
        // While a reset is pending nothing is skipped and maybeRetry is not called.
        if (period.isPendingReset()) {
            return 0;
        }
        period.notifyDownstreamFormat(track);
        TrackSampleQueue queue = period.sampleQueues[track];
        boolean loadingFinished = period.loadingFinished;
        int skipCount = 0;
        // The skip count is worked out under the queue lock, then applied under a second lock,
        // which checks it again against the queue's current readPosition and length.
        synchronized (queue) {
            int readPosition = queue.readPosition;
            int relativeIndex = queue.relativeIndex(readPosition);
            int currentPosition = queue.readPosition;
            int length = queue.length;
            // Nothing is skipped when no unread sample remains or positionUs lies before the next
            // sample's time.
            if ((currentPosition != length) && (positionUs >= queue.timesUs[relativeIndex])) {
                // Past the largest queued time with loading finished, every unread sample is
                // skipped; otherwise findSampleBefore counts samples up to positionUs, and -1
                // becomes 0. With readPosition 2, length 5, loading finished and positionUs past
                // largestTimeUs, skipCount is 3.
                if (positionUs <= queue.largestTimeUs || !loadingFinished) {
                    skipCount = queue.findSampleBefore(relativeIndex, length - readPosition, positionUs, true);
                    if (skipCount == -1) {
                        skipCount = 0;
                    }
                } else {
                    skipCount = length - readPosition;
                }
            }
        }
        synchronized (queue) {
            boolean valid = true;
            // checkArgument fails when skipCount is negative or would move readPosition past
            // length.
            if (skipCount < 0 || queue.readPosition + skipCount > queue.length) {
                valid = false;
            }
            Preconditions2.checkArgument(valid);
            queue.readPosition += skipCount;
        }
        // A zero skip calls maybeRetry for this track, as readData does for result -3.
        if (skipCount == 0) {
            period.maybeRetry(track);
        }
        return skipCount;
    }

    @Override
    public final int readData(FormatResult formatResult, SampleBuffer buffer, int readFlags) {
        MediaLoadPeriod period = this.period;
        int track = this.track;
        if (period.isPendingReset()) {
            return -3;
        }
        period.notifyDownstreamFormat(track);
        TrackSampleQueue queue = period.sampleQueues[track];
        boolean loadingFinished = period.loadingFinished;
        queue.getClass();
        // Flag 2 forces the format to be reported even when unchanged. Flag 1, checked later,
        // peeks without advancing, and flag 4 advances without copying sample data.
        boolean formatRequired = (readFlags & 2) != 0;
        SampleExtras extras = queue.extrasHolder;
        int readResult;
        synchronized (queue) {
            int firstIndex = queue.firstIndex;
            int readPosition = queue.readPosition;
            // absoluteIndex counts from the first retained sample; an endIndex or readLimit of -1
            // disables that bound.
            int absoluteIndex = firstIndex + readPosition;
            int endIndex = queue.endIndex;
            boolean pastEnd = endIndex != -1 && absoluteIndex >= endIndex;
            boolean hasNextSample = readPosition != queue.length;
            // With firstIndex 10, readPosition 5 and readLimit 15, blocked is true, so the sample
            // at absolute index 15 is held back.
            boolean blocked = endIndex == -1 && queue.readLimit != -1 && firstIndex + readPosition >= queue.readLimit;
            if (hasNextSample && !blocked && !pastEnd) {
                TrackFormat format = ((FormatSpan) queue.formats.getValue(absoluteIndex)).format;
                // A changed or forced format is reported first as -5, and the sample stays unread
                // for the next call.
                if (formatRequired || format != queue.downstreamFormat) {
                    queue.onFormatResult(format, formatResult);
                    readResult = -5;
                } else {
                    int relativeIndex = queue.relativeIndex(queue.readPosition);
                    // While the queue holds an error, the sample is not handed out and the result
                    // is -3.
                    if (queue.error != null) {
                        int pendingFlags = queue.flags[relativeIndex];
                        readResult = -3;
                    } else {
                        int sampleFlags = queue.flags[relativeIndex];
                        buffer.flags = sampleFlags;
                        // Marks the last queued sample once loading has finished.
                        if (queue.readPosition == queue.length - 1 && (loadingFinished || queue.lastSampleQueued)) {
                            buffer.flags = 0x20000000 | sampleFlags;
                        }
                        // The time, size, offset and crypto data are copied under the lock; the
                        // sample bytes are copied later, outside it, using these extras.
                        buffer.timeUs = queue.timesUs[relativeIndex];
                        extras.size = queue.sizes[relativeIndex];
                        extras.offset = queue.offsets[relativeIndex];
                        extras.cryptoData = queue.cryptoData[relativeIndex];
                        readResult = -4;
                    }
                }
            } else if (loadingFinished || queue.lastSampleQueued || pastEnd) {
                buffer.flags = 4;
                buffer.timeUs = Long.MIN_VALUE;
                readResult = -4;
            } else {
                // Otherwise an upstream format not yet sent downstream is still reported as -5, so
                // a format can arrive before its first sample.
                TrackFormat upstreamFormat = queue.upstreamFormat;
                if (upstreamFormat != null && (formatRequired || upstreamFormat != queue.downstreamFormat)) {
                    queue.onFormatResult(upstreamFormat, formatResult);
                    readResult = -5;
                } else {
                    readResult = -3;
                }
            }
        }
        int result = -4;
        if (readResult == -4) {
            if (!buffer.hasFlag(4)) {
                boolean peek = (readFlags & 1) != 0;
                if ((readFlags & 4) == 0) {
                    SampleDataReader dataReader = queue.dataQueue;
                    if (peek) {
                        ScratchBuffer scratch = (ScratchBuffer) dataReader.scratch;
                        // A peek reads from the current node without storing the returned node or
                        // advancing readPosition, so the same sample is read again next time.
                        SampleDataReader.readSample((DataNode) dataReader.readNode, buffer, extras, scratch);
                    } else {
                        ScratchBuffer scratch = (ScratchBuffer) dataReader.scratch;
                        // A normal read stores the advanced read node and then increments
                        // readPosition, keeping the data position and sample index in step.
                        dataReader.readNode = SampleDataReader.readSample((DataNode) dataReader.readNode, buffer, extras, scratch);
                        queue.readPosition++;
                    }
                } else if (!peek) {
                    queue.readPosition++;
                }
            }
        } else {
            result = readResult;
        }
        // Only an empty read (-3) calls maybeRetry; format (-5) and sample (-4) results do not.
        if (result == -3) {
            period.maybeRetry(track);
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        MediaLoadPeriod period = this.period;
        // Not ready during a pending reset; otherwise the track's queue decides, given whether
        // loading has finished.
        return !period.isPendingReset() && period.sampleQueues[track].isReady(period.loadingFinished);
    }

    @Override
    public final void maybeThrowError() {
        try {
            int track = this.track;
            MediaLoadPeriod period = this.period;
            // Errors are checked in this order: the queue's own error, then the loader's stored
            // IOException, then the current task's error once its errorCount exceeds the
            // threshold.
            ErrorHolder errorHolder = period.sampleQueues[track].error;
            if (errorHolder != null) {
                throw (SampleReadException) errorHolder.value;
            }
            // With errorCount 4, a task throws for other data types (4 > 3) but not for type 7 (4
            // ≤ 6).
            int minRetryCount = period.dataType == 7 ? 6 : 3;
            SharedComponentHolder loader = period.loader;
            IOException fatalError = (IOException) loader.tertiary;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadTask currentTask = (LoadTask) loader.secondary;
            if (currentTask != null) {
                IOException taskError = currentTask.error;
                if (taskError != null && currentTask.errorCount > minRetryCount) {
                    throw taskError;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from the checks, checked or not, leaves through rethrow with its
            // type unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and unchecked, so it never throws ClassCastException; the declared
        // RuntimeException return lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
