package unnamed;

import android.os.Bundle;

public final class ScreenArgs {

    public final String route;
    public final Bundle args;

    public ScreenArgs(String route, Bundle args) {
        this.route = route;
        this.args = args;
    }
}
