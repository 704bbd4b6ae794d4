/*
 * Checks whether an integer code belongs to one of twenty fixed code sets, with one shared
 * instance per set created in the static block. isValidCode switches on the instance's setId. It
 * then either tests the code against a literal list or defers to a lookup: StatusKind.forNumber,
 * ErrorCodes.fromValue, EventCodes.fromValue, or a DownloadStatus mapping. No literal list
 * contains a negative code, so a negative code passes only if a lookup accepts it.
 */
package unnamed;

public final class ResultCodeValidator implements IntCodeVerifier {
    /**
     * Each constant carries its set id in its name. The instances hold no state beyond that id, so
     * a single instance per set can be shared by every caller.
     */
    public static final ResultCodeValidator CODE_SET_0;
    public static final ResultCodeValidator CODE_SET_1;
    public static final ResultCodeValidator CODE_SET_2;
    public static final ResultCodeValidator CODE_SET_3;
    public static final ResultCodeValidator CODE_SET_4;
    public static final ResultCodeValidator CODE_SET_5;
    public static final ResultCodeValidator CODE_SET_6;
    public static final ResultCodeValidator CODE_SET_7;
    public static final ResultCodeValidator CODE_SET_8;
    public static final ResultCodeValidator CODE_SET_9;
    public static final ResultCodeValidator CODE_SET_10;
    public static final ResultCodeValidator CODE_SET_11;
    public static final ResultCodeValidator CODE_SET_12;
    public static final ResultCodeValidator CODE_SET_13;
    public static final ResultCodeValidator CODE_SET_14;
    public static final ResultCodeValidator CODE_SET_15;
    public static final ResultCodeValidator CODE_SET_16;
    public static final ResultCodeValidator CODE_SET_17;
    public static final ResultCodeValidator CODE_SET_18;
    public static final ResultCodeValidator CODE_SET_19;
    /**
     * Selects the rule in isValidCode. The public constructor accepts any int, and ids outside 0
     * to 19 fall into the EventCodes check.
     */
    public final int setId;

    public ResultCodeValidator(int setId) {
        this.setId = setId;
    }

    @Override
    public final boolean isValidCode(int code) {
        // Every case returns in all of its paths, so control never falls through from one set's
        // rule into the next.
        switch (setId) {
            case 0:
                // Set 0 accepts 0 to 4. For example, 4 passes and 5 returns false.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return true;
                    default:
                        return false;
                }
            case 1:
                // Set 1 accepts 0 to 5, one more value than set 0.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return true;
                    default:
                        return false;
                }
            case 2:
                // Set 2 accepts four separate ranges: 0 to 2, 103 to 112, 201 to 203 and 901 to
                // 902. Gaps such as 3, 113 and 900 are rejected.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                    case 201:
                    case 202:
                    case 203:
                    case 901:
                    case 902:
                        return true;
                    default:
                        return false;
                }
            case 3:
                // Set 3 accepts the continuous range 0 to 11.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return true;
                    default:
                        return false;
                }
            case 4:
                // Set 4 accepts 0 to 2.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            case 5:
                // Set 5 accepts exactly the codes for which StatusKind.forNumber returns a
                // non-null value.
                return StatusKind.forNumber(code) != null;
            case 6:
                // Set 6 accepts 0 to 3.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        return true;
                    default:
                        return false;
                }
            case 7:
                // Set 7 accepts 0 to 67 except 8, 24 and 38. The nested default adds the single
                // value 1022, so 68 and 1021 are rejected while 1022 passes.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                        return true;
                    default:
                        switch (code) {
                            case 1022:
                                return true;
                            default:
                                return false;
                        }
                }
            case 8:
                // Set 8 accepts only 0 and 1.
                switch (code) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            case 9:
                // Set 9 accepts only 0 and 1, the same as set 8.
                switch (code) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            case 10:
                // Set 10 accepts only 0 and 1.
                switch (code) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            case 11:
                // Set 11 accepts a code whenever ErrorCodes.fromValue returns anything other than
                // 0.
                return ErrorCodes.fromValue(code) != 0;
            case 12:
                // Set 12 accepts only 0 and 1.
                switch (code) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            case 13:
                // Set 13 accepts only 0 and 1.
                switch (code) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            case 14:
                // Set 14 accepts 0 to 2.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            case 15:
                // Set 15 accepts 0 to 2, the same as set 14.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            case 16:

                // Set 16 maps 0 to 6 onto DownloadStatus constants and accepts any non-null
                // result. For example, 6 yields CORRUPTED and passes, while 7 yields null and
                // fails.
                return switch (code) {
                    case 0 -> DownloadStatus.NONE;
                    case 1 -> DownloadStatus.SUBSCRIBED;
                    case 2 -> DownloadStatus.DOWNLOAD_IN_PROGRESS;
                    case 3 -> DownloadStatus.DOWNLOAD_FAILED;
                    case 4 -> DownloadStatus.DOWNLOAD_COMPLETE;
                    case 5 -> DownloadStatus.INTERNAL_ERROR;
                    case 6 -> DownloadStatus.CORRUPTED;
                    default -> null;
                } != null;
            case 17:
                // Set 17 accepts 0 to 14 except 11, so 10 and 12 pass but 11 and 15 do not.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return false;
                }
            case 18:
                // Set 18 accepts 0 to 4.
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return true;
                    default:
                        return false;
                }
            case 19:
                // Set 19 accepts a code whenever EventCodes.fromValue returns anything other than
                // 0.
                return EventCodes.fromValue(code) != 0;
            default:
                // Any set id outside 0 to 19 uses the same EventCodes check as set 19.
                return EventCodes.fromValue(code) != 0;
        }
    }
    static {
        // The constants are built from 19 down to 0. Each depends only on its own id, so the order
        // has no effect.
        CODE_SET_19 = new ResultCodeValidator(19);
        CODE_SET_18 = new ResultCodeValidator(18);
        CODE_SET_17 = new ResultCodeValidator(17);
        CODE_SET_16 = new ResultCodeValidator(16);
        CODE_SET_15 = new ResultCodeValidator(15);
        CODE_SET_14 = new ResultCodeValidator(14);
        CODE_SET_13 = new ResultCodeValidator(13);
        CODE_SET_12 = new ResultCodeValidator(12);
        CODE_SET_11 = new ResultCodeValidator(11);
        CODE_SET_10 = new ResultCodeValidator(10);
        CODE_SET_9 = new ResultCodeValidator(9);
        CODE_SET_8 = new ResultCodeValidator(8);
        CODE_SET_7 = new ResultCodeValidator(7);
        CODE_SET_6 = new ResultCodeValidator(6);
        CODE_SET_5 = new ResultCodeValidator(5);
        CODE_SET_4 = new ResultCodeValidator(4);
        CODE_SET_3 = new ResultCodeValidator(3);
        CODE_SET_2 = new ResultCodeValidator(2);
        CODE_SET_1 = new ResultCodeValidator(1);
        CODE_SET_0 = new ResultCodeValidator(0);
    }
}
