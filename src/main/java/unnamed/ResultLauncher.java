package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * androidx's ActivityResultLauncher under the name the callers use; the launchers that
 * registerForResult hands back (LaunchDispatcher) are of this type.
 */
public abstract class ResultLauncher extends ActivityResultLauncher<Object> {
}
