/*
 * Holds a set of generic Object slots whose contents depend on the constructor. The no-argument
 * form fills them with a Path and Paints for drawing, the ChartSource form with short arrays sized
 * from that source, and the RendererConfig form with two thread pools, a task queue, a cache and a
 * pool. The buffer methods cast the slots to short[] and read sizes and offsets from the
 * ChartSource, so they need an instance built by the ChartSource constructor. Data is interleaved,
 * channelCount values per frame. readFrom fills bufferE, which downsample and findPeriodE read.
 * interpolate and mixBuffers write bufferF, which writeTo drains. paramA to paramC carry the
 * period search results that isStable and commit use.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;

public final class ChartRenderer implements ChartBuffers {
    public static final int[] zeroIntBuffer = new int[3];
    public static final float[] weights = {0.0f, 0.5f, 1.0f};
    public static final int[] zeroIntBuffer2 = new int[4];
    public static final float[] weights2 = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Object source;
    public Object bufferG;
    public final Object bufferD;
    public int paramA;
    public int paramB;
    public int paramC;
    public Object bufferE;
    public Object bufferF;

    /**
     * Drawing setup. bufferD paints in paramA and bufferG is transparent. bufferE is a dithered
     * fill paint, and bufferF copies it.
     */
    public ChartRenderer(){
        this.source = new Path();
        {
            Paint paint = new Paint();
            this.bufferG = paint;
        }

        this.bufferD = new Paint();
        this.paramA = k70.d(Color.BLACK, 0x44);
        this.paramB = k70.d(Color.BLACK, 0x14);
        this.paramC = k70.d(Color.BLACK, 0);

        {
            Paint bufferD = (Paint)this.bufferD;
            bufferD.setColor(this.paramA);
        }

        {
            Paint paint = (Paint)this.bufferG;
            paint.setColor(Color.TRANSPARENT);
        }

        {
            this.bufferE = new Paint(Paint.DITHER_FLAG);
            Paint paint = (Paint)this.bufferE;
            paint.setStyle(Paint.Style.FILL);
        }

        {
            // The copy is taken after the FILL style is set, so bufferF gets both the dither flag
            // and the fill style.
            this.bufferF = new Paint((Paint)this.bufferE);
        }
    }

    /**
     * bufferD gets one short per frame to hold downsample output. bufferE, bufferF and bufferG
     * each get sampleCount frames of channelCount values.
     */
    public ChartRenderer(ChartSource source){
        this.source = source;
        int length = source.sampleCount;
        this.bufferD = new short[length];
        length *= source.channelCount;
        this.bufferE = new short[length];
        this.bufferF = new short[length];
        this.bufferG = new short[length];
    }

    public ChartRenderer(RendererConfig config){
        final int
            processors = Runtime.getRuntime().availableProcessors(),
            factor = 4,
            min = 2
        ;

        // Each pool size is max(2, min(processors - 1, 4)). For example, 8 processors give 4
        // threads and 2 processors give 2.
        this.bufferD = Executors.newFixedThreadPool(
            Math.max(min, Math.min(processors - 1, factor)),
            new NamedThreadFactory(false)
        );
        this.bufferE = Executors.newFixedThreadPool(
            Math.max(min, Math.min(processors - 1, factor)),
            new NamedThreadFactory(true)
        );

        final int gate = Defaults.count;

        this.bufferF = new TaskQueue();
        this.bufferG = new SampleCache(19);
        this.source = new ObjectPool(3);

        this.paramA = 4;
        this.paramB = 0x7FFFFFFF;
        this.paramC = 0x14;
    }

    /**
     * Searches the lags from lagFrom to lagTo for the smallest and largest average difference
     * between the channel and its shifted copy, stores both averages and returns the best lag.
     */
    public int findPeriod(short[] buffer, int channel, int lagFrom, int lagTo) {
        // The starting values make the first lag win both tests. For min, diffSum * 0 < 1 * l
        // holds for any positive l. For max, diffSum * 255 > 0 holds for any nonzero sum. If every
        // sum is 0, bestMaxLag stays 255.
        int min = 1;
        int max = 0;
        int bestMinLag = 0;
        int bestMaxLag = 255;

        // lagFrom must be at least 1 and no greater than lagTo. Otherwise bestMinLag can stay 0
        // and the division below throws.
        for (int l = lagFrom; l <= lagTo; l++) {
            int diffSum = 0;
            for (int i = 0; i < l; i++) {
                // channel is multiplied by channelCount, so it picks a starting frame. The
                // compared values are then consecutive array positions.
                final int bufPos = channel * ((ChartSource)source).channelCount;
                int diff = Math.abs(buffer[bufPos + i] - buffer[bufPos + i + l]);
                diffSum += diff;
            }

            // Compares diffSum / l with min / bestMinLag by cross-multiplying, with no division.
            // For example, a sum of 150 at lag 10 (15 per value) replaces 400 at lag 20 (20 per
            // value), because 150 * 20 = 3000 < 400 * 10 = 4000.
            if (diffSum * bestMinLag < min * l) {
                min = diffSum;
                bestMinLag = l;
            }
            if (diffSum * bestMaxLag > max * l) {
                max = diffSum;
                bestMaxLag = l;
            }
        }

        // Stores the per-value averages of both extremes. Integer division truncates them.
        paramA = min / bestMinLag;
        paramB = max / bestMaxLag;
        return bestMinLag;
    }

    @Override public void ensureBufferE(int addressOffset) {
        final ChartSource source = (ChartSource)this.source;
        // Grows bufferE so that addressOffset more frames fit after source.offset, which is where
        // readFrom writes.
        bufferE = resize((short[]) bufferE, source.offset, addressOffset);
    }

    @Override public int findPeriodE(int channel, int lagFrom, int lagTo) {
        return findPeriod((short[])bufferE, channel, lagFrom, lagTo);
    }

    @Override public boolean isStable() {
        // Stable means four things: the last minimum is nonzero, the source is ready, the maximum
        // is at most three times the minimum, and twice the minimum exceeds three times the
        // committed paramC. For example, paramA 10, paramB 25 and paramC 6 pass, since 25 ≤ 30 and
        // 20 > 18.
        if (paramA == 0) {
            return false;
        }

        ChartSource source = (ChartSource)this.source;
        if (source.ready == 0){
            return false;
        }

        if (paramB > paramA * 3){
            return false;
        }

        return paramA + paramA > paramC * 3;
    }

    @Override public void reset() {
        paramA = paramB = paramC = 0;
    }

    /**
     * Writes one frame into bufferF, linearly interpolated between the frame at channel
     * and the following one in bufferG.
     */
    @Override public void interpolate(int channel, long distance, long size) {
        for (int i = 0; i < ((ChartSource)source).channelCount; i++) {
            final ChartSource source = (ChartSource)this.source;
            short current = ((short[])bufferG)[channel * source.channelCount + i];
            short next = ((short[])bufferG)[channel * source.channelCount + i + source.channelCount];
            // channel is a frame index here, and the next frame lies channelCount further on.
            // width always equals size, and leftWeight is the share kept from the current frame.
            // For example, scaleM 2, size 10, scaleN 5 and distance 5 give rightEnd 30, width 10
            // and leftWeight 5, which is the midpoint of the two frames.
            long position = source.scaleN * distance;
            long rightEnd = (source.scaleM + 1) * size;
            long width = rightEnd - source.scaleM * size;
            long leftWeight = rightEnd - position;
            ((short[])bufferF)[source.writeOffset * source.channelCount + i] =
                    (short) (((width - leftWeight) * next + leftWeight * current) / width);
        }
    }

    @Override public void ensureBufferG(int addressOffset) {
        final ChartSource source = (ChartSource)this.source;
        // Grows bufferG so that addressOffset more frames fit after source.capacity2.
        bufferG = resize((short[]) bufferG, source.capacity2, addressOffset);
    }

    /**
     * Cross-fades factor frames from fromIndex to toIndex in bufferE into bufferF at targetIndex.
     */
    @Override public void mixBuffers(int factor, int width, int targetIndex, int fromIndex, int toIndex) {
        short[] destination = (short[])bufferF;
        short[] source = (short[])bufferE;

        // The stride between rows is width, not channelCount. Each of the width columns steps
        // factor rows down from fromIndex, toIndex and targetIndex.
        for (int j = 0; j < width; j++) {
            int addressFrom = fromIndex * width + j;
            int addressTo = toIndex * width + j;
            int target = targetIndex * width + j;

            for (int i = 0; i < factor; i++) {
                // The weight moves from fromIndex toward toIndex, but never reaches it. With
                // factor 4, the toIndex share is 0, 1/4, 2/4 and 3/4.
                destination[target] = (short) (((factor - i) * source[addressFrom] +
                        source[addressTo] * i) / factor);
                addressFrom += width;
                addressTo += width;
                target += width;
            }
        }
    }

    @Override public void commit() {
        // Keeps the current minimum average as the reference for the next isStable check.
        paramC = paramA;
    }

    /**
     * Averages groups of rate frames from bufferE into bufferD.
     */
    @Override public void downsample(int channel, int rate) {
        // Output i averages rate * channelCount consecutive values, starting at i * rate *
        // channelCount plus channel * channelCount. With rate 2 and channelCount 2, channel 0
        // averages indices 0 to 3. The output has sampleCount / rate entries, so any leftover
        // frames are dropped.
        for (int i = 0, dstOffset = 0; i < ((ChartSource)source).sampleCount / rate; i++, dstOffset++) {
            int average = 0;
            for (int j = 0; j < rate * ((ChartSource)source).channelCount; j++) {
                average += ((short[])bufferE)[i * rate * ((ChartSource)source).channelCount + channel * ((ChartSource)source).channelCount + j];
            }
            average /= rate * ((ChartSource)source).channelCount;
            ((short[])bufferD)[dstOffset] = (short) average;
        }
    }

    @Override public Object getOutputBuffer() {
        return (short[]) bufferF;
    }

    @Override public void readFrom(int size, ByteBuffer buffer) {
        // size is a byte count, so size / 2 shorts are copied into bufferE from frame offset on.
        // The short view keeps its own position, so the byte buffer is then advanced by size by
        // hand.
        buffer.asShortBuffer().get((short[])bufferE, ((ChartSource)source).offset *
                ((ChartSource)source).channelCount, size / 2);
        ((Buffer) buffer).position(buffer.position() + size);
    }

    @Override public void clearRange(int offset, int size) {
        // offset is a raw array index, but size counts frames, so channelCount * size values are
        // zeroed.
        for (int i = 0; i < ((ChartSource)source).channelCount * size; i++) {
            ((short[])bufferE)[offset + i] = 0;
        }
    }

    @Override
    public int findPeriodD(int lagFrom, int lagTo) {
        // bufferD holds one value per frame, so the search starts at index 0.
        return findPeriod((short[])bufferD, 0, lagFrom, lagTo);
    }

    @Override public void writeTo(int available, ByteBuffer buffer) {
        // Copies channelCount * available shorts from the start of bufferF. It then moves the byte
        // buffer on by two bytes per short, because the view does not move it.
        int need = (((ChartSource)source).channelCount * available);
        buffer.asShortBuffer().put((short[])bufferF, 0, need);
        ((Buffer) buffer).position(buffer.position() + 2 * available * ((ChartSource)source).channelCount);
    }

    @Override public Object getBufferG() {
        return (short[])bufferG;
    }

    @Override public int getKind() {
        return 2;
    }

    @Override public void ensureBufferF(int addressOffset) {
        final ChartSource source = (ChartSource)this.source;
        // Grows bufferF so that addressOffset more frames fit after writeOffset, which is where
        // interpolate writes.
        bufferF = resize((short[]) bufferF, source.writeOffset, addressOffset);
    }

    /**
     * Returns the buffer unchanged when required more frames fit after offset, else a copy
     * grown to one and a half times its frame count plus required.
     */
    public short[] resize(short[] buffer, int offset, int required) {
        final ChartSource source = (ChartSource)this.source;
        // Capacity is counted in frames. For example, a length of 200 with channelCount 2 is 100
        // frames. Offset 90 with required 20 needs 110 frames, so a copy of (150 + 20) * 2 = 340
        // values is returned.
        int capacity = buffer.length / source.channelCount;

        if (offset + required <= capacity) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (capacity * 3 / 2 + required) * source.channelCount);
    }

    @Override public Object getBufferE() {
        return (short[]) bufferE;
    }
}
