/*
 * Lazily splits a CharSequence into String pieces on either a single character or a separator
 * string. Each hasNext call computes at most one piece and holds it in nextItem until next hands
 * it out. The state field drives the cycle: 2 means a piece must be computed, 1 means one is
 * waiting, 3 means the input is used up, and 4 marks a computation in progress, so hasNext seen in
 * state 4 ends in Assertions.fail. offset is where the next search starts, and it becomes -1 once
 * the last piece has been cut.
 */
package unnamed;

import java.util.Iterator;

public final class SplitIterator implements Iterator {
    public String nextItem;
    // 0 splits on a single character, any other value on the separator string
    public final int limit;
    public final Object separator;
    public int state;
    public int offset;
    public final boolean omitEmpty;
    // pieces still allowed; the last one takes the rest of the input
    public int searchPosition;
    public final CharSequence toSplit;

    public SplitIterator(Splitter splitter, CharSequence charSequence, Object obj, int i) {
        this.limit = i;
        this.separator = obj;
        this.state = 2;
        this.offset = 0;
        this.omitEmpty = splitter.omitEmpty;
        // MAX_VALUE leaves the number of pieces effectively unlimited.
        this.searchPosition = Integer.MAX_VALUE;
        this.toSplit = charSequence;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState != 4) {
            int stateIndex = currentState - 1;
            String item = null;
            if (currentState == 0) {
                throw null;
            }
            if (stateIndex != 0) {
                if (stateIndex != 2) {
                    // state stays 4 until a piece is found or the input runs out, so an exception
                    // thrown mid-search makes every later hasNext fail.
                    this.state = 4;
                    int start = this.offset;
                    while (true) {
                        int end = this.offset;
                        if (end == -1) {
                            this.state = 3;
                            break;
                        }
                        int limit = this.limit;
                        Object separator = this.separator;
                        CharSequence toSplit = this.toSplit;
                        search:
                        switch (limit) {
                            case 0: {
                                int length = toSplit.length();
                                Checks.checkPositionIndex(end, length);
                                // Character mode scans forward for the first char equal to the
                                // matcher's match value.
                                for (; end < length; end++) {
                                    CharMatcher matcher = (CharMatcher) separator;
                                    if (toSplit.charAt(end) == matcher.match) {
                                        break search;
                                    }
                                }
                                end = -1;
                                break;
                            }
                            default: {
                                String pattern = (String) separator;
                                int length = toSplit.length();
                                int patternLength = pattern.length();
                                int lastStart = length - patternLength;
                                candidates:
                                while (end <= lastStart) {
                                    for (int j = 0; j < patternLength; j++) {
                                        if (toSplit.charAt(j + end) != pattern.charAt(j)) {
                                            end++;
                                            continue candidates;
                                        }
                                    }
                                    break search;
                                }
                                end = -1;
                                break;
                            }
                        }
                        int nextOffset;
                        // No separator is left, so this piece runs to the end, and offset -1 makes
                        // the following call finish.
                        if (end == -1) {
                            end = toSplit.length();
                            this.offset = -1;
                            nextOffset = -1;
                        } else {
                            switch (limit) {
                                case 0:
                                    nextOffset = end + 1;
                                    break;
                                default:
                                    nextOffset = ((String) separator).length() + end;
                                    break;
                            }
                            this.offset = nextOffset;
                        }
                        // Only a zero-length separator can match at the piece's own start. offset
                        // then steps one char forward and the search repeats with start unchanged,
                        // so an empty pattern on "ab" yields "a" and then "b".
                        if (nextOffset == start) {
                            nextOffset++;
                            this.offset = nextOffset;
                            if (nextOffset > toSplit.length()) {
                                this.offset = -1;
                            }
                            continue;
                        }
                        if (start < end) {
                            toSplit.charAt(start);
                        }
                        if (start < end) {
                            toSplit.charAt(end - 1);
                        }
                        // With omitEmpty, an empty piece is dropped and the search restarts at the
                        // next offset: on "a,,b" with ',' the pieces "a", "", "b" become "a", "b".
                        if (this.omitEmpty && start == end) {
                            start = this.offset;
                            continue;
                        }
                        int remaining = this.searchPosition;
                        // The last allowed piece takes the rest of the input, separators included,
                        // and ends the iteration.
                        if (remaining == 1) {
                            end = toSplit.length();
                            this.offset = -1;
                            if (end > start) {
                                toSplit.charAt(end - 1);
                            }
                        } else {
                            this.searchPosition = remaining - 1;
                        }
                        item = toSplit.subSequence(start, end).toString();
                        break;
                    }
                    this.nextItem = item;
                    // A piece exists only if the loop did not set state 3; otherwise nextItem
                    // stays null and hasNext reports false.
                    if (this.state != 3) {
                        this.state = 1;
                        return true;
                    }
                    return false;
                }
                return false;
            }
            // State 1 means a piece is already waiting, so repeated hasNext calls do not advance.
            return true;
        }
        Assertions.fail();
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Resetting state to 2 makes the next hasNext compute a fresh piece, and clearing
            // nextItem drops the iterator's reference to the returned string.
            this.state = 2;
            String item = this.nextItem;
            this.nextItem = null;
            return item;
        }
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
