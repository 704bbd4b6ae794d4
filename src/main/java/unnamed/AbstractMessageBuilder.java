package unnamed;

/**
 * Builder around a message: starts from a mutable copy of an immutable default
 * instance, makes it immutable when built, and copies it again before a write
 * once it has been made immutable.
 */
public abstract class AbstractMessageBuilder implements Cloneable, ListOwner {

    /**
     * Current message; stays mutable until buildPartial() is called.
     */
    public GeneratedList instance;

    /**
     * Immutable default instance used to create new copies.
     */
    public final GeneratedList defaultInstance;



    ////////////////////////////////////////////////////////

    public AbstractMessageBuilder(final GeneratedList defaultInstance)
    {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Log2.warn("Default instance must be immutable.");
            throw null;
        }

        this.instance = (GeneratedList) defaultInstance.dynamicMethod(4, null);
    }

    /**
     * Checks whether the current instance is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return GeneratedList.isInitialized(instance,/* shouldMemoize */ false);
    }

    /**
     * Builds the instance and throws if it is not initialized.
     *
     * @throws UninitializedException if the built instance is not initialized
     */
    public final GeneratedList buildChecked() {

        GeneratedList buildPartial = buildPartial(); 
        if(GeneratedList.isInitialized(buildPartial, /**shouldMemoize*/true))
        {
            return buildPartial;
        }
        else
        {
            throw new UninitializedException();
        }
    }

    /**
     * Makes the current instance immutable if needed and returns it.
     */
    public GeneratedList buildPartial() {

        // early return
        if(!instance.isMutable())
        {
            return instance;
        }
        else {

            // lock the mutable instance
            SchemaRegistry reg = SchemaRegistry.DEFAULT;
            reg.getSchema(instance.getClass()).makeImmutable(instance);
            instance.markImmutable();
        }
        
        return instance;
    }


    /**
     * Creates a new builder that holds the built instance.
     */
    @Override // Object
    public final Object clone() {

        AbstractMessageBuilder clone = (AbstractMessageBuilder) defaultInstance.dynamicMethod(5, null);
        clone.instance = buildPartial();
        return clone;
   }

    /**
     * Returns the built instance without checking whether it is initialized.
     */
    public ProcessorBase build() {
        return buildPartial();
    }

    /**
     * Copies the instance before a write if it has been made immutable.
     */
    public final void ensureMutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    /**
     * Creates a mutable copy of the default instance, merges the current
     * data into it and makes it the current instance.
     */
    public void copyOnWrite() {
        GeneratedList copy = (GeneratedList) defaultInstance.dynamicMethod(4, null);
        GeneratedList old_instance = instance;
        SchemaRegistry reg = SchemaRegistry.DEFAULT;
        reg.getSchema(copy.getClass()).mergeFrom(copy, old_instance);
        instance = copy;
    }
}
