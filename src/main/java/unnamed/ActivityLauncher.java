package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * androidx's ActivityResultLauncher as the callers name it; launch2 is
 * its launch. The launchers EdgeToEdgeActivity.registerLauncher hands back (LaunchDispatcher)
 * are of this type.
 */
public abstract class ActivityLauncher extends ActivityResultLauncher<Object> {
    public void launch2(Object input) {
        launch(input);
    }
}
