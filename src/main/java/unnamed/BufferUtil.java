/*
 * Byte-buffer helpers over a SegmentBuffer whose segments form a ring linked back to head.
 * readUtf8Line consumes one line whose terminator the caller has already located. selectPrefix
 * walks a flattened trie from an ArrayViewList across segment boundaries to find which option the
 * buffered bytes begin with, without consuming anything.
 */
package unnamed;

public abstract class BufferUtil {
    /**
     * Lowercase digits in value order, so HEX_DIGITS[n] is the character for nibble n.
     */
    public static final byte[] HEX_DIGITS;
    /**
     * Entry i is the largest value with i decimal digits (entry 2 is 99). Entry 0 is -1 and the
     * last is Long.MAX_VALUE, so the table ascends.
     */
    public static final long[] LONG_MAX_THRESHOLDS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(CharsetHolder.DEFAULT);
        bytes.getClass();
        HEX_DIGITS = bytes;
        LONG_MAX_THRESHOLDS = new long[]{-1, 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};
    }

    /**
     * limit is the index of the terminating byte. For "ab\r\n" with limit 3, byte 2 is 13
     * (carriage return), so "ab" is read and two bytes skipped; for "ab\n" with limit 2, "ab" is
     * read and one skipped.
     */
    public static final String readUtf8Line(long limit, SegmentBuffer buffer) {
        if (limit > 0) {
            long j = limit - 1;
            if (buffer.getByte(j) == 13) {
                String line = buffer.readString(j, CharsetHolder.DEFAULT);
                buffer.skip(2L);
                return line;
            }
        }
        String line2 = buffer.readString(limit, CharsetHolder.DEFAULT);
        buffer.skip(1L);
        return line2;
    }

    /**
     * Returns the matched option index, or the longest prefix index seen on a mismatch (-1 if
     * none). Returns -2 when selectTruncated is set and data runs out mid-match, so the caller can
     * wait for more bytes.
     */
    public static final int selectPrefix(SegmentBuffer buffer, ArrayViewList arrayViewList, boolean selectTruncated) {
        BufferSegment head = buffer.head;
        if (head == null) {
            if (selectTruncated) {
                return -2;
            }
            return -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = arrayViewList.offsets;
        BufferSegment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        loop0:
        while (true) {
            int nextTriePos = triePos + 1;
            // Each trie node starts with two ints: a negative scan length or positive select
            // count, then the option index ending here (-1 if none).
            int scanOrSelect = trie[triePos];
            triePos += 2;
            int possiblePrefixIndex = trie[nextTriePos];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // A null segment means the previous step consumed the last buffered byte, so only this
            // node's prefix index can still count.
            if (segment == null) {
                break;
            }
            int nextPos;
            int nextStep;
            if (scanOrSelect < 0) {
                // Scan: every byte must match the trie in sequence.
                int scanEnd = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 0xff;
                    int followingTriePos = triePos + 1;
                    if (currentByte != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = followingTriePos == scanEnd;
                    if (nextPos == limit) {
                        segment.getClass();
                        segment = segment.next;
                        segment.getClass();
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping back to head means the buffer is exhausted; an unfinished scan
                        // is a truncated match.
                        if (segment == head) {
                            if (!scanComplete) {
                                break loop0;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[followingTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = followingTriePos;
                }
            } else {
                // Select: pick the branch whose byte matches the current one.
                nextPos = pos + 1;
                int currentByte = data[pos] & 0xff;
                int selectEnd = triePos + scanOrSelect;
                while (true) {
                    // For a select count of 2 at triePos 2, candidate bytes are trie[2..3] and
                    // their next steps trie[4..5]; no match returns the prefix so far.
                    if (triePos == selectEnd) {
                        return prefixIndex;
                    }
                    if (currentByte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            segment.getClass();
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index; a negative one is the negated trie
            // position of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
