/*
 * Seven fixed LevelEntry constants, each built once when the class is first initialized.
 */
package unnamed;

public abstract class PresetLevels {
    public static final LevelEntry LEVEL_FIVE;
    public static final LevelEntry LEVEL_FOUR;
    public static final LevelEntry LEVEL_ONE;
    public static final LevelEntry LEVEL_SEVEN;
    public static final LevelEntry LEVEL_SIX;
    public static final LevelEntry LEVEL_THREE;
    public static final LevelEntry LEVEL_TWO;

    static {
        // In each entry the second value is one more than the first, and the third counts up from
        // 0 for LEVEL_ONE to 6 for LEVEL_SEVEN.
        LevelEntry levelOne = new LevelEntry(1, 2, 0);
        LEVEL_ONE = levelOne;
        LevelEntry levelTwo = new LevelEntry(3, 4, 1);
        LEVEL_TWO = levelTwo;
        LevelEntry levelThree = new LevelEntry(4, 5, 2);
        LEVEL_THREE = levelThree;
        LevelEntry levelFour = new LevelEntry(6, 7, 3);
        LEVEL_FOUR = levelFour;
        LevelEntry levelFive = new LevelEntry(7, 8, 4);
        LEVEL_FIVE = levelFive;
        LevelEntry levelSix = new LevelEntry(8, 9, 5);
        LEVEL_SIX = levelSix;
        LevelEntry levelSeven = new LevelEntry(11, 12, 6);
        LEVEL_SEVEN = levelSeven;
    }
}
