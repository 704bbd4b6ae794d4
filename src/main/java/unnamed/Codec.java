/*
 * Contract for turning raw bytes into an object of the type that getType reports.
 */
package unnamed;

public interface Codec {
    Class getType();

    Object decode(byte[] data);
}
