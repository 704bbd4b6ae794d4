/*
 * Contract for invoking one MenuItemImpl, answering with a boolean.
 */
package unnamed;

public interface ItemInvoker {
    boolean invokeItem(androidx.appcompat.view.menu.MenuItemImpl itemData);
}
