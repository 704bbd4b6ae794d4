/*
 * Writes each key as its hashCode in HEX form, using the options stored as b.
 */
package unnamed;

public final class HexHashKeyAdapter extends l60 {
    public HexHashKeyAdapter(ftb options, int index) {
        super(options, index);
    }

    @Override
    public final void writeKey(uv0 writer, Object key) {
        writer.e(key.hashCode(), btb.HEX, (ftb) this.b);
    }
}
