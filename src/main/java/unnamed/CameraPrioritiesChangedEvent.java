/*
 * Event with no data, shared through one INSTANCE created by the static initializer, that prints
 * as its fixed name.
 */
package unnamed;

public final class CameraPrioritiesChangedEvent extends CameraEvent
{
    public static final CameraPrioritiesChangedEvent INSTANCE;
    
    @Override
    public final String toString() {
        return "CameraPrioritiesChanged";
    }
    
    static {
        INSTANCE = new CameraPrioritiesChangedEvent();
    }
}
