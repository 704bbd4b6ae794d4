/*
 * Holds decoder setup for an H.264 (AVC) stream and builds it from an
 * AVCDecoderConfigurationRecord read through a ByteScratch. parse reads the NAL length size, then
 * every SPS and PPS entry, prefixing each with a 4-byte start code. It takes dimensions, cropping,
 * chroma format, bit depth, aspect ratio and an "avc1." codec string from the first SPS alone.
 * Reads past the end of the buffer surface as XmpParseException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcConfig {

    public final int bitDepth;
    public final int chromaFormat;

    public final String codecs;

    public final int cropBottom;

    public final int cropLeft;

    public final int cropRight;

    public final int cropTop;

    public final int height;

    /**
     * All SPS entries followed by all PPS entries, each a byte array that begins with the start
     * code.
     */
    public final ArrayList nalUnits;

    /**
     * Size in bytes of the length prefix before each NAL unit in a sample: 1, 2 or 4.
     */
    public final int nalUnitLengthFieldLength;

    public final float pixelAspectRatio;

    public final int width;

    public AvcConfig(ArrayList nalUnits, int nalUnitLengthFieldLength, int width, int height, int cropLeft,
                     int cropRight, int cropTop, int cropBottom, int chromaFormat, int bitDepth,
                     float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
        this.chromaFormat = chromaFormat;
        this.bitDepth = bitDepth;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    public static AvcConfig parse(ByteScratch scratch)
            throws XmpParseException {
        try {
            // Skips the version, profile, compatibility and level bytes; those values are read
            // again from the SPS below.
            scratch.skipBytes(4);
            // The low two bits hold the length size minus one, e.g. byte 0xFF gives (0xFF & 3) + 1
            // = 4, so the result is 1 to 4 and 3 is rejected.
            int lengthFieldLength = (scratch.readUnsignedByte() & 3) + 1;
            if (lengthFieldLength == 3) {
                // This exception is not wrapped, because the catch below handles only
                // ArrayIndexOutOfBoundsException.
                throw new IllegalStateException();
            }
            ArrayList sps = new ArrayList();
            // Only the low five bits count SPS entries; the upper three bits of the byte are
            // ignored.
            int spsCount = scratch.readUnsignedByte() & 0x1f;
            for (int i = 0; i < spsCount; i++) {
                int length = scratch.readUnsignedShort();
                // The position is captured before skipping so the copy below reads the payload
                // just passed over.
                int offset = scratch.position;
                scratch.skipBytes(length);
                byte[] data = scratch.data;
                // Each NAL unit is stored with a 4-byte start code prefix.
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(NalUnitUtils.START_CODE, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                sps.add(nalUnit);
            }
            // Unlike the SPS count, the PPS count uses the whole byte.
            int ppsCount = scratch.readUnsignedByte();
            for (int i = 0; i < ppsCount; i++) {
                int length = scratch.readUnsignedShort();
                int offset = scratch.position;
                scratch.skipBytes(length);
                byte[] data = scratch.data;
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(NalUnitUtils.START_CODE, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                // PPS units go into the same list after the SPS units, so index 0 is an SPS only
                // when spsCount is above zero.
                sps.add(nalUnit);
            }
            String s;
            int width;
            int height;
            int cropLeft;
            int cropRight;
            int cropTop;
            int cropBottom;
            int chromaFormat;
            int bitDepth;
            float f;
            if (spsCount > 0) {
                Object[] aobj = new Object[3];
                byte[] first = (byte[]) sps.get(0);
                // Parsing starts at offset 5, past the 4-byte start code and the one-byte NAL
                // header.
                SpsData spsData = SpsParser.parse((byte[]) sps.get(0), 5, first.length);
                width = spsData.width;
                height = spsData.height;
                cropLeft = spsData.cropLeft;
                cropRight = spsData.cropRight;
                cropTop = spsData.cropTop;
                cropBottom = spsData.cropBottom;
                chromaFormat = spsData.chromaFormat;
                bitDepth = spsData.bitDepth;
                f = spsData.pixelAspectRatio;
                aobj[0] = Integer.valueOf(spsData.profile);
                aobj[1] = Integer.valueOf(spsData.constraints);
                aobj[2] = Integer.valueOf(spsData.level);
                // Each value is printed as two uppercase hex digits, e.g. profile 100, constraints
                // 0 and level 31 give "avc1.64001F".
                s = String.format("avc1.%02X%02X%02X", aobj);
            } else {
                // With no SPS, the codec string is null, dimensions and crops are -1, bitDepth is
                // 16 and aspect ratio is 1.0.
                s = null;
                width = -1;
                height = -1;
                cropLeft = -1;
                cropBottom = -1;
                chromaFormat = -1;
                bitDepth = 16;
                f = 1.0F;
                cropRight = -1;
                cropTop = -1;
            }
            return new AvcConfig(sps, lengthFieldLength, width, height, cropLeft, cropRight, cropTop,
                    cropBottom, chromaFormat, bitDepth, f, s);
        } catch (final ArrayIndexOutOfBoundsException e) {
            // Array bounds errors from reading a truncated record become the checked parse
            // exception.
            throw XmpParseException.wrap(e, "Error parsing AVC config");
        }
    }
}
