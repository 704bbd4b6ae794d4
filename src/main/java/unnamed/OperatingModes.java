package unnamed;

public abstract class OperatingModes {
    public static String describe(int mode) {
        return s32.k("OperatingMode(mode=", mode, ')');
    }
}
