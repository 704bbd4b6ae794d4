/*
 * Protocol-buffer helpers for unknown fields. The first replaces the shared default list with a
 * fresh mutable one on first access. The second reads one field at the reader's current tag into
 * an UnknownFieldList: it dispatches on the low three tag bits, stores each value under a rebuilt
 * tag, and recurses into groups up to a depth limit.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldSetUtil
{
    public static UnknownFieldList getUnknownFields(Object message)
    {
        MessageInfo messageInfo = ((MessageInfo) message);
        UnknownFieldList unknownFields = messageInfo.unknownFields;
        // The identity check against the shared default means that instance is never mutated; the
        // replacement starts empty with a capacity of 8.
        if (unknownFields == UnknownFieldList.DEFAULT_INSTANCE)
        {
            unknownFields = new UnknownFieldList(0, new int[8], new Object[8], true);
            messageInfo.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    /**
     * Returns false only for an end-group tag, which ends the caller's group loop; wire types 6
     * and 7 throw.
     */
    public static boolean parseUnknownField(int depth, CodedWriter reader, Object target) throws IOException {
        CodedInputStream input = (CodedInputStream) reader.input;
        int tag = reader.tag;
        // A tag is fieldNumber << 3 | wireType, so tag 42 is field 5 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType != 5) {
                                throw InvalidProtocolBufferException.b();
                            } else {
                                reader.requireWireType(5);
                                // Wire type 5 is a fixed 32-bit value in the protobuf encoding.
                                int value = input.j();
                                ((UnknownFieldList) target).storeField(5 | fieldNumber << 3, value);
                                return true;
                            }
                        } else {
                            // End-group tag
                            return false;
                        }
                    } else {
                        UnknownFieldList group = new UnknownFieldList(0, new int[8], new Object[8], true);
                        int fieldTag = fieldNumber << 3;
                        int endGroupTag = fieldTag | 4;
                        int nextDepth = depth + 1;
                        // depth counts enclosing groups; reaching 100 rejects the message before
                        // the group's contents are read.
                        if (nextDepth >= 100) {
                            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                        }

                        // Reads fields into the group until getFieldNumber reports
                        // Integer.MAX_VALUE or a nested call returns false on an end-group tag.
                        while (reader.getFieldNumber() != Integer.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {
                        }

                        // The tag that ended the loop must be this group's own end tag: a group
                        // for field 5 starts with tag 43 and expects end tag 44.
                        if (endGroupTag != reader.tag) {
                            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
                        } else {
                            // The finished group is made immutable before it is stored in the
                            // parent list.
                            if (group.mutable) {
                                group.mutable = false;
                            }

                            ((UnknownFieldList) target).storeField(fieldTag | 3, group);
                            return true;
                        }
                    }
                } else {
                    // Wire type 2 is length-delimited, and its bytes are stored as a ByteString.
                    ByteString bytes = reader.readBytes();
                    ((UnknownFieldList) target).storeField(fieldNumber << 3 | 2, bytes);
                    return true;
                }
            } else {
                reader.requireWireType(1);
                // Wire type 1 is a fixed 64-bit value in the protobuf encoding.
                long value = input.k();
                ((UnknownFieldList) target).storeField(fieldNumber << 3 | 1, value);
                return true;
            }
        } else {
            reader.requireWireType(0);
            // Wire type 0 is a varint in the protobuf encoding.
            long value = input.n();
            ((UnknownFieldList) target).storeField(fieldNumber << 3, value);
            return true;
        }
    }
}
