/*
 * Builder over a generated message: it keeps the default instance and a working instance obtained
 * from dynamicMethod(4), and build checks required fields before returning it. ensureMutable swaps
 * in a new instance from dynamicMethod(4), and clone hands the working instance to a builder
 * obtained from dynamicMethod(5).
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final GeneratedMessageLite2 defaultInstance;
    public GeneratedMessageLite2 instance;

    public MessageBuilder(GeneratedMessageLite2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isImmutable()) {
            Log2.error("Default instance must be immutable.");
            // throw null raises a NullPointerException right after the logged message.
            throw null;
        }
        instance = (GeneratedMessageLite2) defaultInstance.dynamicMethod(4);
    }

    public final GeneratedMessageLite2 build() {
        GeneratedMessageLite2 result = this.instance;
        if (result.isImmutable()) {
            result.makeImmutable();
            result = this.instance;
        }
        result.getClass();
        boolean isInitialized = true;
        // The memoized byte short-circuits: 1 means initialized, 0 means not, and any other value
        // falls to the uab lookup followed by dynamicMethod(2).
        byte memoizedIsInitialized = ((Byte) result.dynamicMethod(1)).byteValue();
        if (memoizedIsInitialized == 1) {
            isInitialized = true;
        } else if (memoizedIsInitialized == 0) {
            isInitialized = false;
        } else {
            isInitialized = uab.c.a(result.getClass()).g(result);
            result.dynamicMethod(2);
        }
        if (isInitialized) {
            return result;
        }
        throw new MapException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).", 25);
    }

    public final void ensureMutable() {
        if (!instance.isImmutable()) {
            GeneratedMessageLite2 newInstance = (GeneratedMessageLite2) defaultInstance.dynamicMethod(4);
            GeneratedMessageLite2 oldInstance = instance;
            uab.c.a(newInstance.getClass()).f(newInstance, oldInstance);
            instance = newInstance;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
        GeneratedMessageLite2 annotatedInstance = instance;
        if (annotatedInstance.isImmutable()) {
            annotatedInstance.makeImmutable();
            annotatedInstance = instance;
        }
        // The new builder shares this builder's instance object rather than receiving a copy.
        builder.instance = annotatedInstance;
        return builder;
    }
}
