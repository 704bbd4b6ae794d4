/*
 * Copies the four fields of a RecordInput into typed final fields, casting each one, so a value of
 * the wrong type throws ClassCastException during construction.
 */
package unnamed;

public final class RecordFields {
    public final Long id;
    public final Origin origin;
    public final Payload payload;
    public final Integer count;

    public RecordFields(RecordInput input) {
        this.id = (Long) input.id;
        this.origin = (Origin) input.origin;
        this.payload = (Payload) input.payload;
        this.count = (Integer) input.count;
    }
}
