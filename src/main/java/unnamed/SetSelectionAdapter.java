/*
 * jt1 built from a Set; selectDefault hands bo5.o0 to h1.
 */
package unnamed;

import java.util.Set;

public final class SetSelectionAdapter extends jt1 {
    public final void selectDefault() {
        h1(bo5.o0);
    }

    public SetSelectionAdapter(Set set) {
        super(set);
    }
}
