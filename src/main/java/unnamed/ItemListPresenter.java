/*
 * Proxy over a ProtoMessage whose setItems checks mutability first and then appends the given
 * items to the wrapped ItemListMessage.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListPresenter extends ProxyBase {
    public ItemListPresenter(ProtoMessage itemList) {
        super(itemList);
    }

    public final void setItems(ArrayList items) {
        this.ensureMutable();
        ((ItemListMessage) this.historyPresenter).addItems(items);
    }

}
