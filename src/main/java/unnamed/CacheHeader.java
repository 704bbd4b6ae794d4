/*
 * Holds cache metadata for one entry: an etag, a MIME type, four timestamps and a list of header
 * pairs. It is built either from a CacheEntryData, whose header map is turned into pairs when no
 * list is given, or by readHeader, which reads the same fields from a ByteSource in a fixed order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheHeader {
    public final long ttl;
    public final long softTtl;
    public final long responseDate;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned later.
     */
    public long serverDate;
    public final long lastModified;
    public final String etag;
    public final String mimeType;
    public final List headers;

    public CacheHeader(String etag, CacheEntryData data) {
        this(etag, data.mimeType, data.ttl, data.softTtl, data.lastModified, data.responseDate, data.headers != null ? data.headers : headersFromMap(data.headerMap));
    }

    public CacheHeader(String etag, String mimeType, long n, long n2, long n3, long n4, List list) {
        this.etag = etag;
        // An empty MIME type is stored as null.
        this.mimeType = "".equals(mimeType) ? null : mimeType;
        this.ttl = n;
        this.softTtl = n2;
        this.lastModified = n3;
        this.responseDate = n4;
        this.headers = list;
    }

    /**
     * Makes one HeaderPair per map entry in the map's iteration order; keys and values are cast to
     * String.
     */
    private static List headersFromMap(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new HeaderPair((String) entry.getKey(), (String) entry.getValue()));
        }
        return arrayList;
    }

    public static CacheHeader readHeader(ByteSource byteSource) throws IOException {
        // The stream must start with this fixed marker value, or IOException is thrown before
        // anything else is read.
        if (HeaderReader.readInt(byteSource) != 538247942) throw new IOException();
        String string = HeaderReader.readString(byteSource);
        String string2 = HeaderReader.readString(byteSource);
        // The four longs fill ttl, softTtl, lastModified and responseDate, in that order.
        long l = HeaderReader.readLong(byteSource);
        long l2 = HeaderReader.readLong(byteSource);
        long l3 = HeaderReader.readLong(byteSource);
        long l4 = HeaderReader.readLong(byteSource);
        int n = HeaderReader.readInt(byteSource);
        // A negative count is logged and null is returned. A count of zero uses the shared empty
        // list, which the loop never adds to.
        if (n >= 0) {
            List list = n == 0 ? Collections.EMPTY_LIST : new ArrayList();
            for (int n2 = 0; n2 < n; ++n2) {
                // Names and values are interned, so repeated header strings share one String
                // instance.
                String name = HeaderReader.readString(byteSource).intern();
                String value = HeaderReader.readString(byteSource).intern();
                list.add(new HeaderPair(name, value));
            }
            return new CacheHeader(string, string2, l, l2, l3, l4, list);
        }
        int length = String.valueOf(n).length();
        Logger6.error(MathUtils.concat(new StringBuilder(length + 20), "readHeaderList size=", n));
        return null;
    }
}
