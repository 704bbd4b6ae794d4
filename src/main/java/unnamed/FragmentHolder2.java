/*
 * Action whose perform only dereferences the held fragment: it throws NullPointerException when
 * that field is null and otherwise does nothing.
 */
package unnamed;

public final class FragmentHolder2 implements Action {
    public final androidx.fragment.app.b fragment;

    public FragmentHolder2(androidx.fragment.app.b fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        fragment.getClass();
    }
}
