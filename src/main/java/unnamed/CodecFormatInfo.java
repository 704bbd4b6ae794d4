/*
 * Scores one track format from a group against SelectionParameters and the support bits i3, then
 * offers two comparators for ranking candidates. The constructor derives every field once, from
 * the format, the parameters, i3, the string str and the flag z, and nothing changes afterwards.
 * compareForSelection orders candidates by support and match scores. compareForPreference orders
 * them by pixel count, codec and bitrate. isEquivalentTo groups candidates that share a MIME type
 * and the hardware and primary bits, while getSupportLevel reports 0, 1 or 2.
 */
package unnamed;

import java.util.Objects;

public final class CodecFormatInfo extends TrackCandidate {
    public final int bitrate;
    public final boolean flagsAllowed;
    public final int formatScore;
    public final boolean highFrameRate;
    public final boolean isCodecValid;
    public final boolean isHardware;
    public final boolean isPrimary;
    public final boolean isSecure;
    public final boolean isTunneled;
    public final int keyIndex;
    public final int keyScore;
    public final int mimeIndex;
    public final String mimeType;
    public final boolean nonNegative;
    public final int pixelCount;
    public final SelectionParameters params;
    public final int rank;
    public final int roleScore;
    public final int supportLevel;
    public final int codecType;
    public final boolean withinLimits;

