/*
 * Turns four kinds of callback values into FragmentManager dispatch calls, chosen by kind. Every
 * branch acts only while isParentAdded() is true and otherwise drops the event. The value is
 * ignored for kind 0, an Integer for kind 1, a MultiWindowModeInfo for kind 2 and a ToggleState
 * for the rest.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentEventConsumer implements SurfaceConsumer {
    public final int kind;
    public final FragmentManager fragmentManager;

    public FragmentEventConsumer(FragmentManager fragmentManager, int kind) {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object value) {
        int i = this.kind;
        FragmentManager fragmentManager = this.fragmentManager;
        switch (i) {
            case 0:
                if (fragmentManager.isParentAdded()) {
                    fragmentManager.i(false);
                    return;
                }
                return;
            case 1:
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (fragmentManager.isParentAdded() && ((Integer) value).intValue() == 80) {
                    fragmentManager.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                if (fragmentManager.isParentAdded()) {
                    ((MultiWindowModeInfo) value).getClass();
                    fragmentManager.n(false);
                    return;
                }
                return;
            default:
                if (fragmentManager.isParentAdded()) {
                    ((ToggleState) value).getClass();
                    fragmentManager.s(false);
                    return;
                }
                return;
        }
    }
}
