/*
 * Immutable snapshot parameters copied from a FieldHolder's seven slots: timestamp, capture kind,
 * source, width, height, quality and rotation.
 */
package unnamed;

public final class SnapshotSettings {
    public final CaptureKind captureType;
    public final Integer height;
    public final Integer quality;
    public final Integer rotation;
    public final SnapshotSource source;
    public final Long timestamp;
    public final Integer width;

    public SnapshotSettings(FieldHolder holder) {
        // Each slot is cast to its field type, so a slot of the wrong type throws
        // ClassCastException here; null slots stay null.
        this.timestamp = (Long) holder.first;
        this.captureType = (CaptureKind) holder.second;
        this.source = (SnapshotSource) holder.third;
        this.width = (Integer) holder.fourth;
        this.height = (Integer) holder.fifth;
        this.quality = (Integer) holder.sixth;
        this.rotation = (Integer) holder.seventh;
    }
}
