package unnamed;

/**
 * androidx's ActivityResultLauncher as the callers name it (through ResultLauncher); launch2 is
 * its launch. The launchers EdgeToEdgeActivity.registerLauncher hands back (LaunchDispatcher)
 * are of this type.
 */
public abstract class ActivityLauncher extends ResultLauncher {
    public void launch2(Object input) {
        launch(input);
    }
}
