/*
 * Holds a registration's name, config source and scheduler, plus two RegistrationCallback objects
 * created with this instance and the codes 0 and 1; listener starts null and is left for callers
 * to assign.
 */
package unnamed;

public final class Registration {

    public final String name;

    public final ConfigSource config;

    public final TaskScheduler scheduler;

    public final RegistrationCallback enabledCallback = new RegistrationCallback(this, 0);
    public final RegistrationCallback disabledCallback = new RegistrationCallback(this, 1);

    public RegistrationListener listener;

    public Registration(String name, ConfigSource config, TaskScheduler scheduler) {
        this.name = name;
        this.config = config;
        this.scheduler = scheduler;
    }
}
