/*
 * Stores one key and value and writes them into each Writer handed to accept; any other argument
 * type throws ClassCastException.
 */
package unnamed;

public final class PairConsumer implements ValueConsumer {
    public final String key;
    public final String value;

    public PairConsumer(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(Object arg) {
        ((Writer) arg).put(this.key, this.value);
    }

}
