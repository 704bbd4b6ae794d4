/*
 * Records one camera output's out-of-order flag, frame number, timestamp, output sequence and
 * output number, together with the listener that receives it. deliver hands a result to the
 * listener only while a completion flag, which starts false, can still be completed; a repeated
 * delivery goes to MultiRoleHandler2.throwIllegalState instead. equals, hashCode and toString
 * cover the six constructor values but not the flag.
 */
package unnamed;

public final class StartedOutput {

    public final boolean isOutOfOrder;
    public final long cameraFrameNumber;
    public final long cameraTimestamp;
    public final long cameraOutputSequence;
    public final long cameraOutputNumber;
    public final OutputListener outputListener;
    public final CompletionFlag completed;

    public StartedOutput(boolean isOutOfOrder, long cameraFrameNumber, long cameraTimestamp, long cameraOutputSequence, long cameraOutputNumber, OutputListener outputListener) {
        // A null listener fails here with NullPointerException, so later code uses outputListener
        // without a null check.
        outputListener.getClass();
        this.isOutOfOrder = isOutOfOrder;
        this.cameraFrameNumber = cameraFrameNumber;
        this.cameraTimestamp = cameraTimestamp;
        this.cameraOutputSequence = cameraOutputSequence;
        this.cameraOutputNumber = cameraOutputNumber;
        this.outputListener = outputListener;
        this.completed = CompletionFlags.create(false);
    }

    public final void deliver(Object arg, long timestamp) {
        // tryComplete decides whether this is the first delivery; only then does the listener see
        // arg.
        if (this.completed.tryComplete()) {
            this.outputListener.onOutput(arg);
        } else {
            // The message joins the output sequence, the frame name and the timestamp argument,
            // not the stored camera timestamp.
            MultiRoleHandler2.throwIllegalState(StringBuilders.build(new StringBuilder("Output ").append(this.cameraOutputSequence).append("").append((Object) FrameId.frameName(this.cameraFrameNumber)).append(" for "), timestamp, " was completed multiple times!"));
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StartedOutput)) {
            return false;
        }
        StartedOutput other = (StartedOutput) object;
        if (isOutOfOrder != other.isOutOfOrder) {
            return false;
        }
        if (cameraFrameNumber != other.cameraFrameNumber) {
            return false;
        }
        if (cameraTimestamp != other.cameraTimestamp) {
            return false;
        }
        if (cameraOutputSequence != other.cameraOutputSequence) {
            return false;
        }
        if (cameraOutputNumber != other.cameraOutputNumber) {
            return false;
        }
        // Listeners are compared through ClosedMarker.areEqual only after every number matches.
        return ClosedMarker.areEqual(outputListener, other.outputListener);
    }

    @Override
    public final int hashCode() {
        // Folds the six values, in the order equals checks them, with multiplier 31; the
        // constructor's check keeps outputListener non-null.
        int hashcode = Boolean.hashCode(isOutOfOrder);
        hashcode = hashcode * 31 + Long.hashCode(cameraFrameNumber);
        hashcode = hashcode * 31 + Long.hashCode(cameraTimestamp);
        hashcode = hashcode * 31 + Long.hashCode(cameraOutputSequence);
        hashcode = hashcode * 31 + Long.hashCode(cameraOutputNumber);
        return hashcode * 31 + outputListener.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StartedOutput(isOutOfOrder=");
        builder.append(isOutOfOrder);
        builder.append(", cameraFrameNumber=");
        builder.append((Object) FrameId.frameName(cameraFrameNumber));
        builder.append(", cameraTimestamp=");
        // The timestamp prints wrapped as CameraTimestamp(value=...), and the frame number prints
        // through FrameId.frameName.
        String strValue = "CameraTimestamp(value=" + cameraTimestamp + ")";
        builder.append(String.valueOf(strValue));
        builder.append(", cameraOutputSequence=");
        builder.append(cameraOutputSequence);
        builder.append(", cameraOutputNumber=");
        builder.append(cameraOutputNumber);
        builder.append(", outputListener=");
        builder.append(outputListener);
        builder.append(")");
        return builder.toString();
    }
}
