/*
 * Passes the list to AbstractMessageBuilder and adds no behaviour of its own.
 */
package unnamed;

public final class ProxyWrapper2 extends AbstractMessageBuilder implements ListOwner {
   public ProxyWrapper2(GeneratedList list) {
      super(list);
   }
}
