/*
 * Extends ShapeData with two flags and an index; SAMPLE_RATES holds four ascending values shared
 * by all instances.
 */
package unnamed;

public final class AudioEncoderConfig extends ShapeData {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};

    public boolean hasPending;
    public boolean isRunning;
    public int sampleRateIndex;

    public AudioEncoderConfig(int width, Object target) {
        super(width, target);
    }
}
