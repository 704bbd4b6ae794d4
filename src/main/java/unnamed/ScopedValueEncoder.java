/*
 * Writes exactly one value for one field through a delegate encoder. kind picks the delegate's
 * class: 0 is StringEncoder, 1 IntEncoder, 2 BoolEncoder, 3 LongEncoder, and any other value
 * DoubleEncoder. Strings go to the delegate's encodeObject and booleans to encodeInt as 1 or 0,
 * each with the current fieldName and nullable. Both write methods share the hasValue flag, so
 * after any one write the next write of either kind throws EncodingException.
 */
package unnamed;

import java.io.IOException;

public final class ScopedValueEncoder
implements ValueEncoderContext {
    /**
     * Must be an instance of the class that kind selects, or each write throws ClassCastException
     * after hasValue has already been set.
     */
    public final Callback4 delegate;
    /**
     * False until the first write and never reset, so one instance encodes at most one value.
     */
    public boolean hasValue;
    public final int kind;
    /**
     * Passed unchanged to the delegate; the constructor sets it to false.
     */
    public boolean nullable;
    /**
     * The constructor leaves this null, so it stays null unless assigned before a write.
     */
    public FieldName fieldName;

    public ScopedValueEncoder(Callback4 delegate, int kind) {
        this.kind = kind;
        this.hasValue = false;
        this.nullable = false;
        this.delegate = delegate;
    }

    /**
     * Example: with kind 1, writeString("a") calls IntEncoder.encodeObject(fieldName, "a",
     * nullable) and returns this; a second writeString or writeBoolean then throws
     * EncodingException.
     */
    @Override
    public final ValueEncoderContext writeString(String string) throws IOException {
        Callback4 delegate = this.delegate;
        switch (this.kind) {
            case 0: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                // The flag is set before the delegate call, so the context counts as used even
                // when the delegate throws.
                this.hasValue = true;
                ((StringEncoder) delegate).encodeObject(this.fieldName, string, this.nullable);
                return this;
            }
            case 1: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((IntEncoder) delegate).encodeObject(this.fieldName, string, this.nullable);
                return this;
            }
            case 2: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((BoolEncoder) delegate).encodeObject(this.fieldName, string, this.nullable);
                return this;
            }
            case 3: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((LongEncoder) delegate).encodeObject(this.fieldName, string, this.nullable);
                return this;
            }
            default: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((DoubleEncoder) delegate).encodeObject(this.fieldName, string, this.nullable);
                return this;
            }
        }
    }

    /**
     * true is sent as 1 and false as 0 through encodeInt, under the same one-value rule as
     * writeString.
     */
    @Override
    public final ValueEncoderContext writeBoolean(boolean value) throws IOException {
        Callback4 delegate = this.delegate;
        switch (this.kind) {
            case 0: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((StringEncoder) delegate).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            }
            case 1: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((IntEncoder) delegate).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            }
            case 2: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((BoolEncoder) delegate).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            }
            case 3: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((LongEncoder) delegate).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            }
            default: {
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((DoubleEncoder) delegate).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            }
        }
    }
}
