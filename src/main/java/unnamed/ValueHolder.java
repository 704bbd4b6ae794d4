package unnamed;

public final class ValueHolder
{
    public final Provider3 value;
    
    public ValueHolder(final Provider3 value) {
        this.value = value;
    }
}
