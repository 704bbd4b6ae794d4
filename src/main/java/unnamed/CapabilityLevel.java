/*
 * Answers whether an integer operation code is accepted at a given level, with levels 0 to 29
 * exposed as shared constants. supports switches on the level. Most levels accept a contiguous
 * range starting at zero, level 11 accepts zero and powers of two up to 4096, and level 6 accepts
 * the codes that map to a ModelStatus constant. Level 29 and any other value outside 0 to 28 fall
 * to the default branch, which accepts 0 to 2. Every branch rejects negative codes.
 */
package unnamed;

public final class CapabilityLevel implements CapabilityChecker {
    public static final CapabilityLevel LEVEL_0 = new CapabilityLevel(0);
    public static final CapabilityLevel LEVEL_1 = new CapabilityLevel(1);
    public static final CapabilityLevel LEVEL_10 = new CapabilityLevel(10);
    public static final CapabilityLevel LEVEL_11 = new CapabilityLevel(11);
    public static final CapabilityLevel LEVEL_12 = new CapabilityLevel(12);
    public static final CapabilityLevel LEVEL_13 = new CapabilityLevel(13);
    public static final CapabilityLevel LEVEL_14 = new CapabilityLevel(14);
    public static final CapabilityLevel LEVEL_15 = new CapabilityLevel(15);
    public static final CapabilityLevel LEVEL_16 = new CapabilityLevel(16);
    public static final CapabilityLevel LEVEL_17 = new CapabilityLevel(17);
    public static final CapabilityLevel LEVEL_18 = new CapabilityLevel(18);
    public static final CapabilityLevel LEVEL_19 = new CapabilityLevel(19);
    public static final CapabilityLevel LEVEL_2 = new CapabilityLevel(2);
    public static final CapabilityLevel LEVEL_20 = new CapabilityLevel(20);
    public static final CapabilityLevel LEVEL_21 = new CapabilityLevel(21);
    public static final CapabilityLevel LEVEL_22 = new CapabilityLevel(22);
    public static final CapabilityLevel LEVEL_23 = new CapabilityLevel(23);
    public static final CapabilityLevel LEVEL_24 = new CapabilityLevel(24);
    public static final CapabilityLevel LEVEL_25 = new CapabilityLevel(25);
    public static final CapabilityLevel LEVEL_26 = new CapabilityLevel(26);
    public static final CapabilityLevel LEVEL_27 = new CapabilityLevel(27);
    public static final CapabilityLevel LEVEL_28 = new CapabilityLevel(28);
    public static final CapabilityLevel LEVEL_29 = new CapabilityLevel(29);
    public static final CapabilityLevel LEVEL_3 = new CapabilityLevel(3);
    public static final CapabilityLevel LEVEL_4 = new CapabilityLevel(4);
    public static final CapabilityLevel LEVEL_5 = new CapabilityLevel(5);
    public static final CapabilityLevel LEVEL_6 = new CapabilityLevel(6);
    public static final CapabilityLevel LEVEL_7 = new CapabilityLevel(7);
    public static final CapabilityLevel LEVEL_8 = new CapabilityLevel(8);
    public static final CapabilityLevel LEVEL_9 = new CapabilityLevel(9);
    /**
     * Selects the branch in supports; the constructor is public, so any int is possible, and
     * values not listed there take the default branch.
     */
    public final int level;

    public CapabilityLevel(int level) {
        this.level = level;
    }