    /**
     * z gates both limit checks: when it is false, withinLimits and nonNegative are both false
     * whatever the format holds.
     */
    public CodecFormatInfo(int i, TrackGroup trackGroup, int i2, SelectionParameters parameters, int i3, String str, boolean z) {
        super(i, trackGroup, i2);
        boolean zContains;
        boolean zContains2;
        this.params = parameters;
        ImmutableSortedList immutableSortedList = parameters.preferredMimeTypes;
        ImmutableSortedList immutableSortedList2 = parameters.preferredKeys;
        int level = 1;
        // support bits of which at least one must be set for the highest level
        int supportMask = parameters.mixedSupportAllowed ? 24 : 16;
        // Width, height, frame rate and bitrate must each be unknown (-1) or no more than the
        // matching parameter maximum. For example, width 1920 with maxWidth 1280 makes
        // withinLimits false even if everything else fits.
        if (z) {
            Buffer2 buffer2 = this.format;
            int i4 = buffer2.width;
            if (i4 == -1 || i4 <= parameters.maxWidth) {
                int i5 = buffer2.height;
                if (i5 == -1 || i5 <= parameters.maxHeight) {
                    float f = buffer2.frameRate;
                    if (f == -1.0f || f <= parameters.maxFrameRate) {
                        int i6 = buffer2.bitrate;
                        if (i6 == -1 || i6 <= parameters.maxBitrate) {
                            zContains = true;
                        } else {
                            zContains = false;
                        }
                    } else {
                        zContains = false;
                    }
                } else {
                    zContains = false;
                }
            } else {
                zContains = false;
            }
        } else {
            zContains = false;
        }
        this.withinLimits = zContains;
        // This has the same shape as the limit check above, but it requires each known value to be
        // at least zero, so -1 still passes and only other negative values fail.
        if (z) {
            Buffer2 buffer22 = this.format;
            int i7 = buffer22.width;
            if (i7 == -1 || i7 >= 0) {
                int i8 = buffer22.height;
                if (i8 == -1 || i8 >= 0) {
                    float f2 = buffer22.frameRate;
                    if (f2 == -1.0f || f2 >= 0.0f) {
                        int i9 = buffer22.bitrate;
                        if (i9 == -1 || i9 >= 0) {
                            zContains2 = true;
                        } else {
                            zContains2 = false;
                        }
                    } else {
                        zContains2 = false;
                    }
                } else {
                    zContains2 = false;
                }
            } else {
                zContains2 = false;
            }
        } else {
            zContains2 = false;
        }
        this.nonNegative = zContains2;
        this.isSecure = SupportFlags.isSupported(i3, false);
        Buffer2 buffer23 = this.format;
        float f3 = buffer23.frameRate;
        this.highFrameRate = f3 != -1.0f && f3 >= 10.0f;
        this.bitrate = buffer23.bitrate;
        int i10 = buffer23.width;
        // An unknown width or height gives -1; for example, 1280 by 720 gives 921600.
        this.pixelCount = (i10 == -1 || buffer23.height == -1) ? -1 : i10 * buffer23.height;
        int i12 = 0;
        int iF;
        // Searches preferredKeys in order for the first entry with a positive matchScore; keyIndex
        // is its position and keyScore is that score. With no match, keyIndex is Integer.MAX_VALUE
        // and keyScore is 0.
        while (true) {
            if (i12 >= immutableSortedList2.size()) {
                iF = 0;
                i12 = Integer.MAX_VALUE;
                break;
            }
            iF = TrackScoring.matchScore(this.format, (String) immutableSortedList2.get(i12), false);
            if (iF > 0) {
                break;
            }
            i12++;
        }
        this.keyIndex = i12;
        this.keyScore = iF;
        int i13 = this.format.flags;
        this.rank = (i13 == 0 || i13 != 0) ? Integer.bitCount(0) : Integer.MAX_VALUE;
        int i14 = this.format.flags;
        // The format is accepted when no flag is set or bit 1 is set; for example, flags 3 passes
        // and flags 2 fails.
        this.flagsAllowed = i14 == 0 || (i14 & 1) != 0;
        // The third argument is true only when normalize returns null for str.
        this.formatScore = TrackScoring.matchScore(this.format, str, TrackScoring.normalize(str) == null);
        Buffer2 buffer24 = this.format;
        String str2 = buffer24.mimeType;
        // Bits 128 and 256 of i3 choose the path. When 256 is set without 128, resolve may supply
        // a replacement MIME type from the format, and a null result keeps the format's own type.
        int i15 = i3 & 384;
        int i16 = 256;
        if (i15 == 256) {
            String strD = CodecMimeTypes.resolve(buffer24);
            if (strD != null) {
                str2 = strD;
            }
            i15 = 256;
        }
        int i17 = Integer.MAX_VALUE;
        // mimeIndex is the position of the first preferredMimeTypes entry equal to the possibly
        // resolved MIME type, or Integer.MAX_VALUE when nothing matches or the type is null.
        for (int i18 = 0; i18 < immutableSortedList.size(); i18++) {
            if (str2 != null && str2.equals(immutableSortedList.get(i18))) {
                i17 = i18;
                break;
            }
        }
        this.mimeIndex = i17;
        this.roleScore = TrackScoring.roleScore(this.format, parameters.preferredRoles);
        boolean zHardware;
        // A masked value of 128 or 256 sets isHardware, and only exactly 128 also sets isTunneled.
        // The value 384 (both bits) or 0 leaves both flags false.
        if (i15 != 128) {
            if (i15 != 256) {
                i16 = i15;
                zHardware = false;
            } else {
                zHardware = true;
            }
        } else {
            i16 = i15;
            zHardware = true;
        }
        this.isHardware = zHardware;
        this.isTunneled = i16 == 128;
        this.isPrimary = (i3 & 64) == 64;
        this.mimeType = str2;
        // Known video MIME types map to 1 through 5, and anything else, including null, maps to 0.
        // compareForPreference compares these ints directly.
        this.codecType = "video/av01".equals(str2) ? 4 : "video/hevc".equals(str2) ? 3 : "video/dolby-vision".equals(str2) ? 5 : "video/x-vnd.on2.vp9".equals(str2) ? 2 : "video/avc".equals(str2) ? 1 : 0;
        boolean zValid;
        // isCodecValid requires isTunneled and a color spec whose kind is 6 or 7; a null spec
        // gives false.
        if (this.isTunneled) {
            ColorSpec colorSpec = this.format.colorSpec;
            ColorSpec defaultSpec = ColorSpec.DEFAULT;
            zValid = colorSpec != null && (colorSpec.kind == 7 || colorSpec.kind == 6);
        } else {
            zValid = false;
        }
        this.isCodecValid = zValid;
        Buffer2 buffer25 = this.format;
        // The level is 0 when format flag 16384 is set, when i3 fails isSupported under
        // exceedCapabilitiesAllowed, or when the format is outside the limits and
        // exceedLimitsAllowed is off. It rises to 2 only for a fully supported, non-negative,
        // within-limits format with a known bitrate whose support bits share a bit with
        // supportMask. In every other case it stays 1.
        if ((buffer25.flags & 16384) == 0) {
            SelectionParameters parameters2 = this.params;
            if (SupportFlags.isSupported(i3, parameters2.exceedCapabilitiesAllowed)) {
                boolean within = this.withinLimits;
                if (within || parameters2.exceedLimitsAllowed) {
                    if (SupportFlags.isSupported(i3, false) && this.nonNegative && within && buffer25.bitrate != -1 && (supportMask & i3) != 0) {
                        level = 2;
                    }
                } else {
                    level = 0;
                }
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        this.supportLevel = level;
    }

    /**
     * The order is chosen from the first argument alone: DEFAULT_ORDER when it is within limits
     * and supported, otherwise a new FallbackOrder. That one order applies to both pixelCount and
     * bitrate. Codec type takes part only when the first argument is both hardware and primary.
     */
    public static int compareForPreference(CodecFormatInfo codecFormatInfo, CodecFormatInfo codecFormatInfo2) {
        ValueOrder order;
        if (codecFormatInfo.withinLimits && codecFormatInfo.isSecure) {
            order = TrackScoring.DEFAULT_ORDER;
        } else {
            order = new FallbackOrder();
        }
        SelectionParameters parameters = codecFormatInfo.params;
        parameters.getClass();
        CompareChain chain = CompareChain.START.compareBooleans(codecFormatInfo.isCodecValid, codecFormatInfo2.isCodecValid).compare(Integer.valueOf(codecFormatInfo.pixelCount), Integer.valueOf(codecFormatInfo2.pixelCount), order);
        if (codecFormatInfo.isHardware && codecFormatInfo.isPrimary) {
            chain = chain.compareInts(codecFormatInfo.codecType, codecFormatInfo2.codecType);
        }
        return chain.compareBooleans(codecFormatInfo.isTunneled, codecFormatInfo2.isTunneled).compare(Integer.valueOf(codecFormatInfo.bitrate), Integer.valueOf(codecFormatInfo2.bitrate), order).result();
    }

    /**
     * Criteria apply in sequence, and each later one decides only when all earlier ones tie.
     * keyIndex, roleScore and mimeIndex use StandardOrder; the rest use the chain's own int and
     * boolean comparisons.
     */
    public static int compareForSelection(CodecFormatInfo codecFormatInfo, CodecFormatInfo codecFormatInfo2) {
        CompareChain chain = CompareChain.START.compareBooleans(codecFormatInfo.isSecure, codecFormatInfo2.isSecure);
        StandardOrder order = StandardOrder.INSTANCE;
        return chain.compare(Integer.valueOf(codecFormatInfo.keyIndex), Integer.valueOf(codecFormatInfo2.keyIndex), order).compareInts(codecFormatInfo.keyScore, codecFormatInfo2.keyScore).compareInts(codecFormatInfo.rank, codecFormatInfo2.rank).compare(Integer.valueOf(codecFormatInfo.roleScore), Integer.valueOf(codecFormatInfo2.roleScore), order).compareBooleans(codecFormatInfo.flagsAllowed, codecFormatInfo2.flagsAllowed).compareInts(codecFormatInfo.formatScore, codecFormatInfo2.formatScore).compareBooleans(codecFormatInfo.highFrameRate, codecFormatInfo2.highFrameRate).compareBooleans(codecFormatInfo.withinLimits, codecFormatInfo2.withinLimits).compareBooleans(codecFormatInfo.nonNegative, codecFormatInfo2.nonNegative).compare(Integer.valueOf(codecFormatInfo.mimeIndex), Integer.valueOf(codecFormatInfo2.mimeIndex), order).compareBooleans(codecFormatInfo.isHardware, codecFormatInfo2.isHardware).compareBooleans(codecFormatInfo.isPrimary, codecFormatInfo2.isPrimary).result();
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final boolean isEquivalentTo(TrackCandidate trackCandidate) {
        CodecFormatInfo codecFormatInfo = (CodecFormatInfo) trackCandidate;
        if (Objects.equals(this.mimeType, codecFormatInfo.mimeType)) {
            this.params.getClass();
            if (this.isHardware == codecFormatInfo.isHardware && this.isPrimary == codecFormatInfo.isPrimary) {
                return true;
            }
        }
        return false;
    }
}
