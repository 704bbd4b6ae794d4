/*
 * Message type whose static block registers one shared default instance with
 * GeneratedMessageLiteBase. dynamicMethod answers numbered requests with that instance, a new
 * instance, a DefaultMapEntry bound to it, a RawMessageInfo2 describing it, or a byte 1.
 */
package unnamed;

public final class DefaultMessage extends GeneratedMessageLiteBase
{
	private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();
	
	private Object value;
	private int bitField = 0;

	static 
	{
		GeneratedMessageLiteBase.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase arg1) {
		// Requests count from 1, so methodToInvoke 2 lands on the absent case 1 and, like any
		// value outside 1 to 6, returns null.
		int i = methodToInvoke - 1;
		Object[] arguments;
		DefaultMessage defaultInstance;
		switch(i){
		 
		case 0 :
            return Byte.valueOf((byte) 1);
			
        case 2 :
            arguments = new Object[] {
                "", "" };
            defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance, "", arguments);
            
        case 3 :
            return new DefaultMessage();
        case 4 :
            return new DefaultMapEntry(DEFAULT_INSTANCE);
        case 5 :
            return DEFAULT_INSTANCE;
            default: return null;
		}
	}
}
