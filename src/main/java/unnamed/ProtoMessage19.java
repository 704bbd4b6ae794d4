/*
 * Message type with three private int fields, whose behaviour is reached through dynamicMethod.
 * dynamicMethod maps DialogUtils.kindOf(method) to a result: the byte 1, a RawMessageInfo4 schema
 * over the default instance, a new instance, a CallbackWrapperA builder, the default instance, or
 * a shared parser. The static block registers DEFAULT_INSTANCE with GeneratedMessage2 when the
 * class loads.
 */
package unnamed;

public final class ProtoMessage19 extends GeneratedMessage2 {
    private int bitField0;
    private int value;
    private int flags;
    private static final ProtoMessage19 DEFAULT_INSTANCE=new ProtoMessage19();

    @Override
    public final Object dynamicMethod(int method,GeneratedMessage2 message)
    {
        switch (DialogUtils.kindOf(method)) {
            case 0:
                {
                    return (byte)1;
                }
            case 1:
                {
                    // Kind 1 and any kind not listed reach throw null, which raises
                    // NullPointerException.
                    break;
                }
            case 2:
                {
                    RawMessageInfo4 messageInfo=new RawMessageInfo4(ProtoMessage19.DEFAULT_INSTANCE,"",new Object[] {
                                "",
                                "",
                                EnumValueVerifier.DEFAULT,
                                "",
                                EnumValueVerifier.DEFAULT
                            });
                    return messageInfo;
                }
            case 3:
                {
                    return new ProtoMessage19();
                }
            case 4:
                {
                    CallbackWrapperA builder=new CallbackWrapperA(ProtoMessage19.DEFAULT_INSTANCE);
                    return builder;
                }
            case 5:
                {
                    return ProtoMessage19.DEFAULT_INSTANCE;
                }
            case 6:
                {
                    // The parser is created once with double-checked locking. The volatile
                    // cachedParser is read without a lock, then re-read inside the class lock, so
                    // racing threads create only one LazyMessageParser.
                    MessageParser2 parser=cachedParser;
                    if (parser==null) {
                        synchronized (ProtoMessage19.class) {
                            parser=cachedParser;
                            if (parser==null) {
                                parser=new LazyMessageParser(ProtoMessage19.DEFAULT_INSTANCE);
                                cachedParser=parser;
                            }
                        }
                    }
                    return parser;
                }
        }
        throw null;
    }
    
    private static volatile MessageParser2 cachedParser;
    
    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage19.class,ProtoMessage19.DEFAULT_INSTANCE);
    }
}
