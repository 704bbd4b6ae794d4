/*
 * A Function whose behavior is chosen by kind and which always works against one DataFileGroup.
 * For kind 0 it takes a DataFile, looks up the group entry with the same id, and returns a rebuilt
 * entry whose range start and end are taken from the file's ExtensionValue extension. For any
 * other kind it parses the incoming ProtoInput with the group's options through RecordParser.
 */
package unnamed;

import java.util.Iterator;
import java.util.function.Function;

public final class MergeFunction implements Function {
    /**
     * 0 selects the DataFile-to-entry merge; every other value selects record parsing.
     */
    public final int kind;
    public final DataFileGroup source;

    public MergeFunction(DataFileGroup dataFileGroup, int i) {
        this.kind = i;
        this.source = dataFileGroup;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        DataFileGroup dataFileGroup = this.source;
        switch (i) {
            case 0:
                // Copies the range held in the data file's extension onto the matching entry of the group.
                DataFile dataFile = (DataFile) obj;
                // Scans the group's entries in order and stops at the first matching id; if the
                // list runs out, the missing id is logged and null is returned.
                Iterator it = dataFileGroup.getFiles().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        Logger3.log("DataFileGroupInternal does not contain DataFile with fileId: ".concat(String.valueOf(dataFile.getId())));
                        return null;
                    }
                    ProtoInput protoInput = (ProtoInput) it.next();
                    if (protoInput.getId().equals(dataFile.getId())) {
                        Extension extension = ExtensionValue.DEFAULT_EXTENSION;
                        ContainingType containingType = extension.containingType;
                        FieldDescriptor fieldDescriptor = extension.descriptor;
                        // The extension must belong to the message type that dispatch(6, null)
                        // returns for the DataFile; a mismatch is logged and yields null.
                        if (containingType != ((GeneratedMessageLite) dataFile.dispatch(6, null))) {
                            Logger3.log("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
                            return null;
                        } else {
                            // If the extension has no value set, the entry is returned unchanged
                            // and no rebuilding happens.
                            if (dataFile.extensions.map.get(fieldDescriptor) == null) {
                                return protoInput;
                            }
                            GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) dataFile.dispatch(6, null);
                            if (extension.containingType != generatedMessageLite) {
                                Logger3.log("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
                                return null;
                            } else {
                                Object obj2 = dataFile.extensions.map.get(fieldDescriptor);
                                if (obj2 == null) {
                                    obj2 = extension.defaultValue;
                                } else if (fieldDescriptor.typeInfo.kind == FieldType.ENUM) {
                                    Integer enumValue = (Integer) obj2;
                                    throw null;
                                }
                                ExtensionValue extensionValue = (ExtensionValue) obj2;
                                MessageBuilder messageBuilder = (ProtoInputBuilder) protoInput.toBuilder();
                                long start = extensionValue.getStart();
                                // ensureMutable runs before each setter so that the builder's
                                // instance can be written.
                                messageBuilder.ensureMutable();
                                ProtoInput.setRangeStart((ProtoInput) messageBuilder.instance, start);
                                long end = extensionValue.getEnd();
                                messageBuilder.ensureMutable();
                                ProtoInput.setRangeEnd((ProtoInput) messageBuilder.instance, end);
                                return (ProtoInput) messageBuilder.build();
                            }
                        }
                    }
                }
            default:
                // Returns whatever RecordParser produces; this path does no id lookup.
                return RecordParser.parseRecord((ProtoInput) obj, dataFileGroup.getOptions());
        }
    }
}
