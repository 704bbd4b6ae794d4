/*
 * Pairs a Mapper with an array of track indices; an empty array is logged as an error but is still
 * accepted and stored.
 */
package unnamed;

public final class kq4 {
    public final Mapper trackGroup;
    public final int[] tracks;

    public kq4(Mapper trackGroup, int[] tracks) {
        // A null array throws a NullPointerException here, before any field is set.
        if (tracks.length == 0) {
            Logger2.error("Empty tracks are not allowed", new IllegalArgumentException());
        }

        this.trackGroup = trackGroup;
        this.tracks = tracks;
    }
}
