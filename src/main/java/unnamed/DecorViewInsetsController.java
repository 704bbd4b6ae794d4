/*
 * Turns requests keyed by type bits into changes on one window. Most changes are read-modify-write
 * updates of the decor view's system UI visibility bits. A few use window flags, and the type bit
 * 8 calls hideIme or showIme on the controller's delegate. applyFlags and clearFlagsFor mirror
 * each other for type bits 1, 2 and 8. The two light-bar setters, when turned on, clear one window
 * flag and add another before setting a visibility bit; when turned off, they only clear that bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class DecorViewInsetsController extends InsetsControllerBase {
    public final MappingFunction controller;
    public final Window window;

    public DecorViewInsetsController(Window window, MappingFunction controller) {
        this.window = window;
        this.controller = controller;
    }

    @Override
    public final void applyFlags(int types) {
        // Walks the ten single bits from 1 to 512 so one call can handle several types, and
        // ignores every bit other than 1, 2 and 8; e.g. types 11 (1|2|8) takes all three branches.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                if (type == 1) {
                    addSystemUiFlags(4);
                } else if (type == 2) {
                    addSystemUiFlags(2);
                } else if (type == 8) {
                    ((Writer2) this.controller.delegate).hideIme();
                }
            }
        }
    }

    @Override
    public final boolean isSystemUiHidden() {
        // True when bit 8192 of the visibility is set, which is the same bit that setLightNavBar
        // adds and removes.
        return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        // Turning on changes the window flags before setting the visibility bit; turning off
        // clears only visibility bit 16 and leaves the window flags as they were.
        if (light) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(16);
            return;
        }
        removeSystemUiFlags(16);
    }

    @Override
    public final void setLightNavBar(boolean light) {
        if (light) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
            return;
        }
        removeSystemUiFlags(8192);
    }

    @Override
    public final void setStatusBarColorTag() {
        // Stores value 2 on the decor view under a fixed tag key, then swaps visibility bit 2048
        // for 4096.
        this.window.getDecorView().setTag(356039078, Integer.valueOf(2));
        removeSystemUiFlags(2048);
        addSystemUiFlags(4096);
    }

    /**
     * ORs into the current visibility instead of replacing it, so bits set by other calls survive;
     * e.g. current 4 plus flags 2 gives 6.
     */
    public final void addSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(flags | decorView.getSystemUiVisibility());
    }

    /**
     * Masks the given bits out of the current visibility; e.g. current 6 with flags 4 leaves 2.
     */
    public final void removeSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void clearFlagsFor(int types) {
        // Undoes applyFlags bit by bit. For bit 1 it also clears window flag 1024, which
        // applyFlags never sets.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                if (type == 1) {
                    removeSystemUiFlags(4);
                    this.window.clearFlags(1024);
                } else if (type == 2) {
                    removeSystemUiFlags(2);
                } else if (type == 8) {
                    ((Writer2) this.controller.delegate).showIme();
                }
            }
        }
    }
}
