/*
 * Builder that edits a ResponseMessage's string-keyed value map. Each edit null-checks its
 * arguments through getClass, then calls copyOnWrite before it mutates the instance.
 */
package unnamed;

public final class ValueMapBuilder extends BaseMessage implements MessageReader {
    public final void putValue(String str, ResponseItem responseItem) {
        str.getClass();
        responseItem.getClass();
        copyOnWrite();
        ResponseMessage.mutableValues((ResponseMessage) instance).put(str, responseItem);
    }

    public final void removeValue(String str) {
        str.getClass();
        copyOnWrite();
        ResponseMessage.mutableValues((ResponseMessage) instance).remove(str);
    }

    public ValueMapBuilder(MessageInstance defaultInstance) {
        super(defaultInstance);
    }
}
