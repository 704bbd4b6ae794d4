/*
 * Trims a PCM audio stream by dropping delayFrames at its start and holding back the last
 * paddingFrames, passing everything in between through. queueInput first skips the remaining delay
 * bytes, then keeps a rolling tail of paddingBuffer.length bytes so output lags input by that
 * amount. The buffers are sized on the first flush after a configure, and the reported duration
 * shrinks by the trimmed frames.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PaddingAudioProcessor extends BaseProcessor {
    public boolean active;
    public int bufferedPaddingBytes;
    public int delayFrames;
    public byte[] paddingBuffer;
    public int paddingFrames;
    /**
     * Counts frames discarded, both from the skipped delay and from held bytes dropped at the end
     * of the stream.
     */
    public long processedFrames;
    public int remainingDelayBytes;

    @Override
    public final ByteBuffer getOutput() {
        int i;
        // Once upstream has ended, any bytes still held are released as one final buffer.
        if (super.isEnded() && (i = this.bufferedPaddingBytes) > 0) {
            ((Buffer) getBuffer(i).put(this.paddingBuffer, 0, this.bufferedPaddingBytes)).flip();
            this.bufferedPaddingBytes = 0;
        }
        return super.getOutput();
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.bufferedPaddingBytes == 0;
    }

    @Override
    public final long getDurationUs(long j) {
        return Math.max(0L, j - SadEntries.durationUsForFrames(this.inputAudioFormat.sampleRate, this.paddingFrames + this.delayFrames));
    }

    @Override
    public final void onFlush() {
        if (this.active) {
            this.active = false;
            // Only the first flush after a configure sizes the buffers, so 100 padding frames at 4
            // bytes per frame gives a 400-byte buffer.
            this.paddingBuffer = new byte[this.paddingFrames * this.inputAudioFormat.bytesPerFrame];
            this.remainingDelayBytes = this.delayFrames * this.inputAudioFormat.bytesPerFrame;
        }
        this.bufferedPaddingBytes = 0;
    }

    @Override
    public final void onReset() {
        this.paddingBuffer = SadEntries.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledFormatException {
        if (SadEntries.isLinearPcm(audioFormat.encoding)) {
            this.active = true;
            // With nothing to trim the processor returns NOT_SET instead of passing the format on.
            return (this.delayFrames == 0 && this.paddingFrames == 0) ? AudioFormat.NOT_SET : audioFormat;
        }
        throw new UnhandledFormatException("Unhandled input format:", audioFormat);
    }

    @Override
    public final void onQueueEndOfStream() {
        if (this.active) {
            if (this.bufferedPaddingBytes > 0) {
                // While still active, held bytes are counted as frames and dropped instead of
                // being output.
                this.processedFrames += this.bufferedPaddingBytes / this.inputAudioFormat.bytesPerFrame;
            }
            this.bufferedPaddingBytes = 0;
        }
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int iPosition2 = byteBuffer.position();
        int limit = byteBuffer.limit();
        int iRemaining2 = limit - iPosition2;
        if (iRemaining2 == 0) {
            return;
        }
        // Delay bytes are skipped first; input that is entirely delay returns with nothing output.
        int iMin = Math.min(iRemaining2, this.remainingDelayBytes);
        this.processedFrames += iMin / this.inputAudioFormat.bytesPerFrame;
        this.remainingDelayBytes -= iMin;
        ((Buffer) byteBuffer).position(iPosition2 + iMin);
        if (this.remainingDelayBytes > 0) {
            return;
        }
        int iRemaining = iRemaining2 - iMin;
        // Output everything except the last paddingBuffer.length bytes, which are held back
        int outputSize = this.bufferedPaddingBytes + iRemaining - this.paddingBuffer.length;
        ByteBuffer buffer = getBuffer(outputSize);
        int iMax = Math.max(0, Math.min(outputSize, this.bufferedPaddingBytes));
        buffer.put(this.paddingBuffer, 0, iMax);
        int iMax2 = Math.max(0, Math.min(outputSize - iMax, iRemaining));
        ((Buffer) byteBuffer).limit(byteBuffer.position() + iMax2);
        buffer.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);
        int i4 = iRemaining - iMax2;
        this.bufferedPaddingBytes -= iMax;
        byte[] bArr = this.paddingBuffer;
        // Held bytes that were not sent move to the front, and the input's last bytes are appended
        // after them.
        System.arraycopy(bArr, iMax, bArr, 0, this.bufferedPaddingBytes);
        byteBuffer.get(this.paddingBuffer, this.bufferedPaddingBytes, i4);
        this.bufferedPaddingBytes += i4;
        ((Buffer) buffer).flip();
    }
}
