/*
 * Immutable set of ICY stream header values: bitrate, genre, name, URL, public flag and metadata
 * interval. The constructor rejects invalid intervals. onEvent copies the name and genre into a
 * MediaInfoBuilder, and equals, hashCode and toString describe the full value.
 */
package unnamed;

import java.util.Objects;

public final class IcyHeaders implements Callback2 {
    public final int bitrate;
    public final String genre;
    public final String name;
    public final String url;
    public final boolean isPublic;
    public final int metadataInterval;

    public IcyHeaders(int bitrate, int metadataInterval, String genre, String name, String url, boolean isPublic) {
        // The interval must be -1 or positive, so values such as 0 or -5 are rejected by
        // Preconditions2.checkArgument.
        Preconditions2.checkArgument(metadataInterval == -1 || metadataInterval > 0);
        this.bitrate = bitrate;
        this.genre = genre;
        this.name = name;
        this.url = url;
        this.isPublic = isPublic;
        this.metadataInterval = metadataInterval;
    }

    @Override
    public final void onEvent(MediaInfoBuilder builder) {
        String name = this.name;
        // Null header values leave the builder's existing title and genre in place instead of
        // clearing them.
        if (name != null) {
            builder.title = name;
        }
        String genre = this.genre;
        if (genre != null) {
            builder.genre = genre;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class cls = o.getClass();
            if (IcyHeaders.class == cls) {
                IcyHeaders other = (IcyHeaders) o;
                // Strings are compared null-safely, so two instances with null genres are still
                // equal when everything else matches.
                if (bitrate == other.bitrate && Objects.equals(genre, other.genre) && Objects.equals(this.name, other.name) && Objects.equals(url, other.url)
                        && isPublic == other.isPublic && metadataInterval == other.metadataInterval) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String genre = this.genre;
        int genreHash = genre != null ? genre.hashCode() : 0;
        String name = this.name;
        int nameHash = name != null ? name.hashCode() : 0;
        // 527 is 17 * 31; later steps fold in name, url, isPublic as 1 or 0, and metadataInterval,
        // and any int overflow wraps as usual.
        int hash = (bitrate + 527) * 31 + genreHash;
        String url = this.url;
        return (((hash * 31 + nameHash) * 31 + (url != null ? url.hashCode() : 0)) * 31 + (isPublic ? 1 : 0)) * 31 + metadataInterval;
    }

    @Override
    public final String toString() {
        String name = this.name;
        // String.valueOf counts a null name or genre as 4 characters for "null"; these lengths
        // only presize the builder, so a wrong estimate costs a regrowth and never changes the
        // text.
        int nameLength = String.valueOf(name).length();
        String genre = this.genre;
        int genreLength = String.valueOf(genre).length();
        int bitrate = this.bitrate;
        int bitrateLength = String.valueOf(bitrate).length();
        int metadataInterval = this.metadataInterval;
        int metadataIntervalLength = String.valueOf(metadataInterval).length();
        int baseLength = TypeRegistry2.sum(nameLength, 28, genreLength, 11, bitrateLength);
        StringBuilder builder = new StringBuilder(baseLength + 19 + metadataIntervalLength);
        DialogUtils.appendAll(builder, "IcyHeaders: name=\"", name, "\", genre=\"", genre);
        return StringFormatter.finish(builder, "\", bitrate=", bitrate, ", metadataInterval=", metadataInterval);
    }
}
