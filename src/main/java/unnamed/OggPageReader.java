/*
 * Reassembles packets from Ogg pages read through an ExtractorInput. Each page's lacing values are
 * summed into packet sizes, a 255 value meaning the packet runs on into the next segment, possibly
 * on the next page. Packet bytes accumulate in pageBuffer across loop passes until the packet
 * ends.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader {
    public final PageHeader pageHeader;
    public final ByteScratch pageBuffer;
    public int segmentEnd;
    public int lacingCount;
    public boolean continued;

    public OggPageReader() {
        pageHeader = new PageHeader();
        // Starts at 65025 bytes, 255 segments of 255, and grows on demand; segmentEnd -1 means the
        // next page header must be read.
        pageBuffer = new ByteScratch(0, new byte[65025]);
        segmentEnd = -1;
    }

    public final boolean readPacket(ExtractorInput input) throws IOException {
        // continued marks a packet completed by the previous call, so its bytes are dropped before
        // the next one is assembled.
        if (continued) {
            continued = false;
            pageBuffer.reset(0);
        }

        while (!continued) {
            if (segmentEnd < 0) {
                if (!pageHeader.populate(input, -1L) || !pageHeader.populateLacing(input, true)) {
                    return false;
                }

                int headerSize = pageHeader.headerSize;
                int i = 0;

                // When a page carries the continuation flag and nothing is buffered, its leading
                // segments belong to a packet begun elsewhere; their size joins the skipped header
                // and reading starts after them.
                if ((pageHeader.headerType & 1) == 1 && pageBuffer.position == 0) {
                    headerSize += this.readPacketSize(0);
                    i = lacingCount;
                }

                try {
                    input.skipFully(headerSize);
                } catch (EOFException eofException) {
                    return false;
                }
                segmentEnd = i;
            }

            int i = this.readPacketSize(segmentEnd);
            int segmentEnd = this.segmentEnd + lacingCount;
            if (i > 0) {
                pageBuffer.ensureCapacity(pageBuffer.position + i);
                try {
                    input.readFully(pageBuffer.data, pageBuffer.position, i);
                } catch (EOFException eofException) {
                    return false;
                }

                pageBuffer.setPosition(pageBuffer.position + i);
                // The packet ends when its last lace value is below 255; a trailing 255 at page
                // end keeps accumulating into the next page.
                continued = pageHeader.laceValues[segmentEnd - 1] != 255;
            }

            if (segmentEnd == pageHeader.segmentCount) {
                segmentEnd = -1;
            }

            this.segmentEnd = segmentEnd;
        }

        return true;
    }

    /**
     * Sums lace values from index from while they are 255, stopping at a smaller value or the
     * segment count; lacingCount records how many were used. With lace values [255,255,10,40],
     * from 0 gives 520 with count 3 and from 3 gives 40 with count 1.
     */
    public final int readPacketSize(int from) {
        int size = 0;
        lacingCount = 0;
        int value;

        do {
            if (from + lacingCount  < pageHeader.segmentCount) {
                value = pageHeader.laceValues[from + lacingCount];
                size += value;
                ++lacingCount;
                continue;
            }

            break;
        } while (value == 255);

        return size;
    }
}
