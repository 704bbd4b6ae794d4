/*
 * Keeps three unrelated jobs behind one set of untyped fields, chosen by the constructor: a chain
 * of memory chunks read by absolute offset to fill media sample buffers, a builder of detector log
 * events, and a supplier that acquires a file-sharing lease. Each instance method casts the fields
 * to the types its matching constructor stored, so calling a method on an instance built by a
 * different constructor fails with ClassCastException. In chunk mode, head is the oldest retained
 * node and readHead the node being filled. The static copy helpers walk the next links forward
 * from whatever node they are given.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaCodec;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FileShareSource implements LogEventSource, SupplierProvider {
    public final Object source;
    public final Object buffer;
    /**
     * In chunk mode this is the stream offset that reserveBytes measures against the current
     * node's end; the other constructors store a timestamp or capture value here.
     */
    public long position;
    public Object head;
    public Object tail;
    public Object readHead;

    public FileShareSource(DetectorConfig source, long pendingReadsBuffer, DisplayRotation displayRotation, InfoSource handler, InfoSource defaultClock, InputFrame frameManagerProvider) {
        this.source = source;
        position = pendingReadsBuffer;
        buffer = displayRotation;
        head = handler;
        tail = defaultClock;
        readHead = frameManagerProvider;
    }

    public FileShareSource(Context context, String packageName, long errorNotificationChannelService, DataSource messageException, ProtoInput bundle, FileGroupInfo errorNotifier) {
        source = context;
        buffer = packageName;
        position = errorNotificationChannelService;
        head = messageException;
        tail = bundle;
        readHead = errorNotifier;
    }

    /**
     * Starts with one node at offset 0 that is head, tail and readHead at once; its chunk stays
     * null until reserveBytes allocates one. The scratch array holds small header fields read by
     * readSubsampleData.
     */
    public FileShareSource(ChunkAllocator formatReader) {
        source = formatReader;
        buffer = new ByteScratch(32);
        ChunkNode initialNode = new ChunkNode(0L);
        head = initialNode;
        tail = initialNode;
        this.readHead = initialNode;
    }

    /**
     * Fills buffer with the one sample described by extractorHolder, starting the chunk walk at
     * node, and returns the node where reading stopped so the caller can resume there. Header
     * bytes consumed for encryption are removed from extractorHolder's offset and size before the
     * payload copy, so the later branches see only the remaining data.
     */
    public static ChunkNode readSubsampleData(ChunkNode node, SampleBuffer buffer, ByteSink extractorHolder, ByteScratch scratch) {
        // encrypted sample: read the IV and the subsample layout first
        if (buffer.hasFlag(1073741824)) {
            long offset = extractorHolder.offset;
            scratch.reset(1);
            ChunkNode bufferHandler = copyToArray(node, offset, scratch.data, 1);
            offset += 1;
            // The top bit flags an explicit subsample table and the low seven bits give the IV
            // length; for example, 0x88 means a table follows and the IV is 8 bytes.
            byte signalByte = scratch.data[0];
            int subsampleEncrypted = signalByte & 0x80;
            int ivSize = signalByte & 0x7f;
            SampleCryptoInfo cryptoInfo = buffer.cryptoInfo;
            byte[] ivBuffer = cryptoInfo.iv;
            // The IV array is zeroed and reused, so a short IV leaves trailing zeros in the
            // 16-byte array rather than bytes left over from the previous sample.
            if (ivBuffer == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(ivBuffer, (byte) 0);
            }
            node = copyToArray(bufferHandler, offset, cryptoInfo.iv, ivSize);
            offset += ivSize;
            // Without a table, the whole remainder of the sample is treated as one subsample.
            int subsampleCount = 1;
            if (subsampleEncrypted != 0) {
                scratch.reset(2);
                node = copyToArray(node, offset, scratch.data, 2);
                offset += 2;
                subsampleCount = scratch.readUnsignedShort();
            }

            int[] clearDataSize = cryptoInfo.clearBytes;
            // The stored arrays are reused only when they are at least subsampleCount long;
            // otherwise they are replaced.
            if (clearDataSize == null || clearDataSize.length < subsampleCount) {
                clearDataSize = new int[subsampleCount];
            }
            int[] encryptedDataSize = cryptoInfo.encryptedBytes;
            if (encryptedDataSize == null || encryptedDataSize.length < subsampleCount) {
                encryptedDataSize = new int[subsampleCount];
            }

            if (subsampleEncrypted != 0) {
                // Each table entry is 6 bytes, a 2-byte clear count followed by a 4-byte encrypted
                // count, so 3 subsamples read 18 bytes.
                int dataSize = 6 * subsampleCount;
                scratch.reset(dataSize);
                node = copyToArray(node, offset, scratch.data, dataSize);
                offset += dataSize;
                scratch.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSize[i] = scratch.readUnsignedShort();
                    encryptedDataSize[i] = scratch.readInt();
                }
            } else {
                clearDataSize[0] = 0;
                // Every byte after the header counts as encrypted: a 100-byte sample with a 1-byte
                // signal and an 8-byte IV gives 91.
                encryptedDataSize[0] = extractorHolder.size - (int) (offset - extractorHolder.offset);
            }

            SampleEncryption cryptoData = (SampleEncryption) extractorHolder.cryptoData;
            String platformName = PlatformInfo.name;
            byte[] k = cryptoData.key;
            byte[] iv = cryptoInfo.iv;
            int mode = cryptoData.mode;
            int kp = cryptoData.encryptBlocks;
            int kk = cryptoData.skipBlocks;
            cryptoInfo.subsampleCount = subsampleCount;
            cryptoInfo.clearBytes = clearDataSize;
            cryptoInfo.encryptedBytes = encryptedDataSize;
            cryptoInfo.key = k;
            cryptoInfo.iv = iv;
            cryptoInfo.mode = mode;
            cryptoInfo.encryptBlocks = kp;
            cryptoInfo.skipBlocks = kk;
            // The same values are mirrored into the platform MediaCodec.CryptoInfo, including the
            // encrypt/skip block pattern.
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.platformCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSize;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSize;
            frameworkCryptoInfo.key = k;
            frameworkCryptoInfo.iv = iv;
            frameworkCryptoInfo.mode = mode;
            PatternHolder patternHolder = cryptoInfo.patternHolder;
            MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.pattern;
            pattern.set(kp, kk);
            ((MediaCodec.CryptoInfo) patternHolder.cryptoInfo).setPattern(pattern);

            // Advance past the header so the payload copy below starts at the first sample byte.
            int consumed = (int) (offset - extractorHolder.offset);
            extractorHolder.offset += consumed;
            extractorHolder.size -= consumed;
        }

        // sample with supplemental data: size-prefixed main data, the rest goes to the supplemental buffer
        if (buffer.hasFlag(268435456)) {
            // A 4-byte length prefix gives the size of the main data; for example, size 100 with a
            // prefix of 60 consumes 4 + 60 bytes and leaves 36 for supplementalData.
            scratch.reset(4);
            ChunkNode bufferHandler = copyToArray(node, extractorHolder.offset, scratch.data, 4);
            int size = scratch.readInt();
            extractorHolder.offset += 4;
            extractorHolder.size -= 4;
            buffer.ensureCapacity(size);
            ChunkNode temp = copyToBuffer(bufferHandler, extractorHolder.offset, buffer.data, size);
            extractorHolder.offset += size;
            extractorHolder.size -= size;
            Buffer container = buffer.supplementalData;
            // The supplemental ByteBuffer is reallocated only when it is missing or too small;
            // otherwise it is cleared and reused.
            if (container == null || container.capacity() < extractorHolder.size) {
                buffer.supplementalData = ByteBuffer.allocate(extractorHolder.size);
            } else {
                buffer.supplementalData.clear();
            }
            temp = copyToBuffer(temp, extractorHolder.offset, buffer.supplementalData, extractorHolder.size);
            return temp;
        }

        buffer.ensureCapacity(extractorHolder.size);
        return copyToBuffer(node, extractorHolder.offset, buffer.data, extractorHolder.size);
    }

    /**
     * Copies msg bytes starting at absolute offset continue_label into debug_hash at its current
     * position, crossing node boundaries as needed, and returns the node that holds the next
     * unread byte. Nodes that end at or before the offset are skipped first, so any earlier node
     * in the chain is a valid starting point.
     */
    public static ChunkNode copyToBuffer(ChunkNode break_char, long continue_label, ByteBuffer debug_hash, int msg) {
        while (continue_label >= break_char.end) break_char = (ChunkNode) break_char.next;
        while (msg > 0) {
            // Takes whichever is smaller, the rest of this node or the rest of the request; with
            // nodes [0,64) and [64,128), reading 10 bytes from offset 60 copies 4 bytes and then
            // 6.
            int remaining = Math.min(msg, (int) (break_char.end - continue_label));
            debug_hash.put(((MemoryChunk) break_char.chunk).data, (int) (continue_label - break_char.start), remaining);
            msg -= remaining;
            continue_label += remaining;
            // Stepping on at an exact boundary means the returned node starts at the next unread
            // offset.
            if (continue_label == break_char.end) {
                break_char = (ChunkNode) break_char.next;
            }
        }
        return break_char;
    }

    /**
     * Same walk as copyToBuffer, but the bytes go into a byte array, filled from index 0 up to
     * size.
     */
    public static ChunkNode copyToArray(ChunkNode bufferHandler, long offset, byte[] destBuffer, int size) {
        while (offset >= bufferHandler.end) {
            bufferHandler = (ChunkNode) bufferHandler.next;
        }
        int unprocessedBytes = size;
        while (unprocessedBytes > 0) {
            int remaining = Math.min(unprocessedBytes, (int) (bufferHandler.end - offset));
            System.arraycopy(((MemoryChunk) bufferHandler.chunk).data, (int) (offset - bufferHandler.start), destBuffer, size - unprocessedBytes, remaining);
            unprocessedBytes -= remaining;
            offset += remaining;
            if (offset == bufferHandler.end) {
                bufferHandler = (ChunkNode) bufferHandler.next;
            }
        }
        return bufferHandler;
    }

    /**
     * Releases each node from head whose end is at or before j back to the allocator and clears
     * its links; -1 means nothing is discarded. With nodes [0,64) and [64,128), j = 100 frees only
     * the first.
     */
    public void discardUpTo(long j) {
        if (j != -1L) {
            ChunkNode discardTo;
            while (true) {
                discardTo = (ChunkNode) head;
                if (j >= discardTo.end) {
                    ((ChunkAllocator) source).release((MemoryChunk) discardTo.chunk);
                    ChunkNode next = (ChunkNode) head;
                    next.chunk = null;
                    ChunkNode temp = (ChunkNode) next.next;
                    next.next = null;
                    head = temp;
                } else {
                    break;
                }
            }
            // Tail is moved up to the new head if it was left behind, so it never refers to a
            // released node.
            if (((ChunkNode) tail).start < discardTo.start) {
                tail = discardTo;
            }
        }
    }

    @Override
    public LogEvent createLogEvent() {
        DetectorConfig detector = (DetectorConfig) source;
        long capture = position;
        DisplayRotation signal = (DisplayRotation) buffer;
        InfoSource result = (InfoSource) head;
        InfoSource map = (InfoSource) tail;
        InputFrame release = (InputFrame) readHead;
        ProtoBuilder frame = new ProtoBuilder();
        ProtoBuilder picture = new ProtoBuilder();
        // The mask clears the sign bit, so a negative value such as -1 becomes Long.MAX_VALUE
        // rather than a negative field.
        picture.first = 0x7FFFFFFFFFFFFFFFL & capture;
        picture.second = signal;
        picture.third = DetectorConfig.DEFAULT_TAG;
        picture.fifth = picture.fourth = Boolean.TRUE;
        frame.first = new OptionsInfo(picture);
        frame.second = ModelInfoConverter.convert(detector.settings);
        frame.third = result.snapshot();
        frame.fourth = map.snapshot();
        InputImageFormat frameFormat;
        int charSequence = 0;

        // -1 marks a bitmap input; other values are image format codes, which the switch below
        // maps to formats.
        int errorLevel = release.format;
        if (errorLevel != -1) {
            if (errorLevel == 17 || errorLevel == 842094169) {
                Preconditions.checkNotNull(null);
                throw null;
            } else if (errorLevel == 35) {
                Image.Plane[] planes = release.getPlanes();
                Preconditions.checkNotNull(planes);
                // YUV_420_888 size is estimated as 1.5 times the first plane's limit; for example,
                // a limit of 307200 gives 460800.
                charSequence = planes[0].getBuffer().limit() * 3 / 2;
            }
        } else {
            Bitmap bitmap = release.bitmap;
            Preconditions.checkNotNull(bitmap);
            charSequence = bitmap.getAllocationByteCount();
        }
        MultiRoleHandler frameType = new MultiRoleHandler(23);
        switch (errorLevel) {
            case -1:
                frameFormat = InputImageFormat.BITMAP;
                break;
            case 16:
                frameFormat = InputImageFormat.NV16;
                break;
            case 17:
                frameFormat = InputImageFormat.NV21;
                break;
            case 35:
                frameFormat = InputImageFormat.YUV_420_888;
                break;
            case 842094169:
                frameFormat = InputImageFormat.YV12;
                break;
            default:
                frameFormat = InputImageFormat.UNKNOWN_FORMAT;
                break;
        }
        frameType.first = frameFormat;
        // Formats other than bitmap and YUV_420_888 report size 0; the mask keeps the value
        // non-negative.
        frameType.second = 0x7FFFFFFF & charSequence;
        frame.fifth = new ImageMetadata(frameType);
        Injector seqBrowser = new Injector();
        seqBrowser.modelType = detector.thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        seqBrowser.arguments = new ParsedArguments(frame);
        return new LogEvent(seqBrowser, 0);
    }

    /**
     * Makes sure the write node at readHead has a chunk, allocating one and appending an empty
     * successor that starts at its end. Then returns how many of length bytes fit between position
     * and that node's end.
     */
    public int reserveBytes(int length) {
        ChunkNode last = (ChunkNode) readHead;
        if (((MemoryChunk) last.chunk) == null) {
            MemoryChunk inMemoryBuffer = ((ChunkAllocator) source).allocate();
            ChunkNode next = new ChunkNode(((ChunkNode) readHead).end);
            last.chunk = inMemoryBuffer;
            last.next = next;
        }
        return Math.min(length, (int) (((ChunkNode) readHead).end - position));
    }

    @Override
    public ExecutableFuture call() throws SharingException {
        int x = 0;
        String y = "";
        String message = (String) buffer;
        Context context = (Context) source;
        long timestamp = position;
        DataSource dataSource = (DataSource) head;
        ProtoInput news = (ProtoInput) tail;
        FileGroupInfo articles = (FileGroupInfo) readHead;

        try {
            LeaseUriBuilder lease = LeaseUris.forContext(context);
            lease.setLease(timestamp, message);
            OutputStream outputStream = (OutputStream) dataSource.open(lease.build(), new TypedDelegate(18));
            if (outputStream != null) {
                outputStream.close();
            }
            x = 0;
        } catch (TransformException transformException) {
            // An empty exception message stays as the empty string in both the log line and the
            // SharingException text.
            if (!TextUtils.isEmpty(transformException.getMessage())) {
                y = transformException.getMessage();
            }
            SharingLog.warn("%s: Failed to share file %s, file group %s. UnsupportedFileStorageOperation was thrown with message \"%s\"", "AndroidSharingUtil", news.getFileId(), articles.getGroupName(), y);
            x = 24;
            y = "UnsupportedFileStorageOperation was thrown: ".concat(String.valueOf(y));
        } catch (InvalidUriException ioException3) {
            SharingLog.error("%s: Malformed lease uri file %s, file group %s", "AndroidSharingUtil", news.getFileId(), articles.getGroupName());
            x = 18;
            y = DialogUtils.concat("Malformed lease Uri for file ", news.getFileId(), ", group ", articles.getGroupName());
        } catch (LimitExceededException ioException2) {
            SharingLog.error("%s: Failed to share after download for file %s, file group %s due to LimitExceededException", "AndroidSharingUtil", news.getFileId(), articles.getGroupName());
            x = 25;
            y = DialogUtils.concat("System limit exceeded for file ", news.getFileId(), ", group ", articles.getGroupName());
        } catch (IOException ioException) {
            SharingLog.error("%s: Failed to acquire lease for file %s, file group %s", "AndroidSharingUtil", news.getFileId(), articles.getGroupName());
            x = 20;
            y = DialogUtils.concat("Error while acquiring lease for file ", news.getFileId(), ", group ", articles.getGroupName());
        }

        // x is still 0 only when the lease was opened without an error.
        if (x != 0) {
            throw new SharingException(x, y);
        }

        return DoneFutures.EMPTY;
    }

}
