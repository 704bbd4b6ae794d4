/*
 * Defines a message type with a text string, an enabled flag and a repeated list of `EntryMessage`
 * items. `dynamicMethod` serves the same operation codes as other messages, and code 7 returns a
 * shared parser that is created on first use. The static block builds the default instance once
 * and registers it with `ProtoMessage`.
 */
package unnamed;

public final class TextMessage extends ProtoMessage {

   private static final TextMessage DEFAULT_INSTANCE;
   /**
    * Being `volatile` lets the double-checked creation below publish a fully built parser to other
    * threads.
    */
   private static volatile ProtoParser parser;
   private int bitField0;
   private String text = "";
   private boolean enabled;
   /**
    * Each new message starts with the shared empty list rather than allocating its own.
    */
   private GrowableList entries = ObjectArrayList2.EMPTY_LIST;


   // Generated message operations, selected by index.
   @Override
   public final Object dynamicMethod(int method) {
      // The code is shifted down by one. Code 2 and any unlisted code reach the throwing branch.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EntryMessage.class, ""});
      case 3:
         return new TextMessage();
      case 4:
         return new TextMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         ProtoParser parser;
         // The parser is read once outside the lock and rechecked inside it, so concurrent first
         // calls create only one `LazyParser`.
         if((parser = TextMessage.parser) == null) {
            synchronized(TextMessage.class) {
               if((parser = TextMessage.parser) == null) {
                  parser = new LazyParser(DEFAULT_INSTANCE);
                  TextMessage.parser = parser;
               }
            }
         }

         return parser;
      }
   }

   public final String getText() {
      return this.text;
   }

   static {
      TextMessage instance;
      DEFAULT_INSTANCE = instance = new TextMessage();
      ProtoMessage.registerDefaultInstance(TextMessage.class, instance);
   }
}
