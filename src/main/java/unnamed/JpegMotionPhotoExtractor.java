/*
 * Reads a JPEG motion photo: it walks the JPEG marker segments, looks in APP1 XMP for a motion
 * photo description and, if one yields a usable embedded video, jumps to that video's byte offset
 * and hands the rest of the file to an Mp4Reader. The int state drives read: 0 reads a marker, 1 a
 * segment length, 2 a segment body, 4 switches to the video, 5 delegates to the MP4 reader and 6
 * reports the end. sniff only peeks, while read consumes input. init must run before read, since
 * output is needed when tracks end.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class JpegMotionPhotoExtractor implements ContainerExtractor {
    public int marker;
    public MotionPhotoInfo motionPhotoMetadata;
    /**
     * Byte offset in the input at which the embedded video starts, -1 while none is known; state 4
     * seeks here and MP4 seek targets are shifted by it.
     */
    public long motionPhotoPresentationTimeUs;
    public Mp4Reader mp4Extractor;
    /**
     * Wrapper handed to the MP4 reader, rebuilt whenever read receives a different input object
     * than inputStream.
     */
    public ExtractorPair dataReader;
    public MediaInput inputStream;
    public SurfaceBridge output;
    public int state;
    /**
     * Two-byte buffer reused for markers and length fields; reset(length) lets it also hold a
     * whole APP1 segment in sniff.
     */
    public final ByteScratch scratch = new ByteScratch(2);
    /**
     * Payload length of the current segment, with its two-byte length field already subtracted.
     */
    public int segmentLength;

    public JpegMotionPhotoExtractor() {
        this.motionPhotoPresentationTimeUs = -1L;
    }

    /**
     * Ends output without further media: closes track creation, sets a seek map that cannot seek
     * and moves to state 6, so the next read returns -1.
     */
    public final void emitSeekMap() {
        SurfaceBridge surfaceBridge = this.output;
        surfaceBridge.getClass();
        surfaceBridge.endTracks();
        this.output.setSeekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
        this.state = 6;
    }

    @Override
    public void init(SurfaceBridge surfaceBridge) {
        this.output = surfaceBridge;
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek to position 0 restarts marker parsing and drops the MP4 reader; other seeks are
        // forwarded only in state 5 and ignored otherwise.
        if (position == 0) {
            this.state = 0;
            this.mp4Extractor = null;
        } else if (this.state == 5) {
            Mp4Reader mp4Reader = this.mp4Extractor;
            mp4Reader.getClass();
            mp4Reader.seek(position, timeUs);
        }
    }

    @Override
    public boolean sniff(MediaInput extractorInput) throws IOException {
        // Peeks only, leaving the read position for read; it returns false once image data starts
        // without a qualifying APP1 segment.
        ByteScratch scratch = this.scratch;
        scratch.reset(2);
        extractorInput.peekFully(scratch.data, 0, 2);
        // 0xFFD8: JPEG start of image
        if (scratch.readUnsignedShort() != 65496) {
            return false;
        }
        while (true) {
            scratch.reset(2);
            extractorInput.peekFully(scratch.data, 0, 2);
            this.marker = scratch.readUnsignedShort();
            // 0xFFDA: start of scan, no more metadata segments follow
            if (this.marker == 65498) {
                return false;
            }
            scratch.reset(2);
            extractorInput.peekFully(scratch.data, 0, 2);
            // The length field counts its own two bytes, so a field below 2 gives a negative
            // length and stops sniffing.
            int length = scratch.readUnsignedShort() - 2;
            if (length < 0) {
                return false;
            }
            // 0xFFE1: APP1 segment, which may carry XMP
            if (this.marker != 65505) {
                extractorInput.skipPeek(length);
                continue;
            }
            scratch.reset(length);
            extractorInput.peekFully(scratch.data, 0, length);
            if (!Objects.equals(scratch.readString(), "")) {
                continue;
            }
            String xmp = scratch.readString();
            if (xmp == null) {
                continue;
            }
            // Returns true as soon as any of the four attribute names appears with the value "1"
            // in the XMP text.
            for (int i = 0; i < 4; i++) {
                if (xmp.contains(String.valueOf(XmpNames.motionPhotoAttributes[i]).concat("=\"1\""))) {
                    return true;
                }
            }
        }
    }

    @Override
    public int read(MediaInput extractorInput, SeekPosition positionHolder) throws IOException {
        String xmp;
        int i = this.state;
        ByteScratch byteScratch = this.scratch;
        // Each call does one step and returns 0 to be called again, 1 after placing a seek target
        // in positionHolder, or -1 at the end.
        if (i == 0) {
            byteScratch.reset(2);
            extractorInput.readFully(byteScratch.data, 0, 2);
            int marker = byteScratch.readUnsignedShort();
            this.marker = marker;
            // At start of scan the metadata segments are over: with a known video offset the video
            // is read next, otherwise output ends.
            if (marker == 65498) {
                if (this.motionPhotoPresentationTimeUs != -1) {
                    this.state = 4;
                } else {
                    emitSeekMap();
                }
            } else {
                int i2 = this.marker;
                // Standalone markers (RST0-RST7, SOI, EOI, TEM) carry no length field.
                if ((i2 < 65488 || i2 > 65497) && i2 != 65281) {
                    this.state = 1;
                }
            }
            return 0;
        }
        if (i != 1) {
            if (i != 2) {
                if (i == 4) {
                    // The input is first moved to the video offset: read returns 1 and is called
                    // again at that position.
                    long position = extractorInput.getPosition();
                    long start = this.motionPhotoPresentationTimeUs;
                    if (position != start) {
                        positionHolder.position = start;
                        return 1;
                    }
                    // With no byte at the offset there is no video to read, so output ends.
                    if (!extractorInput.tryPeek(byteScratch.data, 0, 1, true)) {
                        emitSeekMap();
                        return 0;
                    }
                    extractorInput.resetPeek();
                    if (this.mp4Extractor == null) {
                        this.mp4Extractor = new Mp4Reader(ParserFactory.DEFAULT, 8);
                    }
                    ExtractorPair extractorPair = new ExtractorPair(extractorInput, this.motionPhotoPresentationTimeUs);
                    this.dataReader = extractorPair;
                    // If the bytes at the offset do not sniff as MP4, output ends without a video.
                    if (!this.mp4Extractor.sniff(extractorPair)) {
                        emitSeekMap();
                        return 0;
                    }
                    this.mp4Extractor.init(new ExtractorPair(this.motionPhotoPresentationTimeUs, Objects.requireNonNull(this.output), 3));
                    MotionPhotoInfo motionPhotoMetadata = this.motionPhotoMetadata;
                    motionPhotoMetadata.getClass();
                    SurfaceBridge surfaceBridge = this.output;
                    surfaceBridge.getClass();
                    SampleSink sampleSink = surfaceBridge.openTrack(1024, 4);
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.setMimeType("image/jpeg");
                    formatBuilder.metadata = new EntryList(motionPhotoMetadata);
                    sampleSink.setFormat(new Buffer2(formatBuilder));
                    this.state = 5;
                } else {
                    if (i != 5) {
                        if (i == 6) {
                            return -1;
                        }
                        Checks.fail();
                        return 0;
                    }
                    // A new input object, such as one after a seek, needs a new wrapper bound to
                    // it.
                    if (this.dataReader == null || extractorInput != this.inputStream) {
                        this.inputStream = extractorInput;
                        this.dataReader = new ExtractorPair(extractorInput, this.motionPhotoPresentationTimeUs);
                    }
                    Mp4Reader mp4Reader = this.mp4Extractor;
                    mp4Reader.getClass();
                    int result = mp4Reader.read(this.dataReader, positionHolder);
                    // Seek targets from the MP4 reader are relative to the video, so the offset is
                    // added: a request for 100 with the video at 5000 becomes 5100.
                    if (result == 1) {
                        positionHolder.position += this.motionPhotoPresentationTimeUs;
                    }
                    return result;
                }
            } else {
                // Only the first APP1 segment that yields metadata is used; later ones are read
                // and discarded.
                if (this.marker == 65505) {
                    ByteScratch segment = new ByteScratch(this.segmentLength);
                    extractorInput.readFully(segment.data, 0, this.segmentLength);
                    if (this.motionPhotoMetadata == null && "".equals(segment.readString()) && (xmp = segment.readString()) != null) {
                        long inputLength = extractorInput.getLength();
                        MotionPhotoInfo motionPhotoInfo = null;
                        // Item positions are measured back from the end of the file, so an unknown
                        // input length means no metadata.
                        if (inputLength != -1) {
                            ExtractorPair description = parseMotionPhotoDescription(xmp);
                            if (description != null) {
                                motionPhotoInfo = toMotionPhotoInfo(description, inputLength);
                            }
                        }
                        this.motionPhotoMetadata = motionPhotoInfo;
                        if (motionPhotoInfo != null) {
                            this.motionPhotoPresentationTimeUs = motionPhotoInfo.videoStartPosition;
                        }
                    }
                } else {
                    extractorInput.skipFully(this.segmentLength);
                }
                this.state = 0;
            }
        } else {
            // The length is peeked and then skipped, together consuming the two-byte field; a
            // field of 16 leaves 14 payload bytes.
            byteScratch.reset(2);
            extractorInput.peekFully(byteScratch.data, 0, 2);
            this.segmentLength = byteScratch.readUnsignedShort() - 2;
            extractorInput.skipFully(2);
            this.state = 2;
        }
        return 0;
    }

    // Returns null when the XMP holds no motion photo or cannot be parsed.
    private static ExtractorPair parseMotionPhotoDescription(String xmp) throws IOException {
        // A missing x:xmpmeta root throws MalformedDataException, which the catch below turns into
        // null, as it does parser and number errors.
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xmp));
            parser.next();
            if (!XmlTags.isStartTag(parser, "x:xmpmeta")) {
                throw MalformedDataException.create(null, "Couldn't find xmp metadata");
            }
            ListCursor cursor = FrozenList.CURSOR;
            AbstractCollection items = ArrayFrozenList.EMPTY;
            long presentationTimestampUs = -9223372036854775807L;
            // Reading continues to the end of x:xmpmeta, and a later Container or GContainer
            // directory replaces items taken from an earlier description.
            do {
                parser.next();
                if (XmlTags.isStartTag(parser, "rdf:Description")) {
                    // An rdf:Description without a positive motion photo flag ends parsing at once
                    // with null.
                    if (!hasMotionPhotoFlag(parser)) {
                        return null;
                    }
                    presentationTimestampUs = parsePresentationTimestamp(parser);
                    items = parseMicroVideoItems(parser);
                } else if (XmlTags.isStartTag(parser, "Container:Directory")) {
                    items = XmpNames.parseDirectory(parser, "Container", "Item");
                } else if (XmlTags.isStartTag(parser, "GContainer:Directory")) {
                    items = XmpNames.parseDirectory(parser, "GContainer", "GContainerItem");
                }
            } while (!XmlTags.isEndTag(parser, "x:xmpmeta"));
            if (items.isEmpty()) {
                return null;
            }
            return new ExtractorPair(presentationTimestampUs, items, 4);
        } catch (XmlPullParserException | MalformedDataException | NumberFormatException e) {
            Logger2.warn("Ignoring unexpected XMP metadata");
            return null;
        }
    }

    // The first motion photo attribute present decides; absent means no motion photo.
    private static boolean hasMotionPhotoFlag(XmlPullParser parser) throws XmlPullParserException {
        String[] attributes = XmpNames.motionPhotoAttributes;
        for (int i = 0; i < 4; i++) {
            String value = XmlTags.getAttribute(parser, attributes[i]);
            if (value != null) {
                // Any number other than 1 means no motion photo; a non-numeric value throws
                // NumberFormatException, caught by the caller.
                return Integer.parseInt(value) == 1;
            }
        }
        return false;
    }

    private static long parsePresentationTimestamp(XmlPullParser parser) throws XmlPullParserException {
        String[] attributes = XmpNames.timestampAttributes;
        for (int i = 0; i < 4; i++) {
            String value = XmlTags.getAttribute(parser, attributes[i]);
            if (value != null) {
                long timestampUs = Long.parseLong(value);
                // Both -1 and a missing attribute map to the same sentinel value.
                return timestampUs == -1L ? -9223372036854775807L : timestampUs;
            }
        }
        return -9223372036854775807L;
    }

    private static AbstractCollection parseMicroVideoItems(XmlPullParser parser) throws XmlPullParserException {
        String[] attributes = XmpNames.videoOffsetAttributes;
        for (int i = 0; i < 2; i++) {
            String value = XmlTags.getAttribute(parser, attributes[i]);
            if (value != null) {
                long offset = Long.parseLong(value);
                // Two items are built, the JPEG first and the MP4 second, with the attribute's
                // value passed as the video entry's first field.
                return FrozenList.of(new ContainerEntry(0L, 0L, "image/jpeg"),
                        new ContainerEntry(offset, 0L, "video/mp4"));
            }
        }
        // With neither attribute present the list is empty, which the caller turns into null
        // unless a directory supplies items.
        return ArrayFrozenList.EMPTY;
    }

    // Walks the container items backwards from the end of the input to locate the photo and the video.
    private static MotionPhotoInfo toMotionPhotoInfo(ExtractorPair description, long inputLength) {
        // Example: input length 10000 and items [photo with padding 0, video of length 3000];
        // index 1 spans 7000 to 10000 and becomes the video, index 0 spans 0 to 7000, giving a
        // photo length of 7000; a photo padding of 100 would make it end at 6900.
        ArrayFrozenList items = (ArrayFrozenList) description.payload;
        int count = items.size;
        if (count < 2) {
            return null;
        }
        long photoStart = -1L;
        long photoLength = -1L;
        long videoStart = -1L;
        long videoLength = -1L;
        long position = inputLength;
        for (int i = count - 1; i >= 0; i--) {
            ContainerEntry entry = (ContainerEntry) items.get(i);
            String mimeType = entry.mimeType;
            boolean isVideo = mimeType.equals("video/mp4") || mimeType.equals("video/quicktime");
            long start;
            // The first item always starts at offset 0; its own length is not used, only its
            // padding is taken off its end.
            if (i == 0) {
                position -= entry.padding;
                start = 0L;
            } else {
                start = position - entry.length;
            }
            long end = position;
            position = start;
            // A zero-length video item is not taken; with several video items the one nearest the
            // start wins, as it is visited last.
            if (isVideo && start != end) {
                videoLength = end - start;
                videoStart = start;
            }
            if (i == 0) {
                photoLength = end;
                photoStart = start;
            }
        }
        // Without a nonempty video item null is returned.
        if (videoStart != -1L && videoLength != -1L && photoStart != -1L && photoLength != -1L) {
            return new MotionPhotoInfo(photoStart, photoLength, description.longValue, videoStart, videoLength);
        }
        return null;
    }
}
