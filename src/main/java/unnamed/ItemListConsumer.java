package unnamed;

import java.util.List;

/** Receives the items chosen from a list (the floating window's stop list, its alert list). */
public interface ItemListConsumer {
    void consume(List items);
}
