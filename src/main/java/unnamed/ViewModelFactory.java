/*
 * Builds view models by reflection from their class. The extras and key-based create methods
 * ignore their extras and funnel into the single-argument create.
 */
package unnamed;

public class ViewModelFactory implements ViewModelProviderFactory {
    public static ViewModelFactory sInstance;

    @Override
    public ClosableHolder create(Class modelClass) {
        return ViewModelReflection.createViewModel(modelClass);
    }

    @Override
    public ClosableHolder create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    @Override
    public final ClosableHolder createFromKey(ClassReference modelClass, CreationExtras extras) {
        // Converts the class reference to a Class first, then goes through the overridable
        // two-argument create.
        return create(ClassMappings.createClass(modelClass), extras);
    }
}
