/*
 * Lite message type whose static block registers one shared default instance with
 * ProtoLiteMessage. dynamicMethod maps numbered requests to that instance, a new instance, a
 * message-info object, a new DefaultInstanceBasedParser on each call, or one cached DefaultParser.
 */
package unnamed;

public final class DefaultRecord extends ProtoLiteMessage
  implements ProtoMessageOrBuilder
{
  /**
   * volatile so the double-checked initialisation in dynamicMethod hands other threads a fully
   * built parser.
   */
  private static volatile MessageParser PARSER;
  
  private static final DefaultRecord DEFAULT_INSTANCE = new DefaultRecord();
  
  private int bitField0;
  private int type;
  
  static
  {
    ProtoLiteMessage.registerDefaultInstance(DefaultRecord.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, ProtoLiteMessage arg1) {
		int i = methodToInvoke - 1;
		Object[] objects;
		DefaultRecord defaultInstance;

    DefaultInstanceBasedParser parser3;
    MessageParser parser2;
    MessageParser parser;
    
		 switch(i){
		 
		 case 0:
        return Byte.valueOf((byte) 1);
			
        case 2 :
            objects = new Object[] {
	            "", "", TypeVerifier.INSTANCE
	          };
            defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo3(defaultInstance, "", objects);
            
        case 3 :
            return new DefaultRecord();
        
        case 4:
        	parser3 = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
        	return parser3;
        
        case 5:
        	return DEFAULT_INSTANCE;
        
        case 6 :
            // The field is read once without locking; only when it is null is the class lock
            // taken, and the field is read again inside so concurrent first callers still store
            // exactly one DefaultParser.
            parser2 = PARSER;
            if (parser2 == null)
            {
                synchronized (DefaultRecord.class)
                {
                parser = PARSER;
                if (parser == null)
                {
                	parser = new DefaultParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
                
                }
                return parser;
			}
            return parser2;
            
        // throw null raises a NullPointerException, so methodToInvoke 2 and any value outside 1 to
        // 7 fail here rather than returning null.
        default : throw null;
        }
	}
}
