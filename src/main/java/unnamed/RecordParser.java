/*
 * Builds a PlaceRecord from a ProtoInput. It copies the name and timestamp, derives the handler
 * through ProtoUtils.handlerFor, takes the kind from the caller, and copies the payload only when
 * hasPayload reports one. copyOnWrite runs before each direct write to the builder's message.
 */
package unnamed;

public abstract class RecordParser {
    public static PlaceRecord parseRecord(ProtoInput protoInput, int kind) {
        ProtoBuilder3 protoBuilder3 = PlaceRecord.newBuilder();
        String string = protoInput.getName();
        protoBuilder3.copyOnWrite();
        PlaceRecord.setName((PlaceRecord) protoBuilder3.message, string);
        long l = protoInput.getTimestamp();
        protoBuilder3.copyOnWrite();
        PlaceRecord.setTimestamp((PlaceRecord) protoBuilder3.message, l);
        protoBuilder3.setHandler(ProtoUtils.handlerFor(protoInput));
        protoBuilder3.setKind(kind);
        if (protoInput.hasPayload()) {
            ByteString2 byteString2 = protoInput.getPayload();
            protoBuilder3.copyOnWrite();
            PlaceRecord.setPayload((PlaceRecord) protoBuilder3.message, byteString2);
        }
        return (PlaceRecord) protoBuilder3.build();
    }
}
