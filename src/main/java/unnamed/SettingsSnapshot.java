/*
 * Copies the builder's eleven slots, first through eleventh, into typed final fields once at
 * construction.
 */
package unnamed;

public final class SettingsSnapshot {
    public final String firstString;

    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final SourceType sourceType;
    public final String sixthString;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Integer firstCount;
    public final Integer secondCount;

    public SettingsSnapshot(SettingsBuilder builder) {
        // Each slot is cast to its field's type, so a slot holding another type throws
        // ClassCastException, while a null slot passes the cast and stays null, Boolean and
        // Integer fields included.
        this.firstString = (String) builder.first;
        this.secondString = (String) builder.second;
        this.thirdString = (String) builder.third;
        this.fourthString = (String) builder.fourth;
        this.sourceType = (SourceType) builder.fifth;
        this.sixthString = (String) builder.sixth;
        this.firstFlag = (Boolean) builder.seventh;
        this.secondFlag = (Boolean) builder.eighth;
        this.thirdFlag = (Boolean) builder.ninth;
        this.firstCount = (Integer) builder.tenth;
        this.secondCount = (Integer) builder.eleventh;
    }

}
