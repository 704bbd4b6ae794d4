/*
 * Encodes one map entry as two fields: the key as field 1 and the value as field 2. The key and
 * value codecs are kept in a SharedComponentHolder as its primary and secondary parts.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryCodec2 {

    public final SharedComponentHolder pair;

    public MapEntryCodec2(WireFieldType keyCodec, WireFieldType valueCodec, Object seed) {
        this.pair = new SharedComponentHolder(keyCodec, valueCodec, seed);
    }

    /**
     * The sum of both fields' encoded sizes, matching exactly what encode writes.
     */
    public static int computeSerializedSize(SharedComponentHolder holder, Object key, Object value) {
        WireFieldType keyCodec = (WireFieldType) holder.primary;
        WireFieldType valueCodec = (WireFieldType) holder.secondary;
        return FieldCodec.computeElementSize(keyCodec, 1, key) + FieldCodec.computeElementSize(valueCodec, 2, value);
    }

    public static void encode(
            CodedWriter writer, SharedComponentHolder holder, Object key, Object value) throws IOException {
        // Key before value, in field-number order.
        FieldCodec.writeElement(writer, (WireFieldType) holder.primary, 1, key);
        FieldCodec.writeElement(writer, (WireFieldType) holder.secondary, 2, value);
    }

    public final SharedComponentHolder getPair() {
        return this.pair;
    }
}