    @Override
    public final boolean supports(int operation) {
        int i;
        ModelStatus modelStatus;
        // Only the level 7 branch reads this flag; the other branches return directly.
        boolean z = true;
        ModelStatus modelStatus2;
        switch (this.level) {
            case 0:
                // Level 0 accepts 0, 1 and 2: the loop returns true on the first match, so 2
                // matches at i = 2, while 3 or -1 never match and reach false.
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 1:
                // Level 1 accepts 0 to 9 inclusive; 10 is rejected.
                if (operation >= 0 && operation <= 9) {
                    return true;
                }
                return false;
            case 2:
                // Level 2 accepts 0 to 6 inclusive.
                if (operation >= 0 && operation <= 6) {
                    return true;
                }
                return false;
            case 3:
                // Level 3 accepts 0 to 5; for example, 5 matches on the last pass of the loop.
                for (i = 0; i <= 5; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 4:
                // Level 4 accepts only 0 and 1; 2 fails both inequality checks and returns false.
                if (operation != 0) {
                    if (operation != 1) {
                        return false;
                    }
                }
                return true;
            case 5:
                // Level 5 uses the same rule as level 4: only 0 and 1.
                if (operation != 0) {
                    if (operation != 1) {
                        return false;
                    }
                }
                return true;
            case 6:
                // Level 6 accepts 0 to 12 because each of those codes maps to a ModelStatus
                // constant. 13 or -1 take the default case, leave the status null and are
                // rejected. The status is only tested against null and is never returned.
                switch (operation) {
                    case 0:
                        modelStatus2 = ModelStatus.UNKNOWN_STATUS;
                        modelStatus = modelStatus2;
                        break;
                    case 1:
                        modelStatus2 = ModelStatus.EXPLICITLY_REQUESTED;
                        modelStatus = modelStatus2;
                        break;
                    case 2:
                        modelStatus2 = ModelStatus.IMPLICITLY_REQUESTED;
                        modelStatus = modelStatus2;
                        break;
                    case 3:
                        modelStatus2 = ModelStatus.MODEL_INFO_RETRIEVAL_SUCCEEDED;
                        modelStatus = modelStatus2;
                        break;
                    case 4:
                        modelStatus2 = ModelStatus.MODEL_INFO_RETRIEVAL_FAILED;
                        modelStatus = modelStatus2;
                        break;
                    case 5:
                        modelStatus2 = ModelStatus.SCHEDULED;
                        modelStatus = modelStatus2;
                        break;
                    case 6:
                        modelStatus2 = ModelStatus.DOWNLOADING;
                        modelStatus = modelStatus2;
                        break;
                    case 7:
                        modelStatus2 = ModelStatus.SUCCEEDED;
                        modelStatus = modelStatus2;
                        break;
                    case 8:
                        modelStatus2 = ModelStatus.FAILED;
                        modelStatus = modelStatus2;
                        break;
                    case 9:
                        modelStatus2 = ModelStatus.LIVE;
                        modelStatus = modelStatus2;
                        break;
                    case 10:
                        modelStatus2 = ModelStatus.UPDATE_AVAILABLE;
                        modelStatus = modelStatus2;
                        break;
                    case 11:
                        modelStatus2 = ModelStatus.DOWNLOADED;
                        modelStatus = modelStatus2;
                        break;
                    case 12:
                        modelStatus2 = ModelStatus.STARTED;
                        modelStatus = modelStatus2;
                        break;
                    default:
                        modelStatus = null;
                        break;
                }
                if (modelStatus != null) {
                    return true;
                }
                return false;
            case 7:
                // Level 7 starts with z true and clears it outside 0 to 10, so 10 returns true and
                // 11 returns false.
                if (operation < 0 || operation > 10) {
                    z = false;
                }
                return z;
            case 8:
                // Level 8 accepts 0 to 5, the same as level 3.
                for (i = 0; i <= 5; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 9:
                // Level 9 accepts 0 to 3.
                for (i = 0; i <= 3; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 10:
                // Level 10 accepts 0 to 6, the same as level 2.
                if (operation < 0 || operation > 6) {
                    return false;
                }
                return true;
            case 11:
                // Level 11 accepts 0 and each single bit from 1 up to 4096, that is 2^0 to 2^12. 3
                // has two bits set and returns false, and 8192 is past the last listed value and
                // is also rejected.
                if (operation != 0 && operation != 1 && operation != 2 && operation != 4 && operation != 8 && operation != 16 && operation != 32 && operation != 64 && operation != 128 && operation != 256 && operation != 512 && operation != 1024 && operation != 2048) {
                    if (operation != 4096) {
                        return false;
                    }
                }
                return true;
            case 12:
                // Level 12 accepts 0 to 12 inclusive, the same span as level 6.
                if (operation < 0 || operation > 12) {
                    return false;
                }
                return true;
            case 13:
                // Level 13 accepts only 0 and 1, as levels 4 and 5 do.
                if (operation != 0) {
                    if (operation != 1) {
                        return false;
                    }
                }
                return true;
            case 14:
                // Level 14 accepts 0 to 3.
                for (i = 0; i <= 3; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 15:
                // Level 15 accepts 0 to 2.
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 16:
                // Level 16 has the widest range, 0 to 37 inclusive; 38 is rejected.
                if (operation < 0 || operation > 37) {
                    return false;
                }
                return true;
            case 17:
                // Level 17 accepts 0 to 5.
                for (i = 0; i <= 5; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 18:
                // Levels 18, 19 and 21 to 28 each accept 0 to 2, the same as levels 0 and 15.
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 19:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 20:
                // Level 20 accepts 0 to 3, unlike its neighbours at 0 to 2.
                for (i = 0; i <= 3; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 21:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 22:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 23:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 24:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 25:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 26:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 27:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            case 28:
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
            default:
                // Reached by level 29 and by any level outside 0 to 28; accepts 0 to 2.
                for (i = 0; i <= 2; i++) {
                    if (operation == i) {
                        return true;
                    }
                }
                return false;
        }
    }
}
