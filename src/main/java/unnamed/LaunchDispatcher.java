package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * The launcher that androidx's ActivityResultRegistry hands back for one registration (the first
 * commit held a copy of its internals). It wraps the real launcher that registerForActivityResult
 * returned, so the registry itself does the launching and delivers the result to the callback.
 */
public final class LaunchDispatcher extends ActivityResultLauncher<Object> {
    public final int kind;
    public final ActivityResultLauncher launcher;
    public final PickerRequestContract contract;

    public LaunchDispatcher(ActivityResultLauncher launcher, PickerRequestContract contract, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.contract = contract;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        this.launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        this.launcher.unregister();
    }

    @Override
    public ActivityResultContract getContract() {
        return this.contract;
    }
}
